/*
 * Holds a shared default ProvidableCompositionLocal instance and a lookup that answers false whenever the source or its
 * entry set is null.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.collection.LongObjectMap;
import androidx.compose.foundation.text.selection.SelectionRegistrar;

public abstract class CodecHolder2 {
    public static final ProvidableCompositionLocal DEFAULT_HOLDER = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(new qd5((byte) 20));

    public static final boolean isAvailableAt(SelectionRegistrar source, long id) {
        if (source != null) {
            LongObjectMap entries = source.getSubselections();
            if (entries != null) {
                return entries.containsKey(id);
            }
        }
        return false;
    }
}
