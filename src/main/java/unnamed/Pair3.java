/*
 * Immutable holder pairing an Origin with a Handler3, both set at construction.
 */
package unnamed;

public final class Pair3 {
    public final Origin first;
    public final Handler3 second;

    public Pair3(Origin origin, Handler3 handler) {
        this.first = origin;
        this.second = handler;
    }
}
