/*
 * Signs an event, sends it to every non-hidden relay that reports a connection, waits for OK
 * answers until a deadline, and returns the accepting relays plus a status string for every other
 * relay. While the call runs, a per-event answer map is registered in pendingRequests under the
 * event id so that answers arriving elsewhere can be recorded. The finally block always removes
 * it.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.RelayUrl

class RelayManager {
    /**
     * This must be assigned before fetchRelayStatuses runs, since reading an unset lateinit
     * property throws.
     */
    @Volatile
    private lateinit var hiddenUrls: Set<String>

    // 未決リクエストを管理
    private val pendingRequests = ConcurrentHashMap<String, ConcurrentHashMap<String, OkAnswer>>()

    suspend fun fetchRelayStatuses(
        eventBuilder: EventBuilder,
        timeout: Duration
    ): PublishResult {
        val signed = signEvent(eventBuilder)
        val eventId = signed.id().toHex()
        val kind = signed.kind().asU16().toInt()
        val client = connectIfNeeded()
        val allRelays = relaysExcluding(client, hiddenUrls)
        connectRelays(client, allRelays)

        // 実際に接続できたリレーのみに送信
        val connectedRelaySet = getConnectedRelays(allRelays)
        val connectedRelays = mutableListOf<RelayUrl>()
        val unconnectedRelays = mutableListOf<RelayUrl>()

        for (url in allRelays) {
            // The trailing '/' is stripped so the URL matches the form used in the connected set;
            // a URL ending in '/' would otherwise count as unconnected.
            val domain = url.toString().trimEnd('/')
            if (domain in connectedRelaySet) {
                connectedRelays.add(url)
            } else {
                unconnectedRelays.add(url)
            }
        }

        // 未接続リレーのステータスを記録
        val unconnectedStatuses = unconnectedRelays.associate {
            it.toString() to "not connected"
        }

        // With nothing connected, the call returns before any pending request is registered. The
        // success list is empty and every relay reads "not connected".
        if (connectedRelays.isEmpty()) {
            val result = PublishResult(eventId, kind, emptyList(), unconnectedStatuses)
            logRelayStatus(result)
            return result
        }

        // 未決リクエストを登録
        val pendingResults = ConcurrentHashMap<String, OkAnswer>()
        pendingRequests[eventId] = pendingResults

        try {
            // 接続できたリレーを末尾の '/' を除いたURLで引けるようにする
            val relayUrlMap = connectedRelays.associateBy {
                it.toString().trimEnd('/')
            }

            // 送信状態追跡
            val pendingSends = ConcurrentHashMap<String, String>()

            // リレー送信
            connectedRelays.forEach { relay ->
                sendEventToRelay(pendingSends, signed, relay)
            }

            // OK応答を待機（期限は送信後から計測）
            val collectedResults = HashSet<PartialPublishResult>()
            // The timeout starts only after all sends are issued, so slow sends do not eat into
            // the wait.
            val startNanos = System.nanoTime()
            val endNanos = startNanos + timeout.toNanos()
            val deadline = Ref.LongRef()
            deadline.element = endNanos

            withContext(Dispatchers.IO) {
                collectRelayResponses(
                    deadline, relayUrlMap, endNanos,
                    pendingResults, pendingSends, collectedResults,
                    this@RelayManager, signed
                )
            }

            // A relay succeeds only if its recorded answer has accepted set to true. For the
            // others, the status is the answer's message, then the send state, then "no answer".
            // These keys have the '/' trimmed, while the unconnected keys keep the original URL
            // text.
            val successRelays = relayUrlMap.keys.filter { pendingResults[it]?.accepted == true }

            // 応答のない実際に接続できたリレーのステータスを設定
            val noAnswerStatuses = relayUrlMap.keys
                .filter { it !in successRelays }
                .associateWith { pendingResults[it]?.message ?: pendingSends[it] ?: "no answer" }

            // 受理したリレーがあれば後処理を実行（失敗は無視し、キャンセルのみ伝播）
            if (successRelays.isNotEmpty()) {
                try {
                    runInScope(ValidateEventJob(this, signed))
                    emitEvent(signed)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine can stop. Any other failure is
                    // dropped so the result is still returned.
                    throw e
                } catch (e: Exception) {
                }
            }

            // 未接続リレーのステータスも含めて返す
            val result = PublishResult(
                eventId, kind, successRelays,
                noAnswerStatuses + unconnectedStatuses,
            )
            logRelayStatus(result)
            return result

        } finally {
            // 未決リクエストを削除
            pendingRequests.remove(eventId)
        }
    }
}
