/*
 * Holds a shared default ProvidableCompositionLocal instance and a lookup that answers false whenever the source or its
 * entry set is null.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class CodecHolder2 {
    public static final ProvidableCompositionLocal DEFAULT_HOLDER = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(new qd5((byte) 20));

    public static final boolean isAvailableAt(r16 source, long id) {
        if (source != null) {
            aq3 entries = source.a();
            if (entries != null) {
                return entries.b(id);
            }
        }
        return false;
    }
}
