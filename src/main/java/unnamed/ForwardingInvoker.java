/*
 * Captures the arguments of one TranslateComposablesKt.ShowTranslateError call so it can be
 * replayed later as a two-argument function that receives a Composer and an int.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

public final class ForwardingInvoker implements Function2 {
    public final Function1 callback;
    public final int changedFlags;
    public final Function0 launcher;
    public final String label;
    public final int sourceId;
    public final Modifier stateHolder;
    public final String tag;
    public final int targetId;

    public ForwardingInvoker(int i, int i2, String str, String str2, Modifier modifier, Function1 function1, Function0 clock2, int i3) {
        this.sourceId = i;
        this.targetId = i2;
        this.tag = str;
        this.label = str2;
        this.stateHolder = modifier;
        this.callback = function1;
        this.launcher = clock2;
        this.changedFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored changedFlags, with its lowest bit forced on, goes through o02.G and becomes
        // the last argument of the call.
        int iG = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TranslateComposablesKt.ShowTranslateError(this.sourceId, this.targetId, this.tag, this.label, this.stateHolder, this.callback, this.launcher, composer, iG);
        return Unit.INSTANCE;
    }
}
