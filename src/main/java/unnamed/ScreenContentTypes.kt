/*
 * ScreenContentTypes: the classes ScreenContentLambda names SuspendingTask and ClickableAction,
 * which are other classes than the tree's unnamed.SuspendingTask (a merged suspend lambda) and
 * unnamed.ClickableAction (a clickable node's callbacks); ScreenContentLambda imports these.
 * ScreenContentLambda creates them only in its cases 2, 10, 12, 17, 18, 21 and 25, and no creator
 * in the tree builds ScreenContentLambda with any of those cases (only 3 and 23 are built).
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

object ScreenContentTypes {
    /**
     * The click handlers of the show-key dialog (kind 0) and the message-relay hints (10 replace,
     * 11 add) and the unfollow confirmation (13). The cases that build them are never built, and
     * the tree holds none of their bodies, so a click on one is an error rather than a guess.
     */
    class SuspendingTask private constructor(
        @JvmField val kind: Byte,
        @JvmField val first: Any?,
        @JvmField val second: Any?,
        @JvmField val state: MutableState<*>,
    ) : () -> Unit {
        /** Kind 0: the show-key dialog's confirm, over its callback, state and action. */
        constructor(callback: Function2<*, *, *>, state: MutableState<*>, action: Function0<*>, kind: Byte) :
            this(kind, callback, action, state)

        /** Kinds 10, 11 and 13: a hint's replace or add, or the unfollow confirmation. */
        constructor(kind: Byte, first: Any?, second: Any?, state: MutableState<*>, unused: Boolean) :
            this(kind, first, second, state)

        override fun invoke() {
            error("ScreenContentLambda's click handler $kind: the case that builds it is built by no creator in the tree")
        }
    }

    /**
     * The navigation icon of the top bars of ScreenContentLambda's cases 10, 12 and 25 (kinds 1,
     * 2 and 13): a back button that runs [action].
     */
    class ClickableAction(@JvmField val action: () -> Unit, @JvmField val kind: Byte) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            val body: @Composable () -> Unit = {
                IconButton(onClick = action) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            }
            @Suppress("UNCHECKED_CAST")
            (body as (Composer, Int) -> Unit)(composer, changed)
        }
    }
}
