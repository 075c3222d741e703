/*
 * Draws a text input whose look depends on an error flag, combining the caller's modifier with
 * extra wrapping and passing everything to p10.c. When a leading icon is present, an extra wrapper
 * and spacing from l22.H are prepended. When isError is set, the modifier gains a message wrapper
 * and the color switches from colors.i to colors.j. All slot lambdas, the content string and the
 * shape are bundled into an sr4 wrapped by qp2.I, which goes to p10.c with the stored text style,
 * input options, actions and line limits.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import com.melneno.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.text.BasicTextFieldKt;

public final class ErrorMessageContent implements Function2 {
    public final Modifier modifier;
    public final Function2 leadingIcon;
    public final boolean isError;
    public final TextFieldColors colorScheme;
    public final String message;
    public final Function1 onMessageChange;
    public final boolean isEnabled;
    public final TextStyle textStyle;
    public final KeyboardOptions inputOptions;
    public final KeyboardActions inputActions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final VisualTransformation transformation;
    public final MutableInteractionSource interactionSource;
    public final Function2 headerSlot;
    public final Function2 bodySlot;
    public final Function2 actionSlot;
    public final Function2 trailingIcon;
    public final Function2 actionLabel;
    public final Shape shape;

    public ErrorMessageContent(
            Modifier modifier,
            Function2 leadingIcon,
            boolean isError,
            TextFieldColors colorScheme,
            String message,
            Function1 onMessageChange,
            boolean isEnabled,
            TextStyle textStyle,
            KeyboardOptions inputOptions,
            KeyboardActions inputActions,
            boolean singleLine,
            int maxLines,
            int minLines,
            VisualTransformation transformation,
            MutableInteractionSource interactionSource,
            Function2 headerSlot,
            Function2 bodySlot,
            Function2 actionSlot,
            Function2 trailingIcon,
            Function2 actionLabel,
            Shape shape) {
        this.modifier = modifier;
        this.leadingIcon = leadingIcon;
        this.isError = isError;
        this.colorScheme = colorScheme;
        this.message = message;
        this.onMessageChange = onMessageChange;
        this.isEnabled = isEnabled;
        this.textStyle = textStyle;
        this.inputOptions = inputOptions;
        this.inputActions = inputActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.transformation = transformation;
        this.interactionSource = interactionSource;
        this.headerSlot = headerSlot;
        this.bodySlot = bodySlot;
        this.actionSlot = actionSlot;
        this.trailingIcon = trailingIcon;
        this.actionLabel = actionLabel;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object arg2, Object arg3) {
        Composer $composer = (Composer) arg2;
        int changed = ((Number) arg3).intValue();
        if ($composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Function2 leadingIcon = this.leadingIcon;
            Modifier startModifier = Modifier.Companion;
            // The leading-icon branch and the empty else branch each open and close a group with
            // their own key, so both paths leave the nesting balanced.
            if (leadingIcon != null) {
                $composer.startReplaceGroup(-903490605);
                Object semanticsBlock = $composer.rememberedValue();
                // The sm4 block has no change key: it is created once, when the stored value
                // equals the empty marker Composer.Companion.getEmpty(), and reused on every later call.
                if (semanticsBlock == Composer.Companion.getEmpty()) {
                    semanticsBlock = new sm4((byte) 7);
                    $composer.updateRememberedValue(semanticsBlock);
                }
                startModifier = pp2.G(SemanticsModifierKt.semantics(startModifier, true, (Function1) semanticsBlock), 0.0F, l22.H($composer), 0.0F, 0.0F, 13);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-903106918);
                $composer.endReplaceGroup();
            }
            // startModifier is appended after this.modifier, so with no leading icon the result is
            // this.modifier followed by Modifier.Companion alone.
            Modifier combinedModifier = this.modifier.then(startModifier);
            String defaultMessage = StringResources_androidKt.stringResource(R.string.default_error_message, $composer, 0);
            boolean hasError = this.isError;
            // In the error state the default error message is attached to the field's semantics
            Modifier sizedModifier = SizeModifier.defaultMinSize(hasError ? SemanticsModifierKt.semantics(combinedModifier, false, new ej5(defaultMessage, (byte) 6)) : combinedModifier, 280.0F, 56.0F);
            TextFieldColors colors = this.colorScheme;
            // The color is picked once per call, colors.j when isError is true and colors.i
            // otherwise, then wrapped in a SolidColor for p10.c.
            long whichColor = hasError ? colors.j : colors.i;
            SolidColor ce6Var = new SolidColor(whichColor);
            Function2 actionLabel = this.actionLabel;
            Shape shape = this.shape;
            String content = this.message;
            boolean isEnabled = this.isEnabled;
            boolean singleLine = this.singleLine;
            VisualTransformation transformation = this.transformation;
            MutableInteractionSource interactionSource = this.interactionSource;
            boolean hasErrorState = this.isError;
            Function2 leadingSlot = this.leadingIcon;
            Function2 headerSlot = this.headerSlot;
            Function2 bodySlot = this.bodySlot;
            Function2 actionSlot = this.actionSlot;
            Function2 trailingIcon = this.trailingIcon;
            // qp2.I gets the fixed key -1189274459; hasErrorState rereads isError and so always
            // matches hasError.
            ComposableLambda icon = ComposableLambdaKt.rememberComposableLambda(-1189274459, true, new sr4(content, isEnabled, singleLine, transformation, interactionSource, hasErrorState, leadingSlot, headerSlot, bodySlot, actionSlot, trailingIcon, actionLabel, colors, shape), $composer, 54);
            // The unqualified textStyle, inputOptions, inputActions, maxLines and minLines here
            // are this object's fields, since no locals of those names exist.
            BasicTextFieldKt.BasicTextField(content, this.onMessageChange, sizedModifier, isEnabled, false, textStyle, inputOptions, inputActions, singleLine, maxLines, minLines, transformation, null, interactionSource, ce6Var, (kotlin.jvm.functions.Function3) icon, $composer, 0, 0, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
