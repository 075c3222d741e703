/*
 * Holds the suspend bodies of several separate UI and sync tasks, each taking its holder as the
 * only argument. The tasks push text state into an input session, save a draft after a delay, load
 * a profile list, and scroll a list back to its start. Others run a per-frame modal loop, fetch
 * tokens, sync contacts against relays, and dispatch scroll and pointer input.
 */
package unnamed

import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl as xk5

suspend fun flowControllerCollect(controller: FlowController) {
    val state = controller.textState
    controller.prepare()
    // If no session exists after prepare(), nothing is sent.
    val session = controller.session ?: return
    val text = state.snapshot().text
    val selection = state.snapshot().selection
    (session as InputSession).update(text, selection)
}

suspend fun draftControllerSave(controller: DraftController) {
    // The draft is taken after the 1000 ms wait. A cancellation during the wait saves nothing.
    delay(1000L)
    val draft = controller.toDraft()
    controller.persistDraft(draft)
}

suspend fun profileLoaderRun(loader: ProfileLoader) {
    val items = loader.items
    val source = loader.source as ListSource
    // Publish what is already there, then sync and read again.
    val list = source.read().takeIf { it.isNotEmpty() }
    if (list != null) {
        items.value = list
    }
    source.sync()
    val reloaded = source.read()
    // An empty reload keeps any list already published. The empty flag is set only when no list
    // was ever published.
    if (reloaded.isNotEmpty()) {
        items.value = reloaded
    } else if (items.value == null) {
        loader.empty.value = true
    }
}

suspend fun cacheFetchRun(entry: CacheEntry) {
    // Past index 30 the list jumps straight to 0, so index 45 jumps and index 12 scrolls.
    if (entry.index() > 30) {
        CacheEntry.jumpTo(entry, 0)
    } else {
        entry.scrollToStart()
    }
}

suspend fun stateHolderRun(holder: EntryHolder) {
    val value = holder.value as CacheEntry?
    if (value != null) {
        if (value.index() > 30) {
            CacheEntry.jumpTo(value, 0)
        } else {
            value.scrollToStart()
        }
    }
}

// Never returns: waits for the signal, and while a modal is set, runs it once per frame.
suspend fun dialogLoopRun(dialog: DialogState) {
    var signal = dialog.signal
    signal?.awaitNext()
    while (true) {
        if (dialog.modal != null) {
            // The modal is re-read after the frame because it may have been cleared meanwhile.
            withFrameMillis { }
            val modal = dialog.modal
            if (modal != null) {
                (modal as ModalImpl).onFrame()
            }
        }
        signal = dialog.signal
        signal?.awaitNext()
    }
}

suspend fun tokenHandlerRun(config: SettingsConfig) {
    val ready = config.ready
    ready.await()
    coroutineScope { config.fetchTokens() }
}

suspend fun contactSyncRun(pool: RelayPool2) {
    val broadcaster = pool.broadcaster
    pool.ready.await()
    val list = broadcaster.relays()
    // With no relays there is nothing to sync or fetch.
    if (list.isEmpty()) {
        return
    }
    coroutineScope { pool.syncList() }
    var event: Event? = null
    try {
        val filter: Filter = pool.buildFilter()
        val events = broadcaster.fetchEvents(filter)
        event = events.firstOrNull()
    } catch (e: CancellationException) {
        throw e
    } catch (ignored: Exception) {
    }
    if (event == null) {
        return
    }
    pool.handleEvent(event)
}

suspend fun streamControllerRun(scroller: SpringScroller) {
    if (!scroller.reversed) {
        scroller.runForward()
    } else {
        scroller.runReverse()
    }
}

suspend fun pointerInputRun(node: xk5) {
    val handler: PointerInputEventHandler = node.D
    with(handler) { node.invoke() }
}
