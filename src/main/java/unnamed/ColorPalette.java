/*
 * Holds twelve color values as longs and chooses an effects spec for a theme. Two palettes are
 * equal only when all twelve pairs match through za7.a, and hashCode folds the same twelve fields
 * in declaration order. effectsFor wraps its read of a spec in a composer.W call and a closing
 * composer.endReplaceGroup(), with a separate key for each branch.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.material3.tokens.MotionSchemeKeyTokens;
import androidx.compose.material3.MotionSchemeKt;

public final class ColorPalette {
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final long background;
    public final long surface;
    public final long error;

    public final long onPrimary;
    public final long onSecondary;
    public final long onBackground;
    public final long onSurface;
    public final long onError;
    public final long outline;
    /** Text that stands back (the list header's member count): the outline colour. */
    public final long mutedText;

    /**
     * Arguments are stored in the order given, with no checks, so callers must pass the twelve
     * colors in exactly this order.
     */
    public ColorPalette(
            long primary,
            long secondary,
            long tertiary,
            long background,
            long surface,
            long error,
            long onPrimary,
            long onSecondary,
            long onBackground,
            long onSurface,
            long onError,
            long outline) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.background = background;
        this.surface = surface;
        this.error = error;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onBackground = onBackground;
        this.onSurface = onSurface;
        this.onError = onError;
        this.outline = outline;
        this.mutedText = outline;
    }

    // Each branch reads its effects spec inside its own composer group.
    public static FiniteAnimationSpec effectsFor(ToggleableState theme, Composer composer) {
        // Only t17.Off takes the fast branch. Any other value falls through to DefaultEffects, and
        // so does null, because the == comparison is simply false.
        if (theme == t17.Off) {
            composer.startReplaceGroup(1539262271);
            FiniteAnimationSpec spec = MotionSchemeKt.value(MotionSchemeKeyTokens.FastEffects, composer, 0);
            // Each branch closes its group before returning, so every W call has a matching p
            // call.
            composer.endReplaceGroup();
            return spec;
        }
        composer.startReplaceGroup(1539355581);
        FiniteAnimationSpec spec = MotionSchemeKt.value(MotionSchemeKeyTokens.DefaultEffects, composer, 0);
        composer.endReplaceGroup();
        return spec;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ColorPalette)) {
            return false;
        } else {
            ColorPalette palette = (ColorPalette)other;
            // The && chain stops at the first field that differs.
            if ((this.primary == palette.primary)
               && (this.secondary == palette.secondary)
               && (this.tertiary == palette.tertiary)
               && (this.background == palette.background)
               && (this.surface == palette.surface)
               && (this.error == palette.error)
               && (this.onPrimary == palette.onPrimary)
               && (this.onSecondary == palette.onSecondary)
               && (this.onBackground == palette.onBackground)
               && (this.onSurface == palette.onSurface)
               && (this.onError == palette.onError)
               && (this.outline == palette.outline)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.primary);
        // Each step multiplies the running value by 31 before adding the next field. Int overflow
        // wraps silently, and changing the field order changes every hash.
        result = (result * 31 + Long.hashCode(this.secondary)) * 31 + Long.hashCode(this.tertiary);
        result = (result * 31 + Long.hashCode(this.background)) * 31 + Long.hashCode(this.surface);
        result = (result * 31 + Long.hashCode(this.error)) * 31 + Long.hashCode(this.onPrimary);
        result = (result * 31 + Long.hashCode(this.onSecondary)) * 31 + Long.hashCode(this.onBackground);
        result = (result * 31 + Long.hashCode(this.onSurface)) * 31 + Long.hashCode(this.onError);
        result = result * 31 + Long.hashCode(this.outline);
        return result;
    }
}
