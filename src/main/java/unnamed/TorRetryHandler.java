/* The Tor screen's view model, as far as its retry button goes: retry starts connecting again. */
package unnamed;

public interface TorRetryHandler {
    void retry();
}
