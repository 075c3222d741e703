/*
 * A coroutine body of the selection effects: kind 18 copies the text to the selection's target.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class Effect(
    @JvmField val target: Selection2,
    @JvmField val text: AnnotatedString,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target.set(text)
    }
}
