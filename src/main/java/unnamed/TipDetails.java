/*
 * The units a Monero amount can be shown and entered in: whole XMR, milli-XMR and piconero (the
 * atomic unit, 10^-12 XMR). The amount-unit setting stores the chosen entry by name (CollectRequest
 * writes name() to the preferences), the settings row lists ENTRIES as segmented buttons labelled
 * with label, and the tip presets are typed in the chosen unit.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TipDetails {
    XMR("XMR", 1_000_000_000_000L),
    MILLI_XMR("mXMR", 1_000_000_000L),
    PICONERO("piconero", 1L);

    /** The entries in declaration order, as Kotlin's `entries` of the enum. */
    public static final EnumEntries<TipDetails> ENTRIES = EnumEntriesKt.enumEntries(values());

    /** The unit's short label, shown on its button and in the presets heading. */
    public final String label;
    /** How many atomic units (piconero) one of this unit is. */
    public final long atomicUnits;

    TipDetails(String label, long atomicUnits) {
        this.label = label;
        this.atomicUnits = atomicUnits;
    }

    /** The entry stored under name, or XMR for null or an unknown name. */
    public static TipDetails fromName(String name) {
        if (name != null) {
            for (TipDetails unit : values()) {
                if (unit.name().equals(name)) {
                    return unit;
                }
            }
        }
        return XMR;
    }
}
