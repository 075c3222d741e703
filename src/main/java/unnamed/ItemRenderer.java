/*
 * ItemRenderer: R8's holder of three composables ScreenContentLambda hands its slots to, in its
 * cases 8 (a), 13 (e) and 22 (k). No creator in the tree builds those cases and the tree holds no
 * body for them, so composing one is an error rather than a guess.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemRenderer {
    private ItemRenderer() {
    }

    public static void a(Function1 first, Modifier modifier, Function1 second, Composer composer, int changed) {
        throw new IllegalStateException("ItemRenderer.a: ScreenContentLambda case 8 is built by no creator in the tree");
    }

    public static void e(Function0 first, Function0 second, mp0 item, Composer composer, int changed) {
        throw new IllegalStateException("ItemRenderer.e: ScreenContentLambda case 13 is built by no creator in the tree");
    }

    public static void k(Function0 first, Function1 second, s32 target, Composer composer, int changed) {
        throw new IllegalStateException("ItemRenderer.k: ScreenContentLambda case 22 is built by no creator in the tree");
    }
}
