/*
 * The state of a screen with an optional error line that the first commit doesn't hold: only
 * ComposeContentLambda kind 9, which no creator selects, reads it. Nothing makes one.
 */
package unnamed;

public final class ScreenErrorState {
    /** The error to show, or null for none. */
    public final UiText error;

    private ScreenErrorState() {
        throw new IllegalStateException("ScreenErrorState (screen error state): not in the first commit; only ComposeContentLambda kind 9, which no creator selects, names it");
    }
}
