/*
 * Exposes the shared notes state as flows that first run initialization under the mutex, then emit
 * note lists, skipping null states and unchanged lists.
 */
package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

fun NoteFeed.SyncState.collectSync() = flow {
    mutex.withLock { ensureInitialized() }
    emitAll(notesState.filterNotNull().map { it.notes }.distinctUntilChanged())
}

fun NoteFeed.SyncState.launchSync() = flow {
    mutex.withLock { ensureInitialized() }
    scope.also {
        // The background sync is started only once
        if (started.compareAndSet(false, true)) syncJob = it.launch { startInternal() }
    }
    // Unlike collectSync, only the lists returned by filterVisible are emitted.
    emitAll(notesState.filterNotNull().map { filterVisible(it.notes) }.distinctUntilChanged())
}
