/*
 * The state of an amounts prompt screen that the first commit doesn't hold: only
 * ComposeContentLambda kind 5, which no creator selects, reads it (publishFailed shows the
 * setup_err_not_published line under the prompt). Nothing makes one.
 */
package unnamed;

public final class AmountsState {
    /** Whether publishing the amounts failed; kind 5 then shows the error line. */
    public final boolean publishFailed;

    private AmountsState() {
        throw new IllegalStateException("AmountsState (amounts prompt state): not in the first commit; only ComposeContentLambda kind 5, which no creator selects, names it");
    }
}
