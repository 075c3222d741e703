/*
 * Work on the on-device translation client, launched in the client's scope. Kind 12 is
 * MelnenoApp.onTrimMemory's: with memory running low, the translator service is unbound at once
 * instead of when the client's idle timer runs out (the next translation binds it again).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TranslatorTask(
    @JvmField val client: TranslatorServiceClient,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : Function2<CoroutineScope, Continuation<*>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        client.unbindService()
        return Unit
    }
}
