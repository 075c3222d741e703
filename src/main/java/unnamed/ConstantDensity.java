/*
 * Density2 implementation that reports a density and font scale of 1 for any variant byte.
 */
package unnamed;

public final class ConstantDensity implements Density2 {
    public final byte variant;

    public ConstantDensity(byte b) {
        this.variant = b;
    }

    @Override
    public final float density() {
        return 1.0f;
    }

    @Override
    public final float fontScale() {
        return 1.0f;
    }
}
