/*
 * Represents a polynomial over a GenericGF field as an array of field elements, highest degree
 * first. The array is kept trimmed, so only the zero polynomial starts with 0. The constructor
 * enforces that form, and add combines two polynomials term by term with XOR. getDegree, isZero
 * and toString all read the trimmed array, and toString prints each coefficient as a power of a
 * through the field's log table.
 */
package unnamed;

public final class GfPolynomial {
    public final int[] coefficients;
    public final GenericGF field;

    /**
     * An empty array fails. Leading zeros are stripped, so {0,0,3,5} becomes {3,5} with degree 1,
     * and an all-zero array becomes {0}. An array that needs no trimming is kept as given, not
     * copied.
     */
    public GfPolynomial(GenericGF field, int[] coefficients) {
        int i;
        if (coefficients.length == 0) {
            Logger2.fail();
            throw null;
        }
        this.field = field;
        int length = coefficients.length;
        if (length > 1 && coefficients[0] == 0) {
            // Strip leading zero coefficients.
            for (i = 1; i < length && coefficients[i] == 0; i++) {
            }
            if (i == length) {
                this.coefficients = new int[]{0};
                return;
            }
            int[] trimmed = new int[length - i];
            this.coefficients = trimmed;
            System.arraycopy(coefficients, i, trimmed, 0, length - i);
            return;
        }
        this.coefficients = coefficients;
    }

    /**
     * Both polynomials must share the same field. A zero operand returns the other operand itself,
     * with no copy.
     */
    public final GfPolynomial add(GfPolynomial other) {
        GenericGF otherField = other.field;
        GenericGF field = this.field;
        if (!field.equals(otherField)) {
            Logger3.fail("GenericGFPolys do not have same GenericGF field");
            return null;
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] larger = other.coefficients;
        int[] smaller = this.coefficients;
        if (smaller.length > larger.length) {
            int[] swap = larger;
            larger = smaller;
            smaller = swap;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        // The high-order terms that only the longer polynomial has are copied unchanged.
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            // Aligns the two arrays on the constant term and XORs the terms. For example, {1,2,3}
            // plus {4,5} has a length difference of 1 and gives {1,6,6}.
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        // The constructor trims any leading terms that cancel. For example, {3,5} plus {3,1} gives
        // {0,4}, which becomes {4}.
        return new GfPolynomial(field, sum);
    }

    public final int getDegree() {
        return this.coefficients.length - 1;
    }

    /**
     * Correct only because the array is trimmed: a leading 0 appears only in the zero polynomial
     * {0}.
     */
    public final boolean isZero() {
        return this.coefficients[0] == 0;
    }

    @Override
    public final String toString() {
        if (isZero()) {
            return "0";
        }
        StringBuilder builder = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int[] coefficients = this.coefficients;
            // The term of degree d sits at index length-1-d, so the loop prints from the highest
            // degree down.
            int coefficient = coefficients[(coefficients.length - 1) - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == getDegree()) {
                        builder.append("-");
                    } else {
                        builder.append(" - ");
                    }
                    coefficient = -coefficient;
                } else if (builder.length() > 0) {
                    builder.append(" + ");
                }
                // A coefficient of 1 is omitted before x, but is still printed for the constant
                // term.
                if (degree == 0 || coefficient != 1) {
                    GenericGF field = this.field;
                    if (coefficient == 0) {
                        field.getClass();
                        Logger2.fail();
                        return null;
                    }
                    // The log table turns the coefficient into its exponent of a, printed as 1, a
                    // or a^n.
                    int exponent = field.logTable[coefficient];
                    if (exponent == 0) {
                        builder.append('1');
                    } else if (exponent == 1) {
                        builder.append('a');
                    } else {
                        builder.append("a^");
                        builder.append(exponent);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        builder.append('x');
                    } else {
                        builder.append("x^");
                        builder.append(degree);
                    }
                }
            }
        }
        return builder.toString();
    }
}
