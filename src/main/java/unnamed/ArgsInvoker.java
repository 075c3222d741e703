/*
 * Captures a receiver, an argument, a content object and a changed int. On invoke, it calls one of
 * twenty composable functions chosen by kind, casting the three values to the types that function
 * takes. The composer is cast to Composer, and the flags come from o02.G applied to changed. The typed
 * constructors fix kind at 1, 5, 8 or 9, while the general constructor takes kind from its caller.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.TooltipState;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;

// Re-invokes a captured composable call with updated change flags.
public final class ArgsInvoker implements Function2 {
    /**
     * Values 0 to 18 have their own branches in invoke; any other value reaches the default
     * branch, which casts receiver to TextLinkScope and argument to Object[].
     */
    public final byte kind;
    public final Object receiver;
    public final Object argument;
    public final Object content;
    public final int changed;

    /**
     * defaultFlags is accepted but never stored; kind 9 passes changed to its target as an
     * ordinary argument rather than as flags.
     */
    public ArgsInvoker(LazyLayoutItemProvider receiver, Object argument, int changed, Object content, int defaultFlags) {
        this.kind = 9;
        this.receiver = receiver;
        this.argument = argument;
        this.changed = changed;
        this.content = content;
    }

    /**
     * The argument comes first and the receiver must be a String here, matching the order in which
     * case 1 passes them to c7.c.
     */
    public ArgsInvoker(Function0 argument, String receiver, ComposableLambda content, int changed) {
        this.kind = 1;
        this.argument = argument;
        this.receiver = receiver;
        this.content = content;
        this.changed = changed;
    }

    /**
     * Content and argument are taken in the same order in which case 8 passes them to y51.c,
     * content before argument.
     */
    public ArgsInvoker(TextContextMenuSession receiver, TextContextMenuDataProvider content, Function0 argument, int changed) {
        this.kind = 8;
        this.receiver = receiver;
        this.content = content;
        this.argument = argument;
        this.changed = changed;
    }

    public ArgsInvoker(TooltipState receiver, MutableState argument, ComposableLambda content, int changed) {
        this.kind = 5;
        this.receiver = receiver;
        this.argument = argument;
        this.content = content;
        this.changed = changed;
    }

    /**
     * The caller must supply a kind whose branch casts to the actual types given; a mismatch
     * throws ClassCastException, but only when invoke runs.
     */
    public ArgsInvoker(Object receiver, Object argument, Object content, int changed, byte kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        Object content = this.content;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.kind) {
            case 0:
                // The low bit is set before calling G (for example, changed 6 becomes 7), as in
                // every branch except 6 and 9.
                c7.e((o7) receiver, (Function0) argument, (Function0) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 1:
                c7.c((Function0) argument, (String) receiver, (ComposableLambda) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 2:
                ep7.d((OffsetProvider) receiver, (Alignment) argument, (ComposableLambda) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 3:
                hp4.b((Function1) receiver, (Modifier) argument, (Function1) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 4:
                lb3.k((Modifier) receiver, (TextFieldSelectionManager) argument, (ComposableLambda) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 5:
                hp4.p((TooltipState) receiver, (MutableState) argument, (ComposableLambda) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 6:
                ((ComposableLambda) receiver).g(argument, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
                return unit;
            case 7:
                ContextMenuUiKt.ContextMenuColumn((ContextMenuColors) receiver, (Modifier) argument, (kotlin.jvm.functions.Function3) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), 0);
                return unit;
            case 8:
                y51.c((TextContextMenuSession) receiver, (TextContextMenuDataProvider) content, (Function0) argument, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 9:
                // This branch passes the stored fields directly and builds its flags from G(1)
                // alone, so changed does not feed the flags.
                c42.d((LazyLayoutItemProvider) receiver, this.argument, this.changed, this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 10:
                ((ny2) receiver).b(argument, (ComposableLambda) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 11:
                l22.h((LifecycleOwner) receiver, (LifecycleResumePauseEffectScope) argument, (Function1) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 12:
                l22.k((LifecycleOwner) receiver, (LifecycleStartStopEffectScope) argument, (Function1) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 13:
                yi5.w((List) receiver, (Function0) argument, (Function0) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 14:
                ((qt5) receiver).b(argument, (ComposableLambda) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 15:
                j02.c((Modifier) receiver, (t16) argument, (ComposableLambda) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 16:
                SnackbarHostKt.SnackbarHost((SnackbarHostState) receiver, (Modifier) argument, (kotlin.jvm.functions.Function3) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), 0);
                return unit;
            case 17:
                u32.a((SnackbarData) receiver, (Modifier) argument, (ComposableLambda) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 18:
                SubcomposeLayoutKt.SubcomposeLayout((SubcomposeLayoutState) receiver, (Modifier) argument, (Function2) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), 0);
                return unit;
            default:
                ((TextLinkScope) receiver).b((Object[]) argument, (Function1) content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
        }
    }
}
