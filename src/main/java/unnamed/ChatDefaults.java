/*
 * Holds one shared ProvidableCompositionLocal, built at class load from LazyDescriptorFactory kind 15.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ChatDefaults {
    public static final ProvidableCompositionLocal DEFAULT_INSTANCE = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(new LazyDescriptorFactory((byte) 15));
}
