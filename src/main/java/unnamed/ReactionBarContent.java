/*
 * Places caller content in a Box whose offset follows a scroll State. render remembers a
 * CustomTab2 built from that State and passes it to the lambda form of Modifier.offset. It then
 * emits a top-start Box layout node and calls wq5.b inside it with the background colour, text
 * style and content. invoke and b only unbox the three generic arguments and forward them to
 * render.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Alignment;

public final class ReactionBarContent implements Function3 {
    public final long $backgroundColor;
    public final Function2 $content;
    public final TextStyle $textStyle;
    public final State $scrollState;

    /**
     * Stores the scroll State, the background colour, the text style and the content slot; these
     * are used only during render.
     */
    public ReactionBarContent(State scrollState, long backgroundColor, TextStyle textStyle, Function2 content) {
        this.$scrollState = scrollState;
        this.$backgroundColor = backgroundColor;
        this.$textStyle = textStyle;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return b(obj, obj2, obj3);
    }

    public final Object b(Object obj, Object obj2, Object obj3) {
        return render((Modifier) obj, (Composer) obj2, ((Number) obj3).intValue());
    }

    /**
     * When neither bit of mask 6 is set, the modifier is probed for change (4 for changed, 2 for
     * unchanged) before shouldExecute decides whether to emit or skip.
     */
    public final Unit render(Modifier modifier, Composer composer, int i) {
        if ((i & 6) == 0) {
            i |= composer.changed(modifier) ? 4 : 2;
        }
        if (composer.shouldExecute((i & 19) != 18, i & 1)) {
            State scrollState = this.$scrollState;
            boolean stateChanged = composer.changed(scrollState);
            Object remembered = composer.rememberedValue();
            // Keyed on the scroll State instance, so a different State object rebuilds the
            // CustomTab2 and the same object reuses it.
            if (stateChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new CustomTab2(scrollState, (byte) 2);
                composer.updateRememberedValue(remembered);
            }
            // The lambda form of offset is evaluated at placement, so a moving scroll value shifts
            // the box without recomposing this function.
            Modifier offsetModifier = OffsetKt.offset(modifier, (Function1) remembered);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, offsetModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            Function2 keySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written through ay3.q only when inserting or when the remembered
            // value differs from keyHash, so an unchanged hash skips the write.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                ay3.q(keyHash, composer, keyHash, keySetter);
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // The content is drawn as the Box's only child, between the node setup and endNode.
            wq5.b(this.$backgroundColor, this.$textStyle, this.$content, composer, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
