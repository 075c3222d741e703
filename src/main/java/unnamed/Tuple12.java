/*
 * Immutable holder of twelve long values with value-based equality. The constructor stores
 * parameter a in valueA through l in valueL, while equals and hashCode both walk the fields in the
 * order C, B, A, F, E, D, I, H, G, L, K, J.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Tuple12 {
    public final long valueC;
    public final long valueB;
    public final long valueA;
    public final long valueF;
    public final long valueE;
    public final long valueD;
    public final long valueI;
    public final long valueH;
    public final long valueG;
    public final long valueL;
    public final long valueK;
    public final long valueJ;

    public Tuple12(long a, long b, long c, long d, long e, long f, long g, long h, long i, long j, long k, long l) {
        this.valueA = a;
        this.valueB = b;
        this.valueC = c;
        this.valueD = d;
        this.valueE = e;
        this.valueF = f;
        this.valueG = g;
        this.valueH = h;
        this.valueI = i;
        this.valueJ = j;
        this.valueK = k;
        this.valueL = l;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // The class is final, so the getClass comparison accepts exactly Tuple12 instances; null
        // and any other type return false.
        if (other == null || this.getClass() != other.getClass()) return false;
        Tuple12 tuple = (Tuple12) other;

        // Each field pair is compared through za7.a, and the first mismatch returns false at once.
        if (!Intrinsics.areEqual(this.valueC, tuple.valueC)) return false;
        if (!Intrinsics.areEqual(this.valueB, tuple.valueB)) return false;
        if (!Intrinsics.areEqual(this.valueA, tuple.valueA)) return false;
        if (!Intrinsics.areEqual(this.valueF, tuple.valueF)) return false;
        if (!Intrinsics.areEqual(this.valueE, tuple.valueE)) return false;
        if (!Intrinsics.areEqual(this.valueD, tuple.valueD)) return false;
        if (!Intrinsics.areEqual(this.valueI, tuple.valueI)) return false;
        if (!Intrinsics.areEqual(this.valueH, tuple.valueH)) return false;
        if (!Intrinsics.areEqual(this.valueG, tuple.valueG)) return false;
        if (!Intrinsics.areEqual(this.valueL, tuple.valueL)) return false;
        if (!Intrinsics.areEqual(this.valueK, tuple.valueK)) return false;
        return Intrinsics.areEqual(this.valueJ, tuple.valueJ);
    }

    @Override
    public final int hashCode() {
        // The hash starts from Long.hashCode(valueC) times 31; each HashCombiner.combineLong call takes the running
        // value, the multiplier 31 and the next field, and valueJ's hash is added last with no
        // multiplier.
        int result = HashCombiner.combineLong(HashCombiner.combineLong(HashCombiner.combineLong(HashCombiner.combineLong(HashCombiner.combineLong(HashCombiner.combineLong(HashCombiner.combineLong(HashCombiner.combineLong(HashCombiner.combineLong(HashCombiner.combineLong(
                Long.hashCode(this.valueC) * 31, 31, this.valueB), 31, this.valueA), 31, this.valueF),
                31, this.valueE), 31, this.valueD), 31, this.valueI), 31, this.valueH), 31, this.valueG),
                31, this.valueL), 31, this.valueK);
        return Long.hashCode(this.valueJ) + result;
    }
}
