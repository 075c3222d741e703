/*
 * The show-key screen's state (ComposeBlockLambda kind 6): while the keys are being read it is
 * some other state; once they are, a KeyStateImpl carries them.
 */
package unnamed;

public interface KeyState {
}
