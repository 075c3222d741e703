/*
 * Immutable value holding root and reply-to note ids with their RefHint values, compared field by
 * field.
 */
package unnamed;

import com.melneno.nostr.model.RefHint;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadRefs {
  public final String rootId;
  public final String replyToId;
  public final RefHint rootHint;
  public final RefHint replyHint;

  public ThreadRefs(String rootId, String replyToId, RefHint rootHint, RefHint replyHint) {
    this.rootId = rootId;
    this.replyToId = replyToId;
    this.rootHint = rootHint;
    this.replyHint = replyHint;
  }

  /**
   * Uses Intrinsics.areEqual on all four fields, so two nulls in the same field count as equal.
   */
  @Override public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ThreadRefs)) return false;
    ThreadRefs that = (ThreadRefs) other;
    if (!Intrinsics.areEqual(this.rootId, that.rootId)) return false;
    if (!Intrinsics.areEqual(this.replyToId, that.replyToId)) return false;
    if (!Intrinsics.areEqual(this.rootHint, that.rootHint)) return false;
    if (!Intrinsics.areEqual(this.replyHint, that.replyHint)) return false;
    return true;
  }

  @Override public int hashCode() {
    // Null fields hash as 0, and each step multiplies by 31, so the result depends on field order
    // as well as on the values.
    int result = rootId == null ? 0 : rootId.hashCode();
    result = 31 * result + (replyToId == null ? 0 : replyToId.hashCode());
    result = 31 * result + (rootHint == null ? 0 : rootHint.hashCode());
    result = 31 * result + (replyHint == null ? 0 : replyHint.hashCode());
    return result;
  }

  @Override public String toString() {
    return "ThreadRefs(rootId=" + rootId + ", replyToId=" + replyToId + ", rootHint=" + rootHint + ", replyHint=" + replyHint + ")";
  }
}
