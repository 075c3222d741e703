/*
 * Maps a long through unchanged: a returns its argument as is.
 */
package unnamed;
import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.colorspace.Connector;

public final class IdentityLongMapping extends Connector {
    public IdentityLongMapping(ColorSpace source, ColorSpace target, int mode) {
        super(source, target, mode);
    }

    @Override
    public final long a(long value) {
        return value;
    }
}
