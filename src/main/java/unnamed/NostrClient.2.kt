package unnamed

import android.util.Log
import kotlinx.coroutines.delay
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import java.util.concurrent.CancellationException

class NostrClient {

    suspend fun queryLatestEvent(e: Event): Event? {
        // Only replaceable kinds are queried; any other kind returns null without a query.
        val f = when (e.kind().asU16().toInt()) {
            // Kinds 0, 3 and 10000–19999 are replaceable, so one event per author and kind is kept
            // and limit 1 fetches the current one.
            0, 3, in 10000..19999 ->
                Filter().kind(e.kind()).author(e.author()).limit(1u)

            // parameterized replaceable events are identified by their "d" tag
            in 30000..39999 -> {
                // The first tag whose first element is "d" gives the identifier; a missing tag or
                // value gives an empty identifier.
                val d = e.tags().toVec().map { it.asVec() }
                    .firstOrNull { it.firstOrNull() == "d" }?.getOrNull(1) ?: ""
                Filter().kind(e.kind()).author(e.author()).identifier(d).limit(1u)
            }

            else -> return null
        }
        return fetchLatest(f).firstOrNull()
    }

    suspend fun republishById(noteId: String): DeliveryResult {
        val e = disconnectRelay(noteId) ?: error("Note nicht in der Datenbank")
        return publishEvent(e)
    }

    suspend fun runRelaySyncLoop() {
        while (true) {
            delay(limit.toLong())
            try {
                val desired = awaitReady()
                // Bookkeeping for relays that are no longer wanted is dropped.
                relayMap.keys.retainAll(desired.d)
                failedUrls.retainAll(desired.d)
                runOnContext {
                    val current = connectedUrls.states.value.toMutableSet()
                    val toDrop = current.filter { it !in desired.d }
                    if (toDrop.isNotEmpty()) {
                        try {
                            connectedUrls.disconnectRelays(desired.b)
                        } catch (_: Exception) {
                        }
                        current.removeAll(toDrop.toSet())
                        connectedUrls.updateStates(current)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                // ignored; the next round tries again
            }
        }
    }

    suspend fun replaceEvent(old: Event, new: Event?) {
        // Delete and save fail independently, so a failed delete still saves the new event; a null
        // new only deletes.
        try {
            val d = Filter().id(old.id())
            client.database().delete(d)
        } catch (_: Throwable) {
        }
        if (new == null) return
        try {
            client.database().saveEvent(new)
        } catch (_: Throwable) {
        }
    }

    suspend fun notificationLoop() {
        var backoff = 0L
        while (!running) {
            val t0 = System.currentTimeMillis()
            val err: Exception? = try {
                client.handleNotifications(notificationHandler); null
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it ends the loop instead of being treated as a
                // failed run.
                throw e
            } catch (e: Exception) {
                e
            }
            if (running) return
            // a run that lasted long enough resets the backoff
            if (System.currentTimeMillis() - t0 > 5000L) backoff = 0L
            Log.w("Melneno", "notification loop ended (${err?.message ?: "returned"}), restarting in ${backoff} ms")
            if (backoff > 0) delay(backoff)
            // Backoff runs 0, 100, 200, 400 … up to 5000 ms, so the first restart is immediate.
            backoff = if (backoff == 0L) 100L else (backoff * 2).coerceAtMost(5000L)
            if (!running) lastRequestTime.incrementAndGet()
        }
    }

    suspend fun submitEvent(e: Event) {
        runOnContext { client.sendEvent(e) }
    }

    suspend fun publishEvent(e: Event): DeliveryResult {
        return try {
            val desired = awaitReady()
            val relays = desired.b
            syncRelays(relays, false)
            val up = connectedRelays(relays)
            val ready = relays.filter { it.toString().normalizeRelayKey('/') in up }
            val pending = relays.filter { it.toString().normalizeRelayKey('/') !in up }
            // without any connected relay the event goes to all of them
            val sendTo = if (ready.isNotEmpty()) ready else relays
            val out = runOnContext { client.sendEventTo(sendTo, e) }
            val notConnected: Map<String, String> =
                if (ready.isEmpty()) emptyMap() else pending.associate { it.toString() to "not connected" }
            // On a duplicate key the "not connected" entry wins.
            val failed = out.failed.mapKeys { it.key.toString() } + notConnected
            DeliveryResult(e.id().toHex(), e.kind().asU16().toInt(), out.success.map { it.toString() }, failed).also { logResult(it) }
        } catch (ce: CancellationException) {
            throw ce
        } catch (ex: Exception) {
            // A failure before or during sending reports no successes and one "*" entry.
            DeliveryResult(e.id().toHex(), e.kind().asU16().toInt(), emptyList(), mapOf("*" to (ex.message ?: "send failed"))).also { logResult(it) }
        }
    }
}
