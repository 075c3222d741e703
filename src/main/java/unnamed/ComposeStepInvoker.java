/*
 * Captures the arguments of a DataSourceBase.g call and replays it as a function of a Composer and
 * an Integer. The replay passes the saved kind, both contents, the slots and the size provider,
 * together with a fresh changed mask.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeStepInvoker implements Function2 {

    public final byte kind;

    public final AvatarData firstContent;

    public final AvatarData secondContent;

    public final Function2 firstSlot;

    public final Function2 secondSlot;

    public final IntrinsicSizeProvider sizeProvider;

    public final Function2 thirdSlot;

    /**
     * The flags argument is accepted but not stored, and kind keeps only its low 8 bits after the
     * byte cast.
     */
    public ComposeStepInvoker(int kind, AvatarData firstContent, AvatarData secondContent, Function2 firstSlot, Function2 secondSlot, IntrinsicSizeProvider sizeProvider, Function2 thirdSlot, int flags) {
        this.kind = (byte) kind;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.sizeProvider = sizeProvider;
        this.thirdSlot = thirdSlot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask is built from the constant 1 alone, independent of any flags given at
        // construction.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        DataSourceBase.g(this.kind, this.firstContent, this.secondContent, this.firstSlot, this.secondSlot, this.sizeProvider, this.thirdSlot, composer, changed);
        return Unit.INSTANCE;
    }
}
