/*
 * CommonCompositionLocals: R8's holder of Compose UI's ProvideCommonCompositionLocals (a): provides the owner's
 * common composition locals (and the given UriHandler) around the content.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.UriHandler;

public final class CommonCompositionLocals {
    private CommonCompositionLocals() {
    }

    public static void a(Owner owner, UriHandler uriHandler, ComposableLambdaImpl content, Composer composer, int changed) {
        CompositionLocalsKt.ProvideCommonCompositionLocals(owner, uriHandler, (kotlin.jvm.functions.Function2) content, composer, changed);
    }
}
