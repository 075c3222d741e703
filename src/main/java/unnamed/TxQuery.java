/*
 * Source entry identified by a pubkey and its relay list, with value equality over both; the
 * pubkey also serves as its label.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/** Personal source identified by a pubkey and its relays. */
public final class TxQuery extends ActionSource {
    public final String pubkey;
    public final List relays;

    public TxQuery(String pubkey, List relays) {
        // Both arguments must be non-null; getClass throws NullPointerException otherwise.
        pubkey.getClass();
        relays.getClass();
        this.pubkey = pubkey;
        this.relays = relays;
    }
    @Override public final String getLabel() { return this.pubkey; }
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TxQuery)) return false;
        TxQuery that = (TxQuery) other;
        // Relays compare by List.equals, so the same relays in a different order make a different
        // source.
        return Intrinsics.areEqual(this.pubkey, that.pubkey) && Intrinsics.areEqual(this.relays, that.relays);
    }
    public final int hashCode() { return this.relays.hashCode() + (this.pubkey.hashCode() * 31); }
    /**
     * toString names the type Personal rather than TxQuery.
     */
    public final String toString() { return "Personal(pubkey=" + this.pubkey + ", relays=" + this.relays + ")"; }
}
