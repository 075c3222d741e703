/*
 * The state of the "Show tip amounts?" prompt on the Monero page (AmountsPrompt), which
 * ComposeContentLambda kind 5 reads: publishFailed shows the setup_err_not_published line under
 * the prompt once publishing the amounts failed.
 */
package unnamed;

public final class AmountsState {
    /** Whether publishing the amounts failed; kind 5 then shows the error line. */
    public final boolean publishFailed;

    public AmountsState(boolean publishFailed) {
        this.publishFailed = publishFailed;
    }
}
