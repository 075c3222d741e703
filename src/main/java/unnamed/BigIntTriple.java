/*
 * An immutable value of three BigIntegers, compared field by field. The ValidationParams argument
 * is accepted but not kept, so it never affects equality or hashing.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntTriple {
    public final BigInteger first;
    public final BigInteger second;
    public final BigInteger third;

    public BigIntTriple(BigInteger first, BigInteger second, BigInteger third, ValidationParams validation) {
        this.third = third;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof BigIntTriple)) {
            return false;
        }

        BigIntTriple triple = (BigIntTriple) other;
        return triple.first.equals(this.first) && triple.second.equals(this.second) && triple.third.equals(this.third);
    }


    @Override
    public final int hashCode() {
        // XOR makes the hash independent of order, so (1, 2, 3) and (3, 2, 1) hash alike though
        // they are unequal. Equal triples always hash alike.
        return this.first.hashCode() ^ this.second.hashCode() ^ this.third.hashCode();
    }
}
