/*
 * Takes two ints (SuspendFunctionAdapter kinds 20 and 21).
 */
package unnamed;

public interface IntPairSink {
    void accept(int first, int second);
}
