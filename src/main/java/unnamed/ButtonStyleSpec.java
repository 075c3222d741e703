/*
 * Style values for a button. Primary and secondary colors and the corner radius are required.
 * Padding 16, stroke 2, a packed 48x48 minimum size and an unbounded maximum are defaults.
 */
package unnamed;

public interface ButtonStyleSpec {

    long getPrimaryColor();

    long getSecondaryColor();

    float getCornerRadius();

    default float getPadding() {
        return 16f;
    }

    default float getStrokeWidth() {
        return 2f;
    }

    default long getMinSize() {
        return androidx.compose.ui.util.InlineClassHelperKt.packFloats(48f, 48f);
    }

    default float getMaxSize() {
        return Float.MAX_VALUE;
    }
}
