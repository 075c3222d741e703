/*
 * Pairs a float with half of one coordinate taken from first.j(), passes the packed pair through
 * second.F, and returns one float of the result. Mode 0 uses the high word; any other mode uses
 * the low word.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class HalfStepFloatOp {

    public final byte mode;

    public final Function2 delegate;

    public HalfStepFloatOp(Function2 delegate, byte mode) {
        this.mode = (byte) mode;
        this.delegate = delegate;
    }

    public final float transformFloatPair(float value, LayoutCoordinates first, LayoutCoordinates second) {
        switch (mode) {
            case 0 -> {
                // The high 32 bits are read as an int and then halved as a number, so a high word
                // of 100 gives 50.0. That value goes in the high slot and value goes in the low
                // slot.
                float top = (int) (first.j() >> 32) / 2.0f;

                long packedTop = (long) Float.floatToRawIntBits(top);
                long packedBottom = (long) Float.floatToRawIntBits(value);

                long result = second.F(first,
                        (packedTop << 32) | (packedBottom & 0xffffffffL));

                return Float.intBitsToFloat((int) (result & 0xffffffffL));
            }

            default -> {
                // Mirror of mode 0: the halved low word is packed low, value is packed high, and
                // the high float of the result is returned.
                float left = (int) (first.j() & 0xffffffffL) / 2.0f;

                long packedLeft = (long) Float.floatToRawIntBits(left);
                long packedValue = (long) Float.floatToRawIntBits(value);

                long result = second.F(first,
                        (packedLeft & 0xffffffffL) | (packedValue << 32));

                return Float.intBitsToFloat((int) (result >> 32));
            }
        }
    }
}
