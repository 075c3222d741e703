package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Background step on a [ChecklistRepository]: kind 0 waits for its own status job,
 * any other kind syncs the lists.
 */
class CoroutineStep(
    @JvmField val repository: ChecklistRepository,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0 only suspends until the repository's own status job completes; it starts no work
        // itself.
        when (kind) {
            (0).toByte() -> repository.ownStatus.join()
            else -> repository.syncLists()
        }
    }
}
