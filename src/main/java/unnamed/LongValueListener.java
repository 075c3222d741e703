/*
 * Callback that receives a single long value through onValue.
 */
package unnamed;

public interface LongValueListener {
    void onValue(long value);
}
