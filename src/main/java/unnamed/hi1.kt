/*
 * R8's holder hi1: i joins three values as text, in order (QuoteComponents' shortened note id,
 * NoteActionsRow's amount labels); w runs a Box's content in the box's scope and closes the box's
 * node (NotificationContent's icon box opens the node and leaves the rest to it; ContentLambdas'
 * other variant hands its content as a composable lambda).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object hi1 {
    @JvmStatic
    fun i(first: Any?, second: Any?, third: Any?): String = "$first$second$third"

    @JvmStatic
    fun w(changed: Int, content: Function3<BoxScope, Composer, Int, Unit>, composer: Composer, endNode: Boolean) {
        content.invoke(BoxScopeInstance, composer, changed)
        if (endNode) composer.endNode()
    }

    @JvmStatic
    fun w(changed: Int, content: ComposableLambda, composer: Composer, endNode: Boolean) {
        content.invoke(BoxScopeInstance, composer, changed)
        if (endNode) composer.endNode()
    }
}
