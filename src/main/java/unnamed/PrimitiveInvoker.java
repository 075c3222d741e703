package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PrimitiveInvoker implements Function2 {
    public final String text;
    public final int level;
    public final String hint;
    public final boolean enabled;
    public final boolean singleLine;
    public final int flags;
    public final Function1 callback;
    public final short size;
    public final byte mode;

    public PrimitiveInvoker(String text, int level, String hint, boolean enabled, boolean singleLine, int flags, Function1 callback, int size, int mode) {
        this.text = text;
        this.level = level;
        this.hint = hint;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.flags = flags;
        this.callback = callback;
        // Narrowing keeps only the low 16 bits of size and the low 8 of mode; example: size 65541
        // is stored as 5.
        this.size = (short) size;
        this.mode = (byte) mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit of size is forced on before o02.G; the Integer argument is only null-checked
        // and otherwise ignored.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.size | 1);
        xv.d(this.text, this.level, this.hint, this.enabled, this.singleLine, this.flags, this.callback, composer, i, this.mode);
        return Unit.INSTANCE;
    }
}
