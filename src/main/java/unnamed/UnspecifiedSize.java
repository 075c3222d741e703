/*
 * Singleton foreground style with a NaN scale and a null brush, whose size is taken from
 * Durations2.g.
 */
package unnamed;

public final class UnspecifiedSize implements ForegroundStyle {
    public static final UnspecifiedSize INSTANCE = new UnspecifiedSize();

    @Override
    public final float getScale() {
        return Float.NaN;
    }

    @Override
    public final long getUnspecifiedSize() {
        int h = Durations2.h;
        return Durations2.g;
    }

    @Override
    public final ForegroundBrush getBrush() {
        return null;
    }
}
