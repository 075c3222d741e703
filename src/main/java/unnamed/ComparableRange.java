/*
 * Models a range of comparable values between two RangeCut bounds and tests membership through the
 * Condition apply method. The constructor rejects bad pairs of cuts, reporting the range text
 * before throwing. toString renders the same "lower..upper" form through each cut's own describe
 * method.
 */
package unnamed;

import java.io.Serializable;

public final class ComparableRange implements Condition, Serializable {
    public static final int serialVersionUID;
    public final RangeCut lowerBound;
    public final RangeCut upperBound;

    static {
        serialVersionUID = 0;
        new ComparableRange(LowerCut.BOTTOM, LowerCut.TOP);
    }

    public ComparableRange(RangeCut lower, RangeCut upper) {
        this.lowerBound = lower;
        this.upperBound = upper;
        // A range passes only when the lower cut sorts at or before the upper one, the lower cut
        // is not TOP and the upper cut is not BOTTOM; any other pair reaches the error path.
        if (lower.compareTo(upper) <= 0 && lower != LowerCut.TOP && upper != LowerCut.BOTTOM) {
            return;
        }
        StringBuilder bf = new StringBuilder(16);
        lower.describeLower(bf);
        bf.append("..");
        upper.describeUpper(bf);
        DebugErrors.report("Invalid range: " + bf.toString());
        throw null;
    }

    public static ComparableRange of(Long lower, Long upper) {
        LowerCut lowerCut = new LowerCut(lower, (byte) 2);
        UpperCut upperCut = new UpperCut(upper);
        return new ComparableRange(lowerCut, upperCut);
    }

    @Override
    public final boolean apply(Object obj) {
        Comparable t = (Comparable) obj;
        // Calling a method on the value makes a null argument fail here, before either cut is
        // consulted.
        t.getClass();
        // A value is inside when the lower cut reports it as beyond and the upper cut does not.
        return this.lowerBound.isBeyond(t) && !this.upperBound.isBeyond(t);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ComparableRange) {
            ComparableRange r = (ComparableRange) o;
            return this.lowerBound.equals(r.lowerBound) && this.upperBound.equals(r.upperBound);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 × lower + upper, so swapping the two cuts usually changes the hash.
        return this.upperBound.hashCode() + (this.lowerBound.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder bf = new StringBuilder(16);
        this.lowerBound.describeLower(bf);
        bf.append("..");
        this.upperBound.describeUpper(bf);
        return bf.toString();
    }
}
