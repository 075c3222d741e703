package unnamed

import kotlinx.coroutines.CoroutineScope

/** One of the long-running startup tasks of a [StartupCoordinator], selected by [kind]. */
class StartupTasksJob(
    @JvmField val coordinator: StartupCoordinator,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            (0).toByte() -> coordinator.runTask(StartupStep(coordinator, 0))

            (1).toByte() -> coordinator.changes.collect(StartupCollector(coordinator, 0))

            (2).toByte() -> coordinator.signals.collect(StartupCollector(coordinator, 1))

            else -> {
                // Every kind other than 0, 1 and 2 runs this branch.
                val relays = coordinator.relays
                // Never completes: the notification stream is collected for as long as the job runs.
                relays.client.notifications.collect(
                    MappingCollector(ForwardingCollector(StartupCollector(coordinator, 2), 10), relays, 11)
                )
            }
        }
    }
}
