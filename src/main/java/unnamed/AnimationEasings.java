/*
 * R8's holder of the animation easing constants the decompiled files read as fields (Compose's
 * EasingKt keeps them in private fields behind getters): a is FastOutSlowInEasing, the first one
 * it declares.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

public final class AnimationEasings {

    public static final Easing a = EasingKt.getFastOutSlowInEasing();

    private AnimationEasings() {
    }
}
