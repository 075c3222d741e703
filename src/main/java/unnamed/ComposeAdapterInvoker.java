/*
 * Holds every argument of one vy2.a call so the call can be replayed later as a two-argument
 * function of a Composer and an Integer. Each invoke re-runs vy2.a with the stored values, the
 * Composer it is given and a changed mask derived from the stored flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;

public final class ComposeAdapterInvoker implements Function2 {

    public final ValueProvider2 callback;

    public final Modifier modifier;

    public final AnimationOwner animation;

    public final float fraction;

    public final boolean enabled;

    public final Shape layout;

    public final long firstValue;

    public final long secondValue;

    public final long thirdValue;

    public final Function2 firstSlot;

    public final Function2 secondSlot;

    public final wy2 properties;

    public final AvatarData content;

    public final int flags;

    /**
     * Narrowed by the short cast in the constructor, so only the low 16 bits of the int passed in
     * survive.
     */
    public final short defaultFlags;

    public ComposeAdapterInvoker(ValueProvider2 callback, Modifier modifier, AnimationOwner animation, float fraction, boolean enabled, Shape layout, long firstValue, long secondValue, long thirdValue, Function2 firstSlot, Function2 secondSlot, wy2 properties, AvatarData content, int flags, int defaultFlags) {
        this.callback = callback;
        this.modifier = modifier;
        this.animation = animation;
        this.fraction = fraction;
        this.enabled = enabled;
        this.layout = layout;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.properties = properties;
        this.content = content;
        this.flags = flags;
        this.defaultFlags = (short) defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only checked for null through getClass, and its value is not
        // used. The value 1 is ORed into the stored flags before updateChangedFlags, so the
        // replayed call always gets a mask built with its lowest bit set; for example, flags 6
        // becomes 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        vy2.a(this.callback, this.modifier, this.animation, this.fraction, this.enabled, this.layout, this.firstValue, this.secondValue, this.thirdValue, this.firstSlot, this.secondSlot, this.properties, this.content, composer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
