/*
 * A subscription a toggle starts and stops (SuspendFunctionAdapter kinds 10 and 11).
 */
package unnamed;

public interface Subscription {
    void start();

    void unsubscribe();
}
