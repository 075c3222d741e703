/* The messages view model, as far as its pending row goes: unlockPending unlocks the messages waiting for the signer. */
package unnamed;

public interface yu0 {
    void unlockPending();
}
