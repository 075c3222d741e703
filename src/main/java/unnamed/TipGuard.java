/*
 * Remembers whether a tip was ever seen pending (CoroutineTask2 kind 27).
 */
package unnamed;

public final class TipGuard {
    public volatile boolean wasPending;
}
