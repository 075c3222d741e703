/*
 * An event passed to a session store or dispatcher sink; its name identifies it.
 */
package unnamed;

public interface Event2 {
    String name();
}
