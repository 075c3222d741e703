/*
 * Resolves a font size from a TextLayoutState in three steps, the style's size, then a looked-up
 * override, then the theme default, and treats 16 as not set at each step.
 */
package unnamed;

public final class FontSizeProvider implements FontSizeSupplier {
    public final Object owner;

    public FontSizeProvider(Object obj) {
        this.owner = obj;
    }

    @Override
    public long getFontSize() {
        TextLayoutState textLayoutState = (TextLayoutState) this.owner;
        long fontSize = ((TextUnitHolder) textLayoutState.style.value).fontSize;
        if (fontSize != 16) {
            return fontSize;
        }
        // A null override, or one whose size is also 16, falls through to the theme default.
        FontSizeOverride fontSizeOverride = (FontSizeOverride) af.s(textLayoutState, FontSizeOverrideKey.KEY);
        if (fontSizeOverride != null) {
            long size = fontSizeOverride.size;
            if (size != 16) {
                return size;
            }
        }
        return ((FontSizeValue) af.s(textLayoutState, ThemeDefaults.DEFAULT_THEME)).value;
    }
}
