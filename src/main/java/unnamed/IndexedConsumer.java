/*
 * Callback that receives each element together with its int index.
 */
package unnamed;

public interface IndexedConsumer {
    void onIndexedValue(int index, Object element);
}
