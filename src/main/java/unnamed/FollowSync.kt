/*
 * The account's follow list (NIP-02, kind 3): reads the newest own contact list from the relays
 * and the local store, and follows or unfollows by publishing a new version with the same content
 * and every other tag kept, a "p" tag added or removed. Writes run one at a time; a list no relay
 * took changes nothing here. ProfileLoader names it KeyScope. It writes the account's mute list
 * (kind 10000) the same way (updateMute), for the screens' mute actions (ContactFeed).
 */
package unnamed

import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

class FollowSync(
    private val engine: RelayManager,
    private val signer: AccountKeys,
) {
    private val timeout = Duration.ofSeconds(8)
    private val mutex = Mutex()

    /** The followed pubkeys of the newest list seen; null until one was read. */
    private val _follows = MutableStateFlow<Set<String>?>(null)
    val follows: StateFlow<Set<String>?> = _follows.asStateFlow()

    fun contactListFlow(): StateFlow<Set<String>?> = follows

    private fun filter(): Filter = Filter().kind(Kind(3u)).author(PublicKey.parse(signer.publicKeyHex())).limit(1u)

    /** Follows [target]; true once a list with it was published, or when it was already followed. */
    suspend fun follow(target: String): Boolean = update { tags ->
        if (tags.any { it.size >= 2 && it[0] == "p" && it[1] == target }) null else tags + listOf(listOf("p", target))
    }

    /**
     * Follows every one of [targets] not followed yet with one new list (a follow pack or people
     * list followed whole); true once it was published, or when all were followed already.
     */
    suspend fun followAll(targets: Collection<String>): Boolean = update { tags ->
        val followed = pubkeys(tags)
        val added = targets.filter { it !in followed }.distinct()
        if (added.isEmpty()) null else tags + added.map { listOf("p", it) }
    }

    /**
     * Reads the newest own list from the relays and the local store into [follows] and gives its
     * followed pubkeys; null when no list was found anywhere.
     */
    suspend fun load(): Set<String>? = mutex.withLock {
        engine.fetchEvents(filter(), timeout)
        val latest: Event = engine.fetchLatestEvent(filter()).firstOrNull() ?: return@withLock _follows.value
        pubkeys(latest.tags().toVec().map { it.asVec() }).also { _follows.value = it }
    }

    suspend fun unfollow(target: String): Boolean = update { tags ->
        if (tags.none { it.size >= 2 && it[0] == "p" && it[1] == target }) null
        else tags.filterNot { it.size >= 2 && it[0] == "p" && it[1] == target }
    }

    /**
     * Fetches the newest own list first, so a change made on another device is not overwritten;
     * when neither the relays nor the store have one, a new list starts empty.
     */
    private suspend fun update(change: (List<List<String>>) -> List<List<String>>?): Boolean = mutex.withLock {
        engine.fetchEvents(filter(), timeout)
        val latest: Event? = engine.fetchLatestEvent(filter()).firstOrNull()
        // With no list anywhere and no relay to ask, a new list would replace the one on the relays.
        if (latest == null && engine.connectedUrls().isEmpty()) return@withLock false
        val tags = latest?.tags()?.toVec()?.map { it.asVec() } ?: emptyList()
        if (latest != null) _follows.value = pubkeys(tags)
        val changed = change(tags) ?: return@withLock true
        // created_at stays above the replaced list's even when the clock lags behind it.
        val createdAt = maxOf(System.currentTimeMillis() / 1000, (latest?.createdAt()?.asSecs()?.toLong() ?: 0L) + 1)
        val result = engine.publishEvent(
            EventBuilder(Kind(3u), latest?.content() ?: "")
                .tags(changed.map { Tag.parse(it) })
                .customCreatedAt(Timestamp.fromSecs(createdAt.toULong()))
        )
        if (!result.hasSuccessRelays()) return@withLock false
        _follows.value = pubkeys(changed)
        written.tryEmit(signer.publicKeyHex())
        true
    }

    /**
     * The account's mute list (NIP-51, kind 10000), written the way [follow] writes the follow
     * list: adds ([mute]) or removes the public [tag] entry [value] ("p" an author, "e" the root
     * note of a thread), keeping the list's encrypted private part and every other tag as they are.
     * True once a list with the change went out, or when there was nothing to change; a value muted
     * only in the private part is left there.
     */
    suspend fun updateMute(tag: String, value: String, mute: Boolean): Boolean = mutex.withLock {
        val filter = Filter().kind(Kind(10000u)).author(PublicKey.parse(signer.publicKeyHex())).limit(1u)
        engine.fetchEvents(filter, timeout)
        val latest: Event? = engine.fetchLatestEvent(filter).firstOrNull()
        // With no list anywhere and no relay to ask, a new list would replace the one on the relays.
        if (latest == null && engine.connectedUrls().isEmpty()) return@withLock false
        val tags = latest?.tags()?.toVec()?.map { it.asVec() } ?: emptyList()
        val listed = tags.any { it.size >= 2 && it[0] == tag && it[1] == value }
        if (listed == mute) return@withLock true
        val changed = if (mute) tags + listOf(listOf(tag, value))
        else tags.filterNot { it.size >= 2 && it[0] == tag && it[1] == value }
        val createdAt = maxOf(System.currentTimeMillis() / 1000, (latest?.createdAt()?.asSecs()?.toLong() ?: 0L) + 1)
        engine.publishEvent(
            EventBuilder(Kind(10000u), latest?.content() ?: "")
                .tags(changed.map { Tag.parse(it) })
                .customCreatedAt(Timestamp.fromSecs(createdAt.toULong()))
        ).hasSuccessRelays()
    }

    companion object {
        /** The accounts (pubkeys) whose follow list went out from here, for the screens that read it (the home feed). */
        @JvmField val written = kotlinx.coroutines.flow.MutableSharedFlow<String>(extraBufferCapacity = 16)
    }

    private fun pubkeys(tags: List<List<String>>): Set<String> =
        tags.filter { it.size >= 2 && it[0] == "p" }.map { it[1] }.toSet()
}
