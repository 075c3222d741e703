/*
 * Carries either a Typeface or an int fallback id; the other field stays null or 0, depending on
 * which constructor was used.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontHolder {

    public final Typeface typeface;
    public final int fallbackId;

    public FontHolder(int fallbackId) {
        this.typeface = null;
        this.fallbackId = fallbackId;
    }

    public FontHolder(Typeface typeface) {
        this.typeface = typeface;
        this.fallbackId = 0;
    }

}
