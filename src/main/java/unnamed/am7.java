/*
 * Computes a horizontal offset for content of menuWidth inside a window whose width is the high 32
 * bits of windowSize. Content at least as wide as the window is centred, which gives zero or a
 * negative offset. Otherwise the alignment's result is clamped so the content stays inside the
 * window. Equality, hashing and toString depend only on the alignment, with a fixed margin of 0.
 */
package unnamed;

public final class am7 implements nh3 {
    public final p20 a;

    public am7(p20 alignment) {
        this.a = alignment;
    }

    @Override
    public final int a(mo2 anchorBounds, long windowSize, int menuWidth, yu2 layoutDirection) {
        int windowWidth = (int) (windowSize >> 32);
        if (menuWidth >= windowWidth) {
            // The factor always works out to 1. Window 1080 and menu 1200 give round(-60.0) = -60.
            return Math.round((1.0f + (layoutDirection == yu2.Ltr ? 0.0f : -0.0f)) * ((windowWidth - menuWidth) / 2.0f));
        }
        // With window 1080 and menu 300, any alignment result is clamped to 0..780.
        return a02.x(this.a.a(menuWidth, windowWidth, layoutDirection), 0, windowWidth - menuWidth);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof am7) && this.a.equals(((am7) other).a);
    }

    @Override
    public final int hashCode() {
        int alignmentHash = Float.hashCode(this.a.a) * 31;
        return Integer.hashCode(0) + alignmentHash;
    }

    @Override
    public final String toString() {
        return "Horizontal(alignment=" + this.a + ", margin=0)";
    }
}
