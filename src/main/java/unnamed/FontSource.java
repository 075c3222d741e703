/*
 * Holds a font given either as a resource id, with typeface left null, or as a Typeface, with
 * resourceId set to 0.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontSource {
    public final Typeface typeface;
    public final int resourceId;

    public FontSource(int resourceId) {
        this.typeface = null;
        this.resourceId = resourceId;
    }

    public FontSource(Typeface typeface) {
        this.typeface = typeface;
        this.resourceId = 0;
    }
}
