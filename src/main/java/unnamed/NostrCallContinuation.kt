/*
 * Suspend extension functions that each forward one operation to a Nostr client, store, repository
 * or controller held by the receiver, mostly passing arguments through unchanged. A few add small
 * steps of their own: converting a collection before a call, computing a timestamp in seconds,
 * building a signer config, or turning a failure into false.
 */
package unnamed

import com.melneno.nostr.model.Note
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.RelayUrl
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
private typealias ls1 = kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?>

internal suspend fun ObservableHolder.observeValue(value: Any?, onChange: ls1) {
    // The holder is updated with value before the collector task is started, so the new value is
    // already in place when collection is handed over.
    update(value)
    pr2.S(HolderTask(this, 3), HolderCollector(onChange, this, null, 4))
}

/**
 * Everything the store holds is loaded, converted, and written with a single set, so readers of
 * the reference see either the old snapshot or the new one and never a partly built one.
 */
internal suspend fun AtomicReference<Any?>.refreshSnapshot(source: CacheSource) {
    set(g80.Y0(source.store.loadAll()))
}

internal suspend fun MutableStateFlow<Any?>.refreshState(source: CacheSource) {
    value = source.load()
}

internal suspend fun NostrClient.fetchAll(filter: Filter, timeout: Duration) {
    fetchEvents(filter, timeout, FetchOptionDefault)
}

internal suspend fun NostrClient.publishEventTo(urls: List<RelayUrl>, event: Event) =
    client.sendEventTo(urls, event)

/**
 * Any exception from adding the write relay comes back as false, the same as a refused relay, so
 * callers cannot tell the two apart.
 */
internal suspend fun NostrClient.fetchRemoteResult(url: RelayUrl): Boolean =
    runCatching { client.addWriteRelay(url) }.getOrDefault(false)

internal suspend fun NostrClient.subscribeWithFilter(urls: List<RelayUrl>, filter: Filter) =
    client.subscribeTo(urls, filter, null)

internal suspend fun NostrClient.subscribeWithList(urls: ArrayList<RelayUrl>, filter: Filter) =
    client.subscribeTo(urls, filter, null)

// Loads text notes (kind 1) written by the given authors.
internal suspend fun FeedRepository.loadNotesByAuthors(relays: List<RelayUrl>, authors: List<PublicKey>) {
    nostrClient.fetchEventsFrom(relays, buildFilter(oa.Q(1), authors, null), timeout, null)
}

// Loads the contact list (kind 3) published by the given key.
internal suspend fun FollowRepository.loadContactList(key: String, pubkey: PublicKey) =
    nostrClient.fetchLatest(key, withKind(3, null, Filter()).pubkey(pubkey), timeout)

internal suspend fun EventLoader.streamEvents(filter: Filter, request: EventRequest) =
    vh6.u(
        EventStreamTask(
            FetchOptionMatch(b41.H(request.target)),
            timeout,
            nostrClient,
            filter,
            EventLoaderTask(this, request, null, 17),
            null
        )
    )

internal suspend fun EventLoader.collectEvents(filter: Filter, key: String) =
    collectFrom(nostrClient, filter, timeout, EventLoaderTask(this, key, null, 18))

internal suspend fun ProfileRepository.fetchWithTimeout(filter: Filter, timeout: Duration) {
    nostrClient.fetchEvents(filter, timeout)
}

internal suspend fun SignerManager.saveAmberSigner(pubkey: String, packageName: String) {
    val store = signerStore
    // The Amber signer type is fixed here; only the pubkey and package name come from the caller.
    val config = SignerConfig(pubkey, SignerType.AMBER, packageName)
    j81.y(store.context, SignerConfigTask(config, null, 14))
}

internal suspend fun SignerManager.recordLogin(account: Account, info: AccountInfo) {
    // Login time is stored in whole Unix seconds: integer division drops the milliseconds, so
    // 12_999 ms becomes 12.
    touchAccount(accountDao, account.pubkeyHex(), System.currentTimeMillis() / 1000L, info)
}

// Only stored metadata that parses as a JSON object is returned.
internal suspend fun ProfileRepository.loadMetadataJson(account: Account) =
    fetchProfileJson(account.pubkeyHex())
        ?.takeIf { json -> runCatching { Json.parseToJsonElement(json) is JsonObject }.getOrDefault(false) }
        ?.let { parseMetadata(it) }

internal suspend fun ThreadLoader.loadThreadEvents(request: ThreadRequest, feed: FeedRepository) =
    loadThread(request, feed)

internal suspend fun EventFetcher.fetchByIds(filter: Filter, ids: List<String>) {
    nostrClient.fetchEvents(filter, option = FetchOptionSet(g80.Y0(ids)))
}

internal suspend fun ReactionController.sendReactionTo(note: Note, emoji: String) =
    noteActions.react(note, emoji)
