/*
 * The availability predicates of SettingsCatalog's entries, one per kind byte: whether a settings
 * row exists for the current SettingsAvailability. Written from the catalogue's calls and the
 * settings pages: 19 every row, 23 the key backup (local key only), 24 signer renewal (signer
 * only), 25-29 and 30 the Monero rows by setup state, 31 the custom translation server.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class EntryAction implements Function1<SettingsAvailability, Boolean> {
    public final byte kind;

    public EntryAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(SettingsAvailability availability) {
        switch (this.kind) {
            case 23:
                return !availability.isAmber;
            case 24:
                return availability.isAmber;
            case 25:
                return !availability.hasSetup;
            case 26:
            case 27:
            case 29:
                // The watcher, amounts and disable rows belong to a set-up Monero account.
                return availability.hasSetup;
            case 28:
                // The pay-to row stands alone when only an address is published.
                return availability.paytoOnly;
            case 30:
                return availability.hasViewKey;
            case 31:
                return availability.translateCustom;
            default:
                return true;
        }
    }
}
