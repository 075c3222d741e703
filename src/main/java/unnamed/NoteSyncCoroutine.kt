/*
 * Runs one of four suspend bodies, chosen by the kind byte that each public constructor fixes,
 * with the arguments stored in the generic input slots. The Tor path opens a control connection
 * over a local socket and keeps helper jobs alive until the connection's thread ends. The publish
 * path runs a block while holding a priority mutex. The relay path groups keys by relay, fetches
 * subscriptions and starts an update job, and the follow-up path sets a guarded flag, then runs a
 * deletion job and refreshes the view.
 */
package unnamed

import android.net.LocalSocket
import com.melneno.nostr.model.Note
import java.time.Duration
import java.util.ArrayList
import java.util.LinkedHashMap
import net.freehaven.tor.control.TorControlConnection

// One class holds four coroutine bodies; kind selects which one runs.
class NoteSyncCoroutine
/**
 * Each public constructor fills the slots in a fixed order for its kind, so the casts in invoke
 * match that order; unused slots stay null.
 */
private constructor(
    private val kind: Byte,
    private var input1: Any?,
    private var input2: Any?,
    private var input3: Any?,
    private var input4: Any?,
    private var input5: Any?,
    private var input6: Any?,
    private var input7: Any?,
) : suspend (CoroutineScope3) -> Any? {

    constructor(
        socket: LocalSocket,
        vv: TorEventSink,
        wb: TorSessionStore,
    ) : this(0, socket, vv, wb, null, null, null, null)

    constructor(
        priority: MutationPriority,
        hr: PriorityMutex,
        p: suspend (Any?) -> Any?,
        payload: Any?,
    ) : this(1, priority, hr, p, payload, null, null, null)

    constructor(
        relaysByKey: LinkedHashMap<*, *>,
        fetcher: RelayFetcher,
        results: ArrayList<*>,
        connector: RelayConnector,
        pending: Map<*, *>,
        known: LinkedHashMap<*, *>,
    ) : this(2, relaysByKey, fetcher, results, connector, pending, known, null)

    constructor(
        previousJob: CoroutineJob?,
        state: GuardedFlag,
        viewState: ViewStateHolder,
        repository: NoteRepository,
        noteId: String,
        note: Note,
        items: List<*>,
    ) : this(3, previousJob, state, viewState, repository, noteId, note, items)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope3): Any? =
        when (kind.toInt()) {
            0 -> connectTor(scope, input1 as LocalSocket, input2 as TorEventSink, input3 as TorSessionStore)
            1 -> awaitPublish(
                scope,
                input1 as MutationPriority,
                input2 as PriorityMutex,
                input3 as suspend (Any?) -> Any?,
                input4,
            )
            // syncRelays and flagFollowUp read the input fields directly rather than taking them
            // as parameters.
            2 -> syncRelays(scope)
            else -> flagFollowUp()
        }

    private suspend fun connectTor(
        scope: CoroutineScope3,
        socket: LocalSocket,
        vv: TorEventSink,
        wb: TorSessionStore,
    ) {
        // The socket-watching job is started before the control connection is built, so it is
        // already running for the whole session and is cancelled only after the control thread has
        // ended.
        val scopeHandle =
            CoroutineLauncher.launchJob(
                scope,
                null,
                null,
                SocketWatchCoroutine(socket, null, 1),
                3,
            )
        val listener = ControlListener(9)
        val torConnection =
            TorControlConnection(socket.inputStream, socket.outputStream)
        // The thread returned here is the one awaited below; its end is what closes this session.
        val controlThread = torConnection.launchThread(true)
        val controller = ControlConnection(torConnection, listener, 6)
        CoroutineBuilders.runIn(MainDispatcher.instance, controller)
        val eventJob =
            CoroutineLauncher.launchJob(
                scope,
                null,
                null,
                ControlEventCoroutine(listener, vv, wb, torConnection, null, 0),
                3,
            )
        // Suspends until the control connection's thread has ended.
        CoroutineBuilders.runIn(MainDispatcher.instance, ThreadWaiter(controlThread, 5))
        // Both helper jobs are cancelled only after the wait returns, so they never outlive the
        // control thread.
        eventJob.cancel(null)
        scopeHandle.cancel(null)
    }

    private suspend fun awaitPublish(
        scope: CoroutineScope3,
        priority: MutationPriority,
        hr: PriorityMutex,
        p: suspend (Any?) -> Any?,
        payload: Any?,
    ): Any? {
        // The job is read from the scope's context under SettingsStore.key and paired with the
        // priority, so the pair identifies this caller in the mutex's current-owner reference.
        val handle = scope.context().get(SettingsStore.key) as CoroutineJob
        val channel = ChannelPair(priority, handle)
        hr.tryAcquire(channel)
        val mutex = hr.mutex
        mutex.lock(null)
        try {
            return p.invoke(payload)
        } finally {
            // Clear the current owner only if it is still this one.
            val ref = hr.current
            // This retries while the compare-and-set fails but the owner still equals this pair,
            // and stops once it is cleared or another owner has been set, so a newer owner is
            // never wiped.
            while (!ref.compareAndSet(channel, null) && ref.get() == channel) {}
            mutex.unlock(null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun syncRelays(scope: CoroutineScope3) {
        // Invert key -> relays into relay -> keys.
        val resultMap = LinkedHashMap<String, ArrayList<String>>()
        // For example, a->[r1,r2] and b->[r1] become r1->[a,b] and r2->[a]; relay order follows
        // first appearance in the input map.
        for (entry in (input1 as LinkedHashMap<String, List<String>>).entries) {
            val key = entry.key
            for (relay in entry.value) {
                val list = resultMap[relay] ?: ArrayList<String>().also { resultMap[relay] = it }
                list.add(key)
            }
        }
        // After sorting with SortComparator(19), at most seven relay entries are kept, so only
        // those relays' URLs are fetched.
        val sorted = ListUtils.limit(ListUtils.sortWith(resultMap.entries, SortComparator(19)), 7)
        val urls = ArrayList<String>()
        for (entry in sorted) {
            urls.add(entry.key)
        }
        val collection: List<String> =
            if (urls.isEmpty()) emptyList()
            else RelaySubscriptionCache.fetch((input2 as RelayFetcher).subscriptionCache, urls)
        val list = input3 as ArrayList<String>
        // The shared results list is locked while it is appended to, so concurrent writers cannot
        // interleave with this addAll.
        synchronized(list) {
            ListAdd.addAll(list, collection)
        }
        val found = ListUtils.toSet(collection)
        // The update job is launched before the empty check below, so it runs even when nothing
        // was fetched.
        val updateJob =
            CoroutineLauncher.launchJob(
                scope,
                null,
                null,
                RelayUpdateCoroutine(
                    input6 as LinkedHashMap<*, *>,
                    input2 as RelayFetcher,
                    input5 as Map<*, *>,
                    input1 as LinkedHashMap<*, *>,
                    input4 as RelayConnector,
                    found,
                    input3 as ArrayList<*>,
                    null,
                ),
                3,
            )
        // With no fetched subscriptions there is nothing to fetch or check, and the update job
        // keeps running.
        if (collection.isEmpty()) return
        val u1 = input2 as RelayFetcher
        val w1 = input4 as RelayConnector
        val g: Duration = u1.fetchTimeout
        // scoped waits for RelayFetchCoroutine to finish before the stored entries are loaded
        // below.
        CoroutineScopes.scoped(RelayFetchCoroutine(collection, resultMap, w1, u1, g, null, 1))
        val pending = input5 as Map<*, *>
        val stored = u1.loadExisting(pending.keys)
        // Every pending key is already stored, so the update is no longer needed.
        if (stored.size == pending.size) {
            updateJob.cancel(null)
        }
    }

    private suspend fun flagFollowUp() {
        val v = input3 as ViewStateHolder
        val r = input1 as CoroutineJob?
        if (r != null) {
            // Waiting for the previous job first means the flag is set only after that job has
            // finished.
            r.join()
        }
        val t = input2 as GuardedFlag
        val s = t.mutex as Mutex
        s.lock(null)
        try {
            t.flag = true
        } finally {
            s.unlock(null)
        }
        // The view is invalidated once when the flag is set and again after the deletion job, so
        // both states are shown.
        v.invalidate(true)
        val repository = input4 as NoteRepository
        val f = repository.jobRunner
        // The launch key is the note id prefixed with "deletions:".
        val s1 = StringUtils.concat("deletions:", input5 as String)
        val k =
            f.launchKeyed(
                s1,
                false,
                DeletionCoroutine(repository, input5 as String, input6 as Note, input7 as List<*>, null, 0),
            )
        // When launchKeyed returns null there is nothing to wait for, and the second invalidate
        // runs immediately.
        k?.join()
        v.invalidate(true)
    }
}
