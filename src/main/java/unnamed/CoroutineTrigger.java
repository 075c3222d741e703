/*
 * Holds what a ToggleAction hands back (a Subscription), read once launchIn returns.
 */
package unnamed;

public final class CoroutineTrigger {
    public volatile Object value;
}
