/*
 * Immutable value holding a rumor id, a creation time, two delivery flags and an optional self
 * wrap id. Equality, hashing and toString cover all five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DmSendResult {
    public final long createdAt;
    public final String rumorId;
    public final boolean sentToPeer;
    public final boolean sentToSelf;
    public final String selfWrapId;

    public DmSendResult(String str, long j, boolean z, boolean z2, String str2) {
        // rumorId must be non-null, or getClass throws NullPointerException; selfWrapId may be
        // null.
        str.getClass();
        this.rumorId = str;
        this.createdAt = j;
        this.sentToPeer = z;
        this.sentToSelf = z2;
        this.selfWrapId = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DmSendResult)) {
            return false;
        }
        DmSendResult dmSendResult = (DmSendResult) obj;
        // The strings are compared with safeEquals, which also covers a null selfWrapId; the long
        // and the booleans are compared directly.
        return Intrinsics.areEqual(this.rumorId, dmSendResult.rumorId) && this.createdAt == dmSendResult.createdAt && this.sentToPeer == dmSendResult.sentToPeer && this.sentToSelf == dmSendResult.sentToSelf && Intrinsics.areEqual(this.selfWrapId, dmSendResult.selfWrapId);
    }

    @Override
    public final int hashCode() {
        // Starts from rumorId's hash times 31 and folds in createdAt, sentToPeer and sentToSelf
        // through HashCombiner with multiplier 31, so equal values always give equal hashes.
        int combineBoolean = HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineLong(this.rumorId.hashCode() * 31, 31, this.createdAt), 31, this.sentToPeer), 31, this.sentToSelf);
        String str = this.selfWrapId;
        // A null selfWrapId contributes 0.
        return combineBoolean + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        String str = this.rumorId;
        long j = this.createdAt;
        boolean z = this.sentToPeer;
        boolean z2 = this.sentToSelf;
        String str2 = this.selfWrapId;
        StringBuilder sb = new StringBuilder();
        sb.append("DmSendResult(rumorId=");
        sb.append(str);
        sb.append(", createdAt=");
        sb.append(j);
        sb.append(", sentToPeer=");
        sb.append(z);
        sb.append(", sentToSelf=");
        sb.append(z2);
        sb.append(", selfWrapId=");
        sb.append(str2);
        sb.append(")");
        return sb.toString();
    }
}
