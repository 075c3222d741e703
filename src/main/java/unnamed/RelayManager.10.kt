/*
 * Publishes one stored note to a list of relay URLs and reports per-relay success or failure as a
 * PublishResult. Each URL is parsed, filtered by RelayPolicy and turned into a key without
 * trailing slashes. It is then treated as already usable or as one that must be connected first.
 * Client work runs through withClient task objects, and overlapping calls read and update the
 * shared sets below at the same time. A finally block hands the connected list and claimed keys to
 * ReleaseRelaysTask, even when the coroutine is cancelled.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.SendEventOutput

class RelayManager(
    private val dispatcher: CoroutineDispatcher,
) {
    private val connectMutex = Mutex()

    /**
     * Read under connectMutex, so the membership test and the check task that follows run as one
     * step.
     */
    private val activeRelays: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Shared across calls: a key is claimed only by the call whose add succeeds, so concurrent
     * sends to the same relay claim it once.
     */
    private val temporaryRelays: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Only its keys are read here, and any recorded key counts the relay as reachable.
     */
    private val relayStates = ConcurrentHashMap<String, Any>()

    /**
     * Sends the stored event of [noteId] to [relayUrls]. Relays that are neither active,
     * configured nor known are connected for this call only and released afterwards.
     */
    suspend fun sendNoteToRelays(relayUrls: List<String>, noteId: String, timeout: Duration): PublishResult {
        val event = loadNoteEvent(noteId)
            ?: return PublishResult(noteId, 0, emptyList(), mapOf("*" to "Note nicht in der Datenbank"))
        val kind = event.kind().asU16().toInt()
        val configuredRelays = currentRelayConfig().relays.keys
        val reachable = ArrayList<RelayUrl>()
        val newRelays = ArrayList<RelayUrl>()
        val connected = ArrayList<RelayUrl>()
        val claimed = ArrayList<String>()
        val needsRelease = Ref.BooleanRef()
        try {
            for (raw in relayUrls) {
                val url = runCatching { RelayUrl.parse(raw.trim()) }.getOrNull() ?: continue
                if (RelayPolicy.isExcluded(url.toString())) continue
                val key = url.toString().trimEnd('/')
                val active = connectMutex.withLock {
                    if (activeRelays.contains(key)) {
                        withClient<Any?>(RelayCheckTask(this, url, null, 0))
                        true
                    } else {
                        false
                    }
                }
                if (active || configuredRelays.contains(key) || relayStates.containsKey(key)) {
                    reachable.add(url)
                    continue
                }
                // add returns false when another call already holds the key, and then the key
                // stays out of claimed, so this call does not pass it on for release.
                if (temporaryRelays.add(key)) {
                    claimed.add(key)
                }
                needsRelease.element = true
                connected.add(url)
                val outcome: Result<Boolean> = withClient(ClientTask(this, url, null, 8))
                // A failed outcome leaves the relay in connected but not in reachable, so it is
                // released but never sent to.
                if (outcome.getOrNull() == false) {
                    // Nothing to release for this relay
                    connected.remove(url)
                    reachable.add(url)
                } else if (outcome.isSuccess) {
                    newRelays.add(url)
                    reachable.add(url)
                }
            }
            // recordResult is skipped here, so a list with no reachable relay yields an empty
            // result that is not stored.
            if (reachable.isEmpty()) {
                return PublishResult(noteId, kind, emptyList(), emptyMap())
            }
            if (newRelays.isNotEmpty()) {
                withClient<Any?>(AddRelaysTask(null, this, newRelays))
            }
            if (newRelays.isNotEmpty()) {
                withClient<Any?>(ClientTask(reachable, timeout, this, null, 7))
            }
            // Example: reachable [a, b] with only a online sends to a and reports b as "not
            // connected".
            val online = reachable.filter { withClient<Boolean>(RelayCheckTask(this, it, null, 1)) }
            val notConnected = (reachable - online.toSet()).associate { it.toString() to "not connected" }
            if (online.isEmpty()) {
                val result = PublishResult(noteId, kind, emptyList(), notConnected)
                recordResult(result)
                return result
            }
            val output: SendEventOutput = withClient(ClientTask(this, online, event, null, 9))
            val result = PublishResult(
                noteId,
                kind,
                output.success.map { it.toString() },
                output.failed.mapKeys { it.key.toString() } + notConnected,
            )
            recordResult(result)
            return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return PublishResult(noteId, kind, emptyList(), mapOf("*" to (e.message ?: "send failed")))
        } finally {
            // NonCancellable lets the release finish after cancellation, and the dispatcher keeps
            // it on the manager's own dispatcher.
            withContext(
                NonCancellable + dispatcher,
                ReleaseRelaysTask(connected, needsRelease, this, claimed, null),
            )
        }
    }
}
