/*
 * A supplier of video effects.
 */
package unnamed;

public interface rs1 {
    androidx.media3.common.Effect[] createEffects();
}
