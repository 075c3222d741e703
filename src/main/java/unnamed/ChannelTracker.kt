/*
 * The account's notification store as the notifications screen drives it: the scope its loads run
 * in, the throttler a load goes through (key "notifications"), the signal a refresh emits first,
 * the load itself (the account's notification sync, given by whoever builds the store) and whether
 * a load has finished.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class ChannelTracker(@JvmField val scope: CoroutineScope, @JvmField val throttler: Throttler) {
    @JvmField val refreshSignal = RefreshSignal()

    /** The refresh signal: emit hands a value to the collectors without suspending ([flow]). */
    class RefreshSignal {
        @JvmField val flow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        fun emit(value: Unit): Boolean = flow.tryEmit(value)
    }

    @Volatile
    @JvmField
    var loaded = false

    /** The account's notification sync, which reads the notifications from the relays into the store. */
    @JvmField
    var sync: (suspend () -> Unit)? = null

    constructor(scope: CoroutineScope, throttler: Throttler, sync: suspend () -> Unit) : this(scope, throttler) {
        this.sync = sync
    }

    /** Runs the sync (LoadNotificationsLambda kind 1, through the throttler); the store counts as loaded after it. */
    suspend fun load() {
        sync?.invoke()
        loaded = true
    }

    fun isLoaded(): Boolean = loaded
}
