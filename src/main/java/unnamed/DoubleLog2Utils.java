/*
 * Floating-point helpers that test for whole numbers and powers of two and compute a rounded
 * base-2 logarithm. They work from Math.getExponent and the bits that ep7.F returns.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class DoubleLog2Utils {

    public static final int ZERO_FLAG;

    static {
        ZERO_FLAG = 0;
        Math.log(2.0);
    }

    /**
     * Zero passes directly. Any other value passes when 52 minus the trailing zeros of
     * ep7.F(value) is at most its exponent, so exponent 3 needs at least 49 trailing zeros.
     */
    public static boolean isExactInteger(double value) {
        return !ep7.J(value)
                ? false
                : value == 0.0
                || 52 - Long.numberOfTrailingZeros(ep7.F(value)) <= Math.getExponent(value);
    }

    public static boolean isPowerOfTwo(double value) {
        return value > 0.0 && ep7.J(value) && (ep7.F(value) & ep7.F(value) - 1L) == 0L;
    }

    /**
     * The mode is fixed to CEILING, so the exponent is raised by one unless the value is a power
     * of two. 5.0 has exponent 2 and gives 3, 4.0 gives 2, and 0.75 gives 0.
     */
    public static int log2Ceiling(double value) {
        RoundingMode mode = RoundingMode.CEILING;

        boolean valid = value > 0.0 && ep7.J(value);

        c42.o("x must be positive and finite", valid);

        int exponent = Math.getExponent(value);

        // -1022 is the smallest normal exponent. For subnormals, getExponent reports -1023, so
        // they take the other branch.
        if (Math.getExponent(value) >= -1022) {
            boolean roundUp;

            roundUp = switch (mode) {
                case UNNECESSARY -> {
                    p02.k(isPowerOfTwo(value));
                    yield false;
                }

                case FLOOR -> false;

                case CEILING -> !isPowerOfTwo(value);

                case DOWN -> (exponent < 0) & !isPowerOfTwo(value);

                case UP -> (exponent >= 0) & !isPowerOfTwo(value);

                case HALF_EVEN, HALF_UP, HALF_DOWN -> {
                    double normalized = Double.longBitsToDouble(
                            0x3ff0000000000000L
                                    | (Double.doubleToRawLongBits(value) & 0xfffffffffffffL)
                    );

                    yield normalized * normalized > 2.0;
                }

                default -> throw new AssertionError();
            };

            return roundUp ? exponent + 1 : exponent;
        } else {
            // Scale subnormal values by 2^52 into the normal range.
            return log2Ceiling(value * 4.503599627370496E15) - 52;
        }
    }
}
