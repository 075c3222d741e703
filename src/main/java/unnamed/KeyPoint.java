/*
 * Builds a value from a byte encoding. The encoding and several fixed seeds are each unpacked into
 * ten-limb field elements, and the elements are then combined into primary. The constructor first
 * registers itself as the owner context's point under the owner's lock. That must come before any
 * decode call, because decode hands owner.point to every new FieldElement. Equality and hashing
 * look only at primary.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class KeyPoint implements Serializable {
    public final FieldContext owner;
    public final FieldElement primary;
    public final FieldElement secondary;
    public final FieldElement tertiary;

    public KeyPoint(byte[] encoded, FieldContext owner) {
        this.owner = owner;
        synchronized (owner) {
            // A context can hold just one KeyPoint; a second construction throws here before any
            // decoding.
            if ((KeyPoint) owner.point != null) {
                throw new IllegalStateException("already set");
            }
            owner.point = this;
        }
        // Decoding only after registration means each FieldElement is created with this instance
        // as its owner point.
        this.primary = decode(encoded);
        this.secondary = decode(FieldConstants.secondarySeed);
        this.tertiary = decode(FieldConstants.tertiarySeed);
        FieldElement firstAddend = decode(FieldConstants.firstAddend);
        decode(FieldConstants.extraSeed);
        FieldElement secondAddend = decode(FieldConstants.secondAddend);
        FieldElement thirdOperand = decode(FieldConstants.thirdOperand);
        this.primary.combine(firstAddend);
        this.primary.combine(secondAddend).apply(thirdOperand.negate());
    }

    // Unpacks the bytes into ten limbs of alternating 26 and 25 bits, carrying between them
    public final FieldElement decode(byte[] bytes) {
        int[] limbs = new int[10];
        // The byte offsets and shifts place each piece at its limb's start bit: 0, 26, 51, 77,
        // 102, 128, 153, 179, 204, 230. For example, offset 4 is bit 32, and shifting left by 6
        // lines it up with bit 26. Pieces are not masked, so bits spilling past a limb's width are
        // moved on by the carries below.
        long h0 = FieldContext.load4(0, bytes);
        long h1 = FieldContext.load3(4, bytes) << 6;
        long h2 = FieldContext.load3(7, bytes) << 5;
        long h3 = FieldContext.load3(10, bytes) << 3;
        long h4 = FieldContext.load3(13, bytes) << 2;
        long h5 = FieldContext.load4(16, bytes);
        long h6 = FieldContext.load3(20, bytes) << 7;
        long h7 = FieldContext.load3(23, bytes) << 5;
        // This piece reaches at most 28 bits, so an int holds it.
        int h8 = FieldContext.load3(26, bytes) << 4;
        // Masking to 23 bits drops the top bit of the last byte, so only the low 255 bits of the
        // input are used.
        long h9 = (FieldContext.load3(29, bytes) & 0x7fffff) << 2;
        // Adding 2^24 before the 25-bit shift rounds to the nearest value, so limbs end up in a
        // signed range around zero. The carry out of limb 9 re-enters limb 0 multiplied by 19, as
        // reduction modulo 2^255 − 19 requires.
        long carry9 = (h9 + 16777216L) >> 25;
        long h0Carried = 19L * carry9 + h0;
        long carry1 = (h1 + 16777216L) >> 25;
        long h2Carried = h2 + carry1;
        long carry3 = (h3 + 16777216L) >> 25;
        long h4Carried = h4 + carry3;
        long carry5 = (h5 + 16777216L) >> 25;
        long h5Reduced = h5 - (carry5 << 25);
        long carry7 = (h7 + 16777216L) >> 25;
        long h8Carried = h8 + carry7;
        long h7Reduced = h7 - (carry7 << 25);
        // Carries for odd limbs are taken from the raw values first. By the time each even limb's
        // carry is taken, that limb already includes its incoming carry.
        long carry0 = (h0Carried + 33554432L) >> 26;
        long h9Reduced = h9 - (carry9 << 25);
        long h6Carried = h6 + carry5;
        long carry2 = (h2Carried + 33554432L) >> 26;
        long carry4 = (h4Carried + 33554432L) >> 26;
        long carry6 = (h6Carried + 33554432L) >> 26;
        long carry8 = (h8Carried + 33554432L) >> 26;
        limbs[0] = (int) (h0Carried - (carry0 << 26));
        limbs[1] = (int) (h1 - (carry1 << 25) + carry0);
        limbs[2] = (int) (h2Carried - (carry2 << 26));
        limbs[3] = (int) (h3 - (carry3 << 25) + carry2);
        limbs[4] = (int) (h4Carried - (carry4 << 26));
        limbs[5] = (int) (h5Reduced + carry4);
        limbs[6] = (int) (h6Carried - (carry6 << 26));
        limbs[7] = (int) (h7Reduced + carry6);
        limbs[8] = (int) (h8Carried - (carry8 << 26));
        limbs[9] = (int) (h9Reduced + carry8);
        return new FieldElement((KeyPoint) owner.point, limbs);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof KeyPoint) {
            if (this.primary.equals(((KeyPoint) obj).primary)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes only primary's limbs, in line with equals, which also compares only primary.
        return Arrays.hashCode(this.primary.limbs);
    }
}
