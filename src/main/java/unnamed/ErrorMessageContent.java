/*
 * Draws a text input whose look depends on an error flag, combining the caller's modifier with
 * extra wrapping and passing everything to p10.c. When a leading icon is present, an extra wrapper
 * and spacing from l22.H are prepended. When isError is set, the modifier gains a message wrapper
 * and the color switches from colors.i to colors.j. All slot lambdas, the content string and the
 * shape are bundled into an sr4 wrapped by qp2.I, which goes to p10.c with the stored text style,
 * input options, actions and line limits.
 */
package unnamed;

import com.melneno.app.R;

public final class ErrorMessageContent implements p72 {
    public final vj3 modifier;
    public final p72 leadingIcon;
    public final boolean isError;
    public final gr6 colorScheme;
    public final String message;
    public final b72 onMessageChange;
    public final boolean isEnabled;
    public final jw6 textStyle;
    public final vt2 inputOptions;
    public final tt2 inputActions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final qj7 transformation;
    public final wp3 interactionSource;
    public final p72 headerSlot;
    public final p72 bodySlot;
    public final p72 actionSlot;
    public final p72 trailingIcon;
    public final p72 actionLabel;
    public final y66 shape;

    public ErrorMessageContent(
            vj3 modifier,
            p72 leadingIcon,
            boolean isError,
            gr6 colorScheme,
            String message,
            b72 onMessageChange,
            boolean isEnabled,
            jw6 textStyle,
            vt2 inputOptions,
            tt2 inputActions,
            boolean singleLine,
            int maxLines,
            int minLines,
            qj7 transformation,
            wp3 interactionSource,
            p72 headerSlot,
            p72 bodySlot,
            p72 actionSlot,
            p72 trailingIcon,
            p72 actionLabel,
            y66 shape) {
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
        t82 $composer = (t82) arg2;
        int changed = ((Number) arg3).intValue();
        if ($composer.N(changed & 1, (changed & 3) != 2)) {
            p72 leadingIcon = this.leadingIcon;
            vj3 startModifier = sj3.o;
            // The leading-icon branch and the empty else branch each open and close a group with
            // their own key, so both paths leave the nesting balanced.
            if (leadingIcon != null) {
                $composer.W(-903490605);
                Object semanticsBlock = $composer.K();
                // The sm4 block has no change key: it is created once, when the stored value
                // equals the empty marker op0.a, and reused on every later call.
                if (semanticsBlock == op0.a) {
                    semanticsBlock = new sm4((byte) 7);
                    $composer.g0(semanticsBlock);
                }
                startModifier = pp2.G(y16.b(startModifier, true, (b72) semanticsBlock), 0.0F, l22.H($composer), 0.0F, 0.0F, 13);
                $composer.p(false);
            } else {
                $composer.W(-903106918);
                $composer.p(false);
            }
            // startModifier is appended after this.modifier, so with no leading icon the result is
            // this.modifier followed by sj3.o alone.
            vj3 combinedModifier = this.modifier.B(startModifier);
            String defaultMessage = j02.y(R.string.default_error_message, $composer);
            boolean hasError = this.isError;
            // In the error state the default error message is attached to the field's semantics
            vj3 sizedModifier = ra6.a(hasError ? y16.b(combinedModifier, false, new ej5(defaultMessage, (byte) 6)) : combinedModifier, 280.0F, 56.0F);
            gr6 colors = this.colorScheme;
            // The color is picked once per call, colors.j when isError is true and colors.i
            // otherwise, then wrapped in a ce6 for p10.c.
            long whichColor = hasError ? colors.j : colors.i;
            ce6 ce6Var = new ce6(whichColor);
            p72 actionLabel = this.actionLabel;
            y66 shape = this.shape;
            String content = this.message;
            boolean isEnabled = this.isEnabled;
            boolean singleLine = this.singleLine;
            qj7 transformation = this.transformation;
            wp3 interactionSource = this.interactionSource;
            boolean hasErrorState = this.isError;
            p72 leadingSlot = this.leadingIcon;
            p72 headerSlot = this.headerSlot;
            p72 bodySlot = this.bodySlot;
            p72 actionSlot = this.actionSlot;
            p72 trailingIcon = this.trailingIcon;
            // qp2.I gets the fixed key -1189274459; hasErrorState rereads isError and so always
            // matches hasError.
            lm0 icon = qp2.I(-1189274459, new sr4(content, isEnabled, singleLine, transformation, interactionSource, hasErrorState, leadingSlot, headerSlot, bodySlot, actionSlot, trailingIcon, actionLabel, colors, shape), $composer);
            // The unqualified textStyle, inputOptions, inputActions, maxLines and minLines here
            // are this object's fields, since no locals of those names exist.
            p10.c(content, this.onMessageChange, sizedModifier, isEnabled, textStyle, inputOptions, inputActions, singleLine, maxLines, minLines, transformation, null, interactionSource, ce6Var, icon, $composer, 0);
        } else {
            $composer.Q();
        }
        return ec7.a;
    }
}
