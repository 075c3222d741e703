/*
 * Buffers pointer samples from needsRefresh in an unbounded channel and folds them into the sample
 * that updateSample handles. needsRefresh negates each packed offset and queues it only when the
 * drag axis sees movement, or when the final sample is forced. updateSample feeds the current and
 * merged pending positions, with their uptimes, to two trackers. It then dispatches one combined
 * sample and passes a velocity built from the trackers to the callback.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

class SampleCollector(dragState: DragState, callback: DispatchingCallback, density: Density2) :
    BaseCollector(dragState, callback, density) {
    var job: Job? = null
    val samples = Channel<SamplePoint>(Channel.UNLIMITED)

    companion object {
        /** Merges every sample queued in [channel]; null when none is queued. */
        fun mergePending(channel: Channel<SamplePoint>): SamplePoint? {
            // tryReceive never suspends, so draining stops at the first empty poll and takes only
            // what is queued at that moment.
            val nextQueued: () -> SamplePoint? = { channel.tryReceive().getOrNull() }
            val queued = iterator {
                var sample = nextQueued()
                while (sample != null) {
                    yield(sample)
                    sample = nextQueued()
                }
            }
            var merged: SamplePoint? = null
            // Folds left to right: queued s1, s2, s3 give s1.mergedWith(s2).mergedWith(s3).
            while (queued.hasNext()) {
                var next = queued.next()
                if (merged != null) {
                    next = merged.mergedWith(next)
                }
                merged = next
            }
            return merged
        }
    }

    override suspend fun updateSample(state: DragState, sample: SamplePoint) {
        val merged = bp4<SamplePoint>()
        merged.n = sample
        // The offset packs x in the high and y in the low 32 bits.
        val uptime = sample.uptime
        // Example: offset 0x3F800000_40000000 decodes to x = 1.0f from the high half and y = 2.0f
        // from the low half.
        val offset = sample.offset
        (trackers.o as l96).a(uptime, Float.fromBits((offset shr 32).toInt()))
        (trackers.p as l96).a(uptime, Float.fromBits((offset and 0xffffffffL).toInt()))
        val pending = mergePending(samples)
        if (pending != null) {
            val pendingUptime = pending.uptime
            val pendingOffset = pending.offset
            (trackers.o as l96).a(pendingUptime, Float.fromBits((pendingOffset shr 32).toInt()))
            (trackers.p as l96).a(pendingUptime, Float.fromBits((pendingOffset and 0xffffffffL).toInt()))
            // Pending samples are merged after the current one, in the same order they were fed to
            // the trackers, so a single dispatch covers them all.
            merged.n = merged.n!!.mergedWith(pending)
        }
        runInScope(SampleDispatch(this, state, merged, null, 12.toByte()))
        val velocity = eu5.b((trackers.o as l96).c(Float.MAX_VALUE), (trackers.p as l96).c(Float.MAX_VALUE))
        callback.invoke(j96(velocity))
    }

    override fun needsRefresh(x: x84): Boolean {
        val change = g80.x0(x.a) as e94?
        var sent = false
        if (change != null) {
            for (historical in change.b()) {
                historical as rx1
                // Flips the sign bits of both packed floats, negating the offset.
                val offset = historical.d xor 0x8000000080000000uL.toLong()
                if (dragState.axisValue(dragState.resolveOffset(offset)) != 0f) {
                    // trySend sits before the || so that an earlier success cannot short-circuit
                    // later sends; on an unlimited channel it fails only once the channel is
                    // closed.
                    sent = samples.trySend(SamplePoint(offset, historical.a, false)).isSuccess || sent
                }
            }
            // Example: 0x3F800000_BF800000, meaning (1.0, -1.0), becomes 0xBF800000_3F800000,
            // meaning (-1.0, 1.0).
            val offset = change.l xor 0x8000000080000000uL.toLong()
            val forceSend = x.f == 12
            if (dragState.axisValue(dragState.resolveOffset(offset)) != 0f || forceSend) {
                sent = samples.trySend(SamplePoint(offset, change.b, forceSend)).isSuccess || sent
            }
        }
        return sent || refreshRequested
    }
}
