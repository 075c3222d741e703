/*
 * Immutable setup state with two non-null strings, input and relay, and three flags: loading, slow
 * and retry. Equality, hashing and the Personal(...) text form all cover all five fields, so two
 * states with the same values compare equal. copy$default builds a changed copy from a bit mask
 * that marks which fields keep their current value.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalState extends SetupState {
    public final boolean loading;
    public final String input;
    public final String relay;
    public final boolean retry;
    public final boolean slow;

    /**
     * Starts with all three flags false.
     */
    public PersonalState(String str, String str2) {
        this(str, str2, false, false, false);
    }

    /**
     * Mask bits are 1 for input, 2 for relay, 4 for loading, 8 for slow and 16 for retry. A set
     * bit takes the field from personalState instead of the argument. For example, mask 27
     * (1+2+8+16) keeps every field except loading, which comes from z.
     */
    public static PersonalState copy$default(PersonalState personalState, String str, String str2, boolean z, boolean z2, boolean z3, int i) {
        if ((i & 1) != 0) {
            str = personalState.input;
        }
        String str3 = str;
        if ((i & 2) != 0) {
            str2 = personalState.relay;
        }
        String str4 = str2;
        if ((i & 4) != 0) {
            z = personalState.loading;
        }
        boolean z4 = z;
        if ((i & 8) != 0) {
            z2 = personalState.slow;
        }
        boolean z5 = z2;
        if ((i & 16) != 0) {
            z3 = personalState.retry;
        }
        // getClass() throws NullPointerException if either string is still null after the mask is
        // applied.
        str3.getClass();
        str4.getClass();
        return new PersonalState(str3, str4, z4, z5, z3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersonalState)) {
            return false;
        }
        PersonalState personalState = (PersonalState) obj;
        return Intrinsics.areEqual(this.input, personalState.input) && Intrinsics.areEqual(this.relay, personalState.relay) && this.loading == personalState.loading && this.slow == personalState.slow && this.retry == personalState.retry;
    }

    @Override
    public final int hashCode() {
        boolean z = this.loading;
        boolean z2 = this.slow;
        // Folds the fields in the order input, relay, loading, slow, retry, passing 31 at each
        // step. These are the same fields that equals compares, so equal states hash alike.
        return Boolean.hashCode(this.retry) + HashCombiner.combine(HashCombiner.combine(HashCombiner.combineString(this.input.hashCode() * 31, 31, this.relay), 31, z), 31, z2);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Personal(input=");
        sb.append(this.input);
        sb.append(", relay=");
        sb.append(this.relay);
        sb.append(", loading=");
        HashCombiner.appendFlags(sb, this.loading, ", slow=", this.slow, ", retry=");
        return HashCombiner.finish(")", sb, this.retry);
    }

    /** copy$default under the name the setup's actions call. */
    public static PersonalState copy(PersonalState personalState, String str, String str2, boolean z, boolean z2, boolean z3, int i) {
        return copy$default(personalState, str, str2, z, z2, z3, i);
    }

    public PersonalState(String str, String str2, boolean z, boolean z2, boolean z3) {
        // Both strings must be non-null; a null fails here with NullPointerException.
        str.getClass();
        str2.getClass();
        this.input = str;
        this.relay = str2;
        this.loading = z;
        this.slow = z2;
        this.retry = z3;
    }
}
