/*
 * Returns the same fixed values from every ButtonStyleSpec getter; none depends on state, so one
 * instance can be shared.
 */
package unnamed;

public final class FixedTimingConfig implements ButtonStyleSpec {
    @Override
    public final long getPrimaryColor() {
        return 300;
    }

    @Override
    public final long getSecondaryColor() {
        return 400;
    }

    @Override
    public final long getMinSize() {
        return 0;
    }

    @Override
    public final float getCornerRadius() {
        return 16.0f;
    }
}
