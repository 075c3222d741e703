/*
 * The account's direct messages as SessionController runs them (SessionController.java builds it
 * over the Account's message database [storage], relay client [client] and key): the inbox sync that
 * fetches the account's gift wraps from its relays, opens them and keeps the messages in the
 * database (what the first commit's RelaySyncer does), the conversation list's state
 * (ConversationState through FollowListLoader: a peer the account doesn't follow and never
 * answered is a message request), the unread count of the Messages tab, and the chat's messages
 * and send (and a failed message's retry). NIP-17 messages go to the account's own relays for both wraps (the recipient's and the
 * self copy): the session keeps no store of other accounts' DM relays.
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.Profile
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Supplier
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatSession(
    @JvmField val storage: AccountDatabase,
    @JvmField val client: RelayManager,
    @JvmField val scope: CoroutineScope,
    @JvmField val key: String,
    @Suppress("UNUSED_PARAMETER") options: SessionOptions,
    /** Run in [scope] when a sync fails (SessionController's ErrorHandler kind 19 shows the load error). */
    private val onError: Function2<CoroutineScope, Continuation<*>, Any?>,
) {
    private val store: AppDatabase = storage.messages
    private val fetcher = DirectMessageFetcher(client)
    private val checkpoints = object : SyncCheckpointStore {
        private val marks = ConcurrentHashMap<String, Long>()
        override fun lastSyncedAt(key: String): Long? = marks[key]
        override fun markSynced(key: String, at: Long) { marks[key] = at }
    }
    /** The peers' profiles: those the database holds, the others as the relays answer. */
    private val profiles = ProfileStore(client, emptyList())
    private val loader = FollowListLoader(
        store, profiles, NostrRepository(client, Supplier { emptySet<String>() }, checkpoints),
        Any(), Any(), Any(), Any(), Any(), Any(), null,
    )

    /** Bumped each time the stored messages change, so the list, the chat and the counts read again. */
    @JvmField val changes = MutableStateFlow(0)

    private val stateFlow = MutableStateFlow(ConversationState(emptyList(), emptyList(), true, false, emptySet(), emptyMap(), 0, null))
    val state: StateFlow<ConversationState> = stateFlow.asStateFlow()

    /** The Messages tab's count: incoming messages not answered yet, and wraps not opened yet. */
    @JvmField val unread = MutableStateFlow(0)

    /** The keys the account follows; loaded once (ChatAction kind 1). */
    @Volatile private var following: Set<String>? = null

    /**
     * Fetches the wraps addressed to the account since the last sync (less two days: a wrap's time
     * is set up to two days back), opens those not stored yet and stores their messages; a wrap
     * that doesn't open for this account is left. True when a message was stored.
     */
    suspend fun sync(): Boolean {
        val started = System.currentTimeMillis() / 1000
        val last = withContext(Dispatchers.IO) {
            store.readableDatabase.rawQuery("SELECT value FROM sync_state WHERE key = ?", arrayOf(DmStore.LAST_SYNC))
                .use { if (it.moveToFirst()) it.getLong(0) else 0L }
        }
        var stored = false
        // The pool's fetch over the account's relays: the fetcher's own syncMessages asks the
        // relays by name through the manager's explicit-relay path, which gives nothing on the
        // session's manager (its relays are connected through the pool).
        val wraps = client.requestEvents(fetcher.buildDmFilter(if (last > 0) last - TWO_DAYS else 0L), fetcher.timeout)
        for (event in wraps) {
            if (store.isProcessed(event.id().toHex())) continue
            val message = (fetcher.unwrapGiftWrap(event, false) as? Ok)?.message ?: continue
            val state = if (message.isOutgoing) MessageState.SENT else MessageState.RECEIVED
            val record = MessageRecord(message.id, message.remotePubkey, message.isOutgoing, message.text,
                message.timestamp, started, state, message.wrapEventId)
            if (store.insertMessage(record)) stored = true
        }
        withContext(Dispatchers.IO) { store.updateTimestamp(started, DmStore.LAST_SYNC) }
        if (stored) changed()
        return stored
    }

    /** Syncs now and then every [SYNC_INTERVAL_MS] while [scope] lives (ChatAction kind 0). */
    suspend fun syncLoop() {
        while (true) {
            try {
                // A request sent before the relays are up would wait out its timeout for nothing.
                client.connectionsActive.first { it }
                sync()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The relays may be out of reach for now: the list says so, and the next round tries again.
                @Suppress("UNCHECKED_CAST")
                scope.launch(block = onError as suspend CoroutineScope.() -> Unit)
            }
            delay(SYNC_INTERVAL_MS)
        }
    }

    /** Loads the keys the account follows, then the list again (ChatAction kind 1). */
    suspend fun loadFollowing() {
        following = try { loader.loadFollowingIds() } catch (e: CancellationException) { throw e } catch (e: Exception) { emptySet() }
        reload()
    }

    /**
     * Reads the list again each time the stored messages change (ChatAction kind 2), and as the
     * peers' profiles the list asked for come from the relays (a read names only the profiles the
     * database holds then: a peer the account never looked at otherwise showed as a short key).
     */
    suspend fun watch(): Unit = coroutineScope {
        launch { profiles.updatesFlow.collect { reload() } }
        changes.collect { reload() }
    }

    /** Rebuilds the conversation list and the unread count from the database. */
    suspend fun reload() {
        val follows = following ?: emptySet()
        val items = loader.loadFollowItems(store.conversations(), follows)
        val (requests, conversations) = items.partition { it.request }
        val profiles: Map<String, Profile> = items.associate { it.conversation.pubkey to it.profile }
        stateFlow.value = ConversationState(conversations, requests, following == null, false, follows, profiles, requests.size, null)
        unread.value = DmStore(storage).countUnread(store)
    }

    /** Shows that the messages could not be loaded, until the list is read again. */
    fun showLoadError() {
        stateFlow.value = stateFlow.value.copy(isLoading = false, error = StringResource(R.string.messages_error_load, emptyList<Any>()))
    }

    /** The messages exchanged with [peer], oldest first. */
    suspend fun messagesWith(peer: String): List<MessageRecord> = withContext(Dispatchers.IO) {
        store.readableDatabase.rawQuery(
            "SELECT rumor_id, peer, outgoing, content, created_at, received_at, status, wrap_id FROM messages " +
                "WHERE peer = ? ORDER BY created_at, rumor_id",
            arrayOf(peer),
        ).use { cursor ->
            val list = ArrayList<MessageRecord>()
            while (cursor.moveToNext()) list.add(AppDatabase.readMessage(cursor))
            list
        }
    }

    /**
     * Sends [text] to [peer] gift-wrapped and stores it as sent, or as failed when no relay took
     * the recipient's wrap; a blank text is not sent (null).
     */
    suspend fun send(peer: String, text: String): MessageState? {
        if (text.isBlank()) return null
        val relays = client.currentRelayUrls()
        val result = fetcher.sendDirectMessage(peer, text, relays, relays)
        val state = if (result.sentToPeer) MessageState.SENT else MessageState.FAILED
        store.insertMessage(MessageRecord(result.rumorId, peer, true, text, result.createdAt,
            System.currentTimeMillis() / 1000, state, result.selfWrapId))
        changed()
        return state
    }

    /**
     * Sends the failed [message] again (the chat's retry); the failed row gives way to the new
     * send's row, sent or failed. Null for a message that didn't fail.
     */
    suspend fun retry(message: MessageRecord): MessageState? {
        if (!message.outgoing || message.status != MessageState.FAILED) return null
        val state = send(message.peer, message.content)
        withContext(Dispatchers.IO) { store.writableDatabase.delete("messages", "rumor_id = ?", arrayOf(message.rumorId)) }
        changed()
        return state
    }

    private fun changed() {
        changes.value = changes.value + 1
    }

    companion object {
        const val TWO_DAYS = 2 * 24 * 3600L
        const val SYNC_INTERVAL_MS = 5_000L
    }
}
