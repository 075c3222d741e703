/*
 * EffectBlock whose get always returns 0.0f.
 */
package unnamed;

public final class ZeroFloatProvider implements EffectBlock {
    @Override
    public final float get() {
        return 0.0f;
    }
}
