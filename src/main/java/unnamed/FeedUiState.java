/*
 * Immutable snapshot of a feed screen: the notes, conversation chains keyed by note id, ancestor
 * notes in resolved, pending and muted collections, a newAbove list, three loading flags and an
 * optional message. The constructor rejects null collections and wraps a lazily computed value
 * built from the snapshot. copy builds a changed snapshot driven by a bitmask. equals, hashCode
 * and toString cover the ten constructor fields only.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class FeedUiState {
    public final List notes;
    public final Map chains;
    public final Map ancestors;
    public final Set pending;
    public final Map mutedAncestors;
    public final List newAbove;
    public final boolean loading;
    public final boolean refreshing;
    public final boolean loadingMore;
    public final UiMessage message;
    /**
     * Computed on first access through a Builder over this snapshot; it is left out of equals,
     * hashCode and toString.
     */
    public final SynchronizedLazy state;

    public FeedUiState(List notes, Map chains, Map ancestors, Set pending, Map mutedAncestors, List newAbove, boolean loading, boolean refreshing, boolean loadingMore, UiMessage message) {
        // getClass on each collection throws NullPointerException for null; message is the only
        // reference field that may be null.
        notes.getClass();
        chains.getClass();
        ancestors.getClass();
        pending.getClass();
        mutedAncestors.getClass();
        newAbove.getClass();
        this.notes = notes;
        this.chains = chains;
        this.ancestors = ancestors;
        this.pending = pending;
        this.mutedAncestors = mutedAncestors;
        this.newAbove = newAbove;
        this.loading = loading;
        this.refreshing = refreshing;
        this.loadingMore = loadingMore;
        this.message = message;
        // Only wrapped here; the Builder does not run until state is first read.
        Builder builder = new Builder(this, (byte) 25);
        state = new SynchronizedLazy(builder);
    }

    /**
     * Each set bit in changed keeps the source's field instead of the argument, from bit 0x1 for
     * notes up to 0x200 for message; for example, changed = 0x3BF (every bit but 0x40) copies
     * everything except loading, which comes from the argument.
     */
    public static FeedUiState copy(FeedUiState source, List notes, LinkedHashMap chains, LinkedHashMap ancestors, Set pending, LinkedHashMap mutedAncestors, List newAbove, boolean loading, boolean refreshing, boolean loadingMore, UiMessage message, int changed) {
        List notes1 = (changed & 1) != 0 ? source.notes : notes;
        Map chains1 = (changed & 2) != 0 ? source.chains : chains;
        Map ancestors1 = (changed & 4) != 0 ? source.ancestors : ancestors;
        Set pending1 = (changed & 8) != 0 ? source.pending : pending;
        Map mutedAncestors1;
        if ((changed & 0x10) != 0) {
            mutedAncestors1 = source.mutedAncestors;
        } else {
            mutedAncestors1 = mutedAncestors;
        }
        List newAbove1;
        if ((changed & 0x20) != 0) {
            newAbove1 = source.newAbove;
        } else {
            newAbove1 = newAbove;
        }
        boolean loading1 = (changed & 0x40) != 0 ? source.loading : loading;
        boolean refreshing1 = (changed & 0x80) != 0 ? source.refreshing : refreshing;
        boolean loadingMore1 = (changed & 0x100) != 0 ? source.loadingMore : loadingMore;
        UiMessage message1 = (changed & 0x200) != 0 ? source.message : message;
        // Null checks run on the chosen values, so a null argument is rejected only when its bit
        // is clear.
        source.getClass();
        notes1.getClass();
        chains1.getClass();
        ancestors1.getClass();
        pending1.getClass();
        mutedAncestors1.getClass();
        newAbove1.getClass();
        return new FeedUiState(notes1, chains1, ancestors1, pending1, mutedAncestors1, newAbove1, loading1, refreshing1, loadingMore1, message1);
    }

    @Override
    public final boolean equals(Object o) {
        // Compares field by field in declaration order and stops at the first difference; state is
        // not compared.
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedUiState)) {
            return false;
        }
        FeedUiState other = (FeedUiState) o;
        if (!Intrinsics.areEqual(notes, other.notes)) {
            return false;
        }
        if (!Intrinsics.areEqual(chains, other.chains)) {
            return false;
        }
        if (!Intrinsics.areEqual(ancestors, other.ancestors)) {
            return false;
        }
        if (!Intrinsics.areEqual(pending, other.pending)) {
            return false;
        }
        if (!Intrinsics.areEqual(mutedAncestors, other.mutedAncestors)) {
            return false;
        }
        if (!Intrinsics.areEqual(newAbove, other.newAbove)) {
            return false;
        }
        if (loading != other.loading) {
            return false;
        }
        if (refreshing != other.refreshing) {
            return false;
        }
        if (loadingMore != other.loadingMore) {
            return false;
        }
        if (!Intrinsics.areEqual(message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31, the later ones through
        // HashUtil helpers, so equal snapshots hash alike.
        int h1 = notes.hashCode() * 31;
        int h2 = (chains.hashCode() + h1) * 31;
        int h3 = (ancestors.hashCode() + h2) * 31;
        int h4 = (this.pending.hashCode() + h3) * 31;
        int result = HashUtil.mixBoolean(HashUtil.mixBoolean(HashUtil.mixBoolean(HashUtil.mixHash((mutedAncestors.hashCode() + h4) * 31, 31, newAbove), 31, loading), 31, refreshing), 31, this.loadingMore);
        UiMessage m = this.message;
        // A null message adds 0.
        return result + (m == null ? 0 : m.hashCode());
    }

    @Override
    public final String toString() {
        // Writes each constructor field as name=value in declaration order, leaving state out.
        StringBuilder builder = new StringBuilder("FeedUiState(notes=");
        builder.append(notes);
        builder.append(", chains=");
        builder.append(chains);
        builder.append(", ancestors=");
        builder.append(ancestors);
        builder.append(", pending=");
        builder.append(pending);
        builder.append(", mutedAncestors=");
        builder.append(mutedAncestors);
        builder.append(", newAbove=");
        builder.append(newAbove);
        builder.append(", loading=");
        FilterFactory.append(builder, loading, ", refreshing=", refreshing, ", loadingMore=");
        return builder.append(loadingMore).append(", message=").append(message).append(")").toString();
    }
}
