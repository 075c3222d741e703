/*
 * Looks up an Event2 by a string name through findByName.
 */
package unnamed;

public interface ResultFactory {
    Event2 findByName(String arg);
}
