/*
 * Composable block with two variants, fixed by the constructor used. Kind 0 draws one of two icons
 * at size 26, with the icon and its size both picked by useFirst. Kind 1 draws a send button
 * tagged compose-send, with useFirst passed as the button's third argument and a click action
 * remembered across recompositions. Both variants skip their group when the composer reports no
 * work.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import unnamed.ComposeSendBlock.ActionScope;
import unnamed.ComposeSendBlock.DimensionState;
import unnamed.ComposeSendBlock.IconScope;
import unnamed.ComposeSendBlock.SendParams;
import unnamed.ComposeSendBlock.SendSession;

public final class ComposeLambdaBlock implements Function3 {
    /**
     * 0 selects the icon variant and any other value the send-button variant; only the two
     * constructors set it.
     */
    public final byte kind;
    public final Object primary;
    public final Object secondary;
    public final Object style;
    public final boolean useFirst;
    public final Object text;

    public ComposeLambdaBlock(SendSession sendSession, SendParams sendParams, MutableState composeState, boolean useFirst, MutableState labelState) {
        this.kind = (byte) 1;
        this.primary = sendSession;
        this.secondary = sendParams;
        this.style = composeState;
        this.useFirst = useFirst;
        this.text = labelState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object text = this.text;
        Object style = this.style;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (kind) {
            case 0: {
                ImageVector firstIcon = (ImageVector) primary;
                ImageVector secondIcon = (ImageVector) secondary;
                DimensionState dimensionState = (DimensionState) style;
                String contentDescription = (String) text;
                IconScope iconScope = (IconScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                iconScope.getClass();
                // Passes the low bit of the changed mask and whether its 1 and 16 bits differ from
                // exactly 16; e.g. mask 16 gives 0 and false, mask 17 gives 1 and true, and a
                // false result keeps the previous output by skipping to the group end.
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The same useFirst test picks both the icon and its size, so the two always pair.
                IconComposables.icon(this.useFirst ? firstIcon : secondIcon, contentDescription, SizeModifier.size(Modifier.Companion, 26.0f), this.useFirst ? dimensionState.firstSize : dimensionState.secondSize, composer, 384, 0);
                return unit;
            }
            default: {
                SendSession sendSession = (SendSession) primary;
                SendParams sendParams = (SendParams) secondary;
                MutableState composeState = (MutableState) style;
                MutableState labelState = (MutableState) text;
                ActionScope actionScope = (ActionScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                actionScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                PaddingValues contentPadding = ErrorMessages.paddingValues(16.0f, 2);
                Modifier sized = SizeModifier.size(ErrorMessages.padding(Modifier.Companion, 0.0f, 0.0f, 12.0f, 0.0f, 11), 36.0f);
                Modifier testTag = TestTagKt.testTag(sized, "compose-send");
                CornerBasedShape cornerBasedShape = ((Shapes) composer.consume(ShapesKt.getLocalShapes())).getMedium();
                // Bitwise or rather than short-circuit or, so every changed call runs and records
                // its argument even when an earlier one already reported a change.
                boolean changed = composer.changed(sendSession) | composer.changedInstance(sendParams) | composer.changed(composeState);
                Object rememberedValue = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // The click action is rebuilt only on a change or when the slot still holds the
                // EMPTY sentinel on first composition; otherwise the remembered instance is
                // reused, so the button gets the same callback each time.
                if (changed || rememberedValue == empty) {
                    rememberedValue = new ComposeSendTask((byte) 4, sendSession, sendParams, composeState, false);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 onClick = (Function0) rememberedValue;
                // The button label is a composable lambda that renders labelState through
                // StyledTextBlock variant 2.
                ComposableLambda composableLambda = ComposableLambdaKt.rememberComposableLambda(-754750371, true, new StyledTextBlock(labelState, (byte) 2), composer, 54);
                ButtonComposables.button(onClick, testTag, this.useFirst, cornerBasedShape, null, null, null, contentPadding, composableLambda, composer, 817889328, 368);
                return unit;
            }
        }
    }

    /**
     * Icon-variant constructor, which sets kind 0.
     */
    public ComposeLambdaBlock(boolean useFirst, ImageVector firstIcon, ImageVector secondIcon, DimensionState dimensionState, String contentDescription) {
        this.kind = (byte) 0;
        this.useFirst = useFirst;
        this.primary = firstIcon;
        this.secondary = secondIcon;
        this.style = dimensionState;
        this.text = contentDescription;
    }
}
