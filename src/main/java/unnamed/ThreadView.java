/*
 * Holds one thread display as an immutable value: a root note that may be null, the focused note,
 * the replies, a gone flag, the ancestors, and whether replies were fetched. Equality, hashing and
 * text are all built over the six fields.
 */
package unnamed;

import com.melneno.nostr.model.Note;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadView {
    public final Note a;
    public final Note b;
    public final List c;
    public final boolean d;
    public final List e;
    public final boolean f;

    public ThreadView(Note a, Note b, List c, boolean d, List e, boolean f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadView)) {
            return false;
        }
        ThreadView other = (ThreadView) obj;
        // a and e are compared through qp2.p, while b and c are dereferenced directly, so b and c
        // must be non-null for equals and hashCode.
        return Intrinsics.areEqual(this.a, other.a) && this.b.equals(other.b) && this.c.equals(other.c) && this.d == other.d && Intrinsics.areEqual(this.e, other.e) && this.f == other.f;
    }

    @Override
    public final int hashCode() {
        Note a = this.a;
        // A null root contributes 0 to the hash, matching the null-tolerant comparison of a in
        // equals.
        return Boolean.hashCode(this.f) + HashCombiner.combineList(HashCombiner.combineBoolean(HashCombiner.combineList((this.b.hashCode() + (a == null ? 0 : a.hashCode()) * 31) * 31, 31, this.c), 31, this.d), 31, this.e);
    }

    @Override
    public final String toString() {
        return "ThreadView(root=" + this.a + ", focused=" + this.b + ", replies=" + this.c + ", gone=" + this.d + ", ancestors=" + this.e + ", repliesFetched=" + this.f + ")";
    }
}
