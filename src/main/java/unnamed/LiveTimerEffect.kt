/*
 * The effect an address card runs each time its value changes (kind 0): once the event is found, it
 * logs how long the card took from its first composition (the elapsedRealtime start) to show it.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import com.melneno.nostr.model.AddressRef
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class LiveTimerEffect(
    @JvmField val value: AddressValue?,
    @JvmField val ref: AddressRef,
    @JvmField val startedAt: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        require(kind.toInt() == 0) { "LiveTimerEffect kind $kind" }
        if (value is AddressPresent) {
            Log.d("melneno", "address ${ref.toCoordinateString()} shown after ${SystemClock.elapsedRealtime() - startedAt} ms")
        }
    }
}
