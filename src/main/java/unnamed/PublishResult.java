/*
 * Value object for the outcome of sending one event: its id and kind, the relays that accepted it
 * and a map of relays that failed. equals, hashCode and toString cover all four fields.
 * containsAnyRelay compares relay URLs with trailing slashes ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PublishResult {
    public final String eventId;
    public final int kind;
    public final List<String> successRelays;
    public final Map<String, String> failedRelays;

    public PublishResult(String eventId, int kind, List<String> successRelays, Map<String, String> failedRelays) {
        // eventId and successRelays must be non-null; getClass() throws NullPointerException
        // otherwise.
        eventId.getClass();
        successRelays.getClass();
        this.eventId = eventId;
        this.kind = kind;
        this.successRelays = successRelays;
        this.failedRelays = failedRelays;
    }

    public final boolean hasSuccessRelays() {
        return !this.successRelays.isEmpty();
    }

    public final boolean containsAnyRelay(List<String> relays) {
        List<String> list = this.successRelays;
        // Builds a copy of the success list with trailing '/' trimmed, so "relay/" and "relay"
        // count as the same entry.
        Collection trimmedRelays = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            trimmedRelays.add(StringsKt.trimEnd(it.next(), '/'));
        }
        Set set = CollectionsKt.toSet(trimmedRelays);
        // An empty query list returns false, even when relays succeeded.
        if (relays.isEmpty()) {
            return false;
        }
        Iterator<String> it2 = relays.iterator();
        while (it2.hasNext()) {
            // Query entries are trimmed the same way, and the first one found returns true.
            if (set.contains(StringsKt.trimEnd(it2.next(), '/'))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PublishResult)) {
            return false;
        }
        PublishResult publishResult = (PublishResult) other;
        return Intrinsics.areEqual(this.eventId, publishResult.eventId) && this.kind == publishResult.kind && Intrinsics.areEqual(this.successRelays, publishResult.successRelays) && Intrinsics.areEqual(this.failedRelays, publishResult.failedRelays);
    }

    @Override
    public final int hashCode() {
        // Mixes eventId, kind and successRelays through the helpers with factor 31, then adds the
        // hash of failedRelays, so objects that are equal get equal hashes.
        return (this.failedRelays == null ? 0 : this.failedRelays.hashCode()) + HashCombiner.combineList((this.eventId.hashCode() * 31 + Integer.hashCode(this.kind)) * 31, 31, this.successRelays);
    }

    @Override
    public final String toString() {
        return "PublishResult(eventId=" + this.eventId + ", kind=" + this.kind + ", successRelays=" + this.successRelays + ", failedRelays=" + this.failedRelays + ")";
    }
}
