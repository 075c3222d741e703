/*
 * A supplier of video effects.
 */
package unnamed;

public interface VideoEffectsSupplier {
    androidx.media3.common.Effect[] createEffects();
}
