/*
 * Two phases of the Monero wallet setup (SetupViewModel's ViewState.phase) that WatcherTask moves
 * to, nested here so they don't take names other screens use for other things (WatcherTask
 * imports them): SeedWords, a new wallet's seed shown; ViewKeyState, its seed check (the positions of the seed words asked
 * back, and whether the last answer was wrong), and IdleStatus, the phase while the new wallet
 * registers with the watcher (TaskCoroutine2 kind 5); back stays on it (SwitchLambda2's IdleState
 * is this phase). AddressEntry is the pay-to address step the setup shows once the watcher is
 * loaded.
 */
package unnamed;

import java.util.List;

public final class SetupPhases {
    private SetupPhases() {
    }

    /**
     * The seed check: the words at [positions] of SetupViewModel.relays are asked back; [wrong]
     * is set when the last answer did not match. Going back from it asks whether to discard the
     * new wallet.
     */
    public static final class ViewKeyState extends SetupState implements SwitchLambda2.DiscardPromptState {
        public final List positions;
        public final boolean wrong;

        public ViewKeyState(List positions, boolean wrong) {
            this.positions = positions;
            this.wrong = wrong;
        }

        public ViewKeyState(List positions) {
            this(positions, false);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ViewKeyState)) return false;
            ViewKeyState state = (ViewKeyState) other;
            return wrong == state.wrong && positions.equals(state.positions);
        }

        @Override
        public int hashCode() {
            return positions.hashCode() * 31 + Boolean.hashCode(wrong);
        }

        @Override
        public String toString() {
            return "SeedCheck(positions=" + positions + ", wrong=" + wrong + ")";
        }
    }

    /** A new wallet's seed words (SetupViewModel.relays) shown to be written down. */
    public static final class SeedWords extends SetupState {
        public static final SeedWords INSTANCE = new SeedWords();

        private SeedWords() {
        }

        @Override
        public boolean equals(Object other) {
            return other == this;
        }

        @Override
        public int hashCode() {
            return 3;
        }

        @Override
        public String toString() {
            return "SeedWords";
        }
    }

    /** The new wallet's registration with the watcher is under way. */
    public static final class IdleStatus extends SetupState {
        public static final IdleStatus INSTANCE = new IdleStatus();

        private IdleStatus() {
        }

        @Override
        public boolean equals(Object other) {
            return other == this;
        }

        @Override
        public int hashCode() {
            return 2;
        }

        @Override
        public String toString() {
            return "Registering";
        }
    }
    /**
     * The pay-to address being entered once the watcher is loaded (the address step); publishing it
     * announces it with the watcher (kind 10037).
     */
    public static final class AddressEntry extends SetupState {
        public final String address;

        public AddressEntry(String address) {
            this.address = address;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof AddressEntry && address.equals(((AddressEntry) other).address);
        }

        @Override
        public int hashCode() {
            return address.hashCode();
        }

        @Override
        public String toString() {
            return "AddressEntry(address=" + address + ")";
        }
    }
}
