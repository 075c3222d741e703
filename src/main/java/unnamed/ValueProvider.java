/*
 * Interface joining PropertyBase and ValueProvider2, adding a get returning Object.
 */
package unnamed;

public interface ValueProvider extends PropertyBase, ValueProvider2 {
    Object get();
}
