/*
 * The composable slots of the login screen's fields: a composable lambda remembered under its key
 * (ComposableLambdaKt.rememberComposableLambda), or a composable lambda already built, as the
 * slot type the login screen holds them in.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;

public final class CoreHelpers {
    private CoreHelpers() {
    }

    public static ComposeSlots.ComposableContent composableLambda(int key, Object block, Composer composer) {
        return slot(ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54));
    }

    public static ComposeSlots.ComposableContent slot(ComposableLambda lambda) {
        return (composer, changed) -> {
            lambda.invoke(composer, changed);
            return Unit.INSTANCE;
        };
    }
}
