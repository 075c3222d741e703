/*
 * The relay-list settings block's types (ComposeBlockLambda kind 5, the "Relay list" group of the
 * settings' relay page). Their names mean other classes elsewhere in the tree (SortOrder the feed
 * order, RelayConfig the "ui." settings section), so ComposeBlockLambda imports these nested ones.
 * - SortOrder: where the block finds the relay list the app ships with (defaults), to tell whether
 *   the account still uses it.
 * - RelayConfig: the account's relay-list actions the block's buttons run; the settings view model
 *   (DirectMessagesViewModel.relayConfig) holds one.
 */
package unnamed;

import java.util.List;

public final class RelaySettingsTypes {
    private RelaySettingsTypes() {
    }

    public static final class SortOrder {
        public static final Companion Companion = new Companion();

        /** The relays the app starts an account with (the session's RelayRouter defaults). */
        public static final List defaults = RelayRouter.DEFAULT_RELAYS;

        private SortOrder() {
        }

        /** Kotlin's companion object of the holder; defaults is its field. */
        public static final class Companion {
            private Companion() {
            }
        }
    }

    /** The account's relay-list actions. */
    public interface RelayConfig {
        /** Takes the relay list the account published (kind 10002) as the relays used here. */
        void adoptRelayList();

        /** Goes back to the app's default relays, dropping the per-relay overrides. */
        void resetToDefaults();

        /** Publishes the relays used here as the account's relay list. */
        void publishRelayList();
    }
}
