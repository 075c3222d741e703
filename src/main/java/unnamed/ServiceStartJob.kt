package unnamed

import kotlinx.coroutines.withContext

/**
 * Connects [service] (kind 0) or releases its caches on [Dispatchers2.background] (other kinds).
 */
class ServiceStartJob(val kind: Byte, val service: RelayMetadataCache) {
    suspend fun run() {
        // Kind 0 connects on the caller's context; every other kind releases caches on the
        // background dispatcher.
        when (kind.toInt()) {
            0 -> service.connect()
            1 -> withContext(Dispatchers2.background) { service.releaseCaches() }
            else -> withContext(Dispatchers2.background) { service.releaseCaches() }
        }
    }
}
