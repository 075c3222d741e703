/*
 * Entries whose transition is still pending (CoroutineTask2 kind 5).
 */
package unnamed;

public interface ObservableList {
    boolean contains(Object entry);
}
