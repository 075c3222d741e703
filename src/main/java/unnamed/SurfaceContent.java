/*
 * Composable content that draws a Surface with the given shape and elevation. It adjusts the
 * modifier from enabled and onClick and supplies a remembered LambdaAction built from focusable
 * and the two color states. invoke(Object, Object) unboxes the composer and change flags and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;

public final class SurfaceContent implements Function2 {
    public final LayoutRef config;
    public final int elevation;
    public final MutableState endColor;
    public final boolean enabled;
    public final boolean focusable;
    public final Modifier modifier;
    public final ValueProvider2 onClick;
    public final Text shape;
    public final MutableState startColor;

    public SurfaceContent(boolean enabled, Modifier modifier, ValueProvider2 onClick, Text shape, int elevation, boolean focusable, MutableState startColor, MutableState endColor, LayoutRef config) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.shape = shape;
        this.elevation = elevation;
        this.focusable = focusable;
        this.startColor = startColor;
        this.endColor = endColor;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, (Integer) obj2);
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // When the composer reports nothing to redo, the whole group is skipped and no surface is
        // emitted.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        // When enabled is false, the modifier is wrapped by Defaults.clickable with onClick;
        // otherwise it is passed through unchanged.
        Modifier modifierChain2 = !this.enabled ? Defaults.clickable(this.modifier, false, null, null, this.onClick, 15) : this.modifier;
        boolean zChanged = composer.changed(this.focusable) | composer.changedInstance(this.startColor) | composer.changedInstance(this.endColor);
        boolean z = this.focusable;
        MutableState mutableState = this.startColor;
        MutableState mutableState2 = this.endColor;
        Object objRememberedValue = composer.rememberedValue();
        // The LambdaAction is rebuilt on first composition, marked by EmptyMarker, or when
        // focusable or either state instance changes; otherwise the remembered one is reused, so
        // the surface gets the same function.
        if (zChanged || objRememberedValue == EmptyMarker.INSTANCE) {
            Function1 lambdaAction = new LambdaAction(z, mutableState, mutableState2, (byte) 1);
            composer.updateRememberedValue(lambdaAction);
            objRememberedValue = lambdaAction;
        }
        Surfaces.surface(this.shape, modifierChain2, 0L, 0L, 0L, 0L, 2, false, this.elevation, 0, null, (Function1) objRememberedValue, this.config, composer, 0, 384, 110588);
    }
}
