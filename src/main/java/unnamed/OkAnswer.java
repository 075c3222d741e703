/*
 * Immutable value holding an accept flag, a message and a sequence number, with equality, hashing
 * and text form all covering the three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OkAnswer {
    public final boolean accepted;
    public final String message;
    public final long seq;

    public OkAnswer(boolean accepted, String message, long seq) {
        // getClass() throws NullPointerException for a null message, so message is never null once
        // constructed.
        message.getClass();

        this.accepted = accepted;
        this.message = message;
        this.seq = seq;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof OkAnswer)) {
            return false;
        } else {
            OkAnswer other = (OkAnswer)object;
            if (this.accepted != other.accepted) {
                return false;
            } else if (!Intrinsics.areEqual(this.message, other.message)) {
                return false;
            } else {
                return this.seq == other.seq;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(this.accepted);
        // The boolean hash is multiplied by 31 before the message is combined in, and seq's hash
        // is added last.
        result = HashCombiner.combineString(result * 31, 31, this.message);
        return Long.hashCode(this.seq) + result;
    }

    @Override
    public String toString() {
        return "OkAnswer(accepted=" + this.accepted + ", message=" + this.message + ", seq=" + this.seq + ")";
    }
}
