/*
 * Holds one shared mk1, built at class load from LazyDescriptorFactory kind 15.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ChatDefaults {
    public static final ProvidableCompositionLocal DEFAULT_INSTANCE = new mk1(new LazyDescriptorFactory((byte) 15), (byte) 0);
}
