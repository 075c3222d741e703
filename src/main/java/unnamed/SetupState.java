/*
 * A phase of the Monero wallet setup (SetupViewModel's ViewState.phase): the personal-watcher
 * input (PersonalState), the key phases (KeyBase: an existing wallet's address and view key), a
 * running scan (StateParam) and its configuration (ScanConfig).
 */
package unnamed;

public abstract class SetupState {
    /** The finished setup, from which the key can be kept on the device (MediaActionLambda kind 11). */
    public static final SetupState READY = new Ready();

    /** Set for the phases shown under the introduction title (the first run's setup). */
    public boolean intro;

    @Override
    public abstract boolean equals(Object other);

    @Override
    public abstract int hashCode();

    @Override
    public abstract String toString();

    /** The finished setup. */
    private static final class Ready extends SetupState {
        @Override
        public boolean equals(Object other) {
            return other == this;
        }

        @Override
        public int hashCode() {
            return 1;
        }

        @Override
        public String toString() {
            return "READY";
        }
    }
}
