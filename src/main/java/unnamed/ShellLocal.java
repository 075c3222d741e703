/*
 * A composition local the shell provides to its screens, with a() as its provides (the name R8
 * gave it). It is a dynamic local: a new value recomposes only the readers. A reader with no
 * provider above gets null.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;

public final class ShellLocal extends ProvidableCompositionLocal {
    public ShellLocal() {
        super(() -> null);
    }

    public final ProvidedValue a(Object value) {
        return provides(value);
    }

    @Override
    public ProvidedValue defaultProvidedValue$runtime(Object value) {
        return new ProvidedValue(this, value, value == null, SnapshotStateKt.structuralEqualityPolicy(), null, null, true);
    }
}
