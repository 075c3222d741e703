/*
 * Immutable value of an event's kind, text content, tag list and creation time, compared and
 * hashed by all four fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class UnsignedEvent2 {

    public final int kind;
    public final String content;
    /**
     * The list reference is kept as passed, so if the caller later changes that list, equality and
     * hash change with it.
     */
    public final List tags;
    public final long createdAt;

    public UnsignedEvent2(int i2, String str, List list, long j2) {
        // getClass throws NullPointerException for null content or tags, so later reads of those
        // fields never see null.
        str.getClass();
        list.getClass();
        this.kind = i2;
        this.content = str;
        this.tags = list;
        this.createdAt = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnsignedEvent2)) {
            return false;
        }
        UnsignedEvent2 unsignedEvent2 = (UnsignedEvent2) obj;
        if (this.kind != unsignedEvent2.kind) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, unsignedEvent2.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tags, unsignedEvent2.tags)) {
            return false;
        }
        if (this.createdAt != unsignedEvent2.createdAt) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds kind, content and tags in order with multiplier 31, then adds the hash of
        // createdAt. The same four fields feed equals, so equal events hash alike.
        return Long.hashCode(this.createdAt) + HashCombiner.combineList(HashCombiner.combineString(Integer.hashCode(this.kind) * 31, 31, this.content), 31, this.tags);
    }

    @Override
    public final String toString() {
        return "UnsignedEvent(kind=" + this.kind + ", content=" + this.content + ", tags=" + this.tags + ", createdAt=" + this.createdAt + ")";
    }
}
