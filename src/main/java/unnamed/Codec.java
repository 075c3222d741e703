/*
 * A composition local that can be provided (R8 merged Compose's static and dynamic providable
 * locals into one class told apart by a kind byte). Kind 0 is a static local: providing a new value
 * recomposes everything below it. Kind 1 is a dynamic local: its value sits in a snapshot state
 * under structural equality, so only the readers recompose. The factory gives the value read where
 * no provider is above.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

public final class Codec extends ProvidableCompositionLocal {
    /** 0 for a static local, 1 for a dynamic one. */
    public final byte kind;

    public Codec(Function0 defaultFactory, byte kind) {
        super(defaultFactory);
        this.kind = kind;
    }

    /** Provides [value] below (what the shell's ProfileScreen calls on its locals). */
    public final ProvidedValue a(Object value) {
        return provides(value);
    }

    /** The value a provider hands down, built as Compose's own static or dynamic local does. */
    @Override
    public ProvidedValue defaultProvidedValue$runtime(Object value) {
        if (kind == 0) {
            return new ProvidedValue(this, value, value == null, null, null, null, false);
        }
        return new ProvidedValue(this, value, value == null, SnapshotStateKt.structuralEqualityPolicy(), null, null, true);
    }
}
