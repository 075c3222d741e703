/*
 * How a loaded screen shows its content; resolved against the session's load state.
 */
package unnamed;

public final class DisplayOptions {
    public final boolean compact;

    public DisplayOptions(boolean compact) {
        this.compact = compact;
    }
}
