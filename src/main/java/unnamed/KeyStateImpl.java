/*
 * The show-key screen's state once the account's keys are read: the keys to show.
 */
package unnamed;

public final class KeyStateImpl implements KeyState {
    public final KeyInfo keys;

    public KeyStateImpl(KeyInfo keys) {
        this.keys = keys;
    }
}
