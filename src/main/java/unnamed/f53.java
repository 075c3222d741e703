/*
 * f53: R8's holder of the composable ScreenContentLambda's case 26 hands a list, a profile and a
 * callback to (a). No creator in the tree builds that case and the tree holds no body for it, so
 * composing it is an error rather than a guess.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import com.melneno.nostr.model.Profile;
import kotlin.jvm.functions.Function1;

public final class f53 {
    private f53() {
    }

    public static void a(FeedRequest list, Profile profile, Function1 callback, Composer composer, int changed) {
        throw new IllegalStateException("f53.a: ScreenContentLambda case 26 is built by no creator in the tree");
    }
}
