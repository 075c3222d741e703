/*
 * What a pending action acts on once it runs: a screen element the user picked an action for
 * (its key), kept in the screen state's PendingAction until the action is confirmed or dropped.
 */
package unnamed;

public final class ActionTarget {
    public final String key;

    public ActionTarget(String key) {
        this.key = key;
    }
}
