/*
 * Runs one step on a destination picked by stepIndex: 0 closes the store, 1 processes pending
 * work, 2 connects the relay pool, 3 shuts down the broadcaster, and any other value flushes it.
 */
package unnamed

class StoreFlushTask(
    private val destination: Destination,
    private val stepIndex: Byte
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        when (stepIndex.toInt()) {
            0 -> {
                // Safe calls make steps 0 to 2 do nothing when that member is null.
                destination.store?.close()
            }

            1 -> {
                destination.pending?.process()
            }

            2 -> {
                destination.relayPool?.connect()
            }

            3 -> {
                destination.broadcaster.shutdown()
            }

            else -> {
                destination.broadcaster.flush()
            }
        }
    }
}
