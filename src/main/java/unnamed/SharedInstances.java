/*
 * Holds the CONFIG composition local, whose default value comes from a LocalProvider.
 */
package unnamed;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class SharedInstances {
    public static final ProvidableCompositionLocal CONFIG;

    static {
        CONFIG = new ProvidableCompositionLocal(new LocalProvider((byte)4), (byte)1);
    }
}
