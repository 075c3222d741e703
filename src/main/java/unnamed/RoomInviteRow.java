/*
 * RoomInviteRow: R8's holder of the composable ScreenContentLambda's case 5 hands its slots to (a
 * profile handler and two callbacks). No creator in the tree builds that case and the tree holds
 * no body for it, so composing it is an error rather than a guess.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

public final class RoomInviteRow {
    private RoomInviteRow() {
    }

    public static void a(Object handler, Function0 first, Function0 second, Composer composer, int changed) {
        throw new IllegalStateException("RoomInviteRow.a: ScreenContentLambda case 5 is built by no creator in the tree");
    }
}
