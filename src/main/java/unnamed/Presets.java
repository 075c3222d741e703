/*
 * Holds two shared Codec instances built once at class load, each from a different
 * ResourceSupplier variant.
 */
package unnamed;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class Presets {
    public static final ProvidableCompositionLocal fastSpec;
    public static final ProvidableCompositionLocal slowSpec;

    static {
        ResourceSupplier fastSupplier = new ResourceSupplier((byte) 2);
        fastSpec = new Codec(fastSupplier, (byte) 0);
        ResourceSupplier slowSupplier = new ResourceSupplier((byte) 3);
        slowSpec = new Codec(slowSupplier, (byte) 0);
    }
}
