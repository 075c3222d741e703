/*
 * Keeps one list event of a given kind, signed by the account's key, in step between the local
 * event store, the relays and the app. load finds the newest such event, first in the local store
 * and otherwise from the relays. applyEvent splits it into public tags, private tagName values and
 * other private tags taken from its decoded content. sendUpdate applies an add or remove at once,
 * can first refresh from the relays, then builds and publishes a new event, and rolls the lists
 * back if that fails. Every state change reaches both the StateFlow and onChange through
 * publishState. The public methods hold mutex while they change the shared lists and timestamps.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.time.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp
import android.content.Context as SyncSettings
import unnamed.Clock as ValueProvider2
import unnamed.RelayManager as EventBroadcaster
import unnamed.SignerRejectedException as SigningRejectedException

/**
 * The public suspend methods take mutex before touching tags, pendingValues, excludedTags or the
 * timestamps, so a load, an incoming event and an update never interleave; syncRequested has its
 * own writeMutex.
 */
internal class ContactListSync(
    private val relay: EventBroadcaster,
    private val keySource: AccountKeys,
    kindCode: Int,
    private val tagName: String,
    private val clock: ValueProvider2,
    private val publisher: suspend (EventBuilder) -> PublishResult,
    private val timeout: Duration,
    private val retryDelay: Duration,
    private val scope: CoroutineScope,
    private val onChange: (Snapshot) -> Unit,
    private val settings: SyncSettings
) {
    /**
     * The mute-list sync as ProfileCache builds it: the account as an Account2 (its keys are read
     * through it) and the publish step as an EventSendLambda.
     */
    constructor(
        relay: EventBroadcaster, account: Account2, kindCode: Int, tagName: String, clock: ValueProvider2,
        publisher: EventSendLambda, timeout: Duration, retryDelay: Duration, scope: CoroutineScope,
        onChange: (Snapshot) -> Unit, settings: SyncSettings,
    ) : this(
        relay, Account2Keys(account), kindCode, tagName, clock, { builder -> publisher(builder) as PublishResult },
        timeout, retryDelay, scope, onChange, settings,
    )

    /**
     * toUShort keeps the low 16 bits, so a kindCode above 65535 wraps around; for example, 70000
     * becomes 4464.
     */
    private val kind = kindCode.toUShort()
    /**
     * This is the highest created-at seen or used. sendUpdate stamps new events at max(now,
     * lastTimestamp + 1); with now = 100 and lastTimestamp = 100 the event gets 101, so it is
     * always later than the last one.
     */
    private var lastTimestamp = 0L
    /**
     * This is the created-at of the last applied or successfully published event. handleEvent and
     * fetchLatest ignore any event that is not strictly newer.
     */
    private var lastEventAt = 0L
    /**
     * This is set when decryption could not be answered without a prompt. Loads with useCache
     * false then stop early until a load with useCache true clears it.
     */
    private var hasFailed = false
    /**
     * Nothing in this class resets this flag, so at most one background relay fetch is launched
     * per instance.
     */
    private var refreshScheduled = false
    private var syncRequested = false

    /**
     * Starts empty with contactsSynced false, so submit returns NOT_LOADED until a load succeeds.
     */
    private val stateFlow = MutableStateFlow(Snapshot(
        synced = emptyList(),
        pending = false,
        contactsSynced = false
    ))
    val state = stateFlow.asStateFlow()

    private val mutex = Mutex()
    private val writeMutex = Mutex()
    /**
     * resolveUrl turns the event content into tag lists, and postJson turns tag lists back into
     * content; both are built on keySource.
     */
    private val cache = IvUrlResolver(keySource)
    /**
     * These are the public tags of the last applied event. excludedTags holds the decoded tags
     * whose name is not tagName, which are republished unchanged. pendingValues holds the decoded
     * tagName values, with new additions placed first.
     */
    private var tags: List<List<String>> = emptyList()
    private var excludedTags: List<List<String>> = emptyList()
    private var pendingValues: List<String> = emptyList()

    /**
     * Tags shorter than two entries are skipped. For example, with tagName "p",
     * [["p","abc"],["t"]] gives ["abc"].
     */
    private val synced: List<String> get() = tags.filter { it.size >= 2 && it[0] == tagName }.map { it[1] }

    /**
     * Takes over the public tags of [event] and splits its decrypted content into
     * the values of [tagName] and all other tags.
     */
    private suspend fun applyEvent(event: Event, prompt: Boolean): ApplyResult {
        val createdAt = event.createdAt().asSecs().toLong()
        lastEventAt = createdAt
        lastTimestamp = maxOf(lastTimestamp, createdAt)
        tags = event.tags().toVec().map { it.asVec() }
        // The private lists are cleared first, so blank or undecodable content leaves no values
        // from an earlier event.
        pendingValues = emptyList()
        excludedTags = emptyList()
        val content = event.content()
        if (content.isBlank()) return ApplyResult.OK

        // prompt is passed through unchanged. Each DecryptResult maps one-to-one onto an
        // ApplyResult, and only Success fills the private lists.
        return when (val decrypted = cache.resolveUrl(content, prompt)) {
            is DecryptResult.Success -> {
                val decryptedTags = decrypted.value
                pendingValues = decryptedTags.filter { it.size >= 2 && it[0] == tagName }.map { it[1] }
                excludedTags = decryptedTags.filterNot { it.size >= 2 && it[0] == tagName }
                ApplyResult.OK
            }
            DecryptResult.NoSilentAnswer -> ApplyResult.NO_SILENT_ANSWER
            DecryptResult.Rejected -> ApplyResult.REJECTED
            DecryptResult.Unreadable -> ApplyResult.UNREADABLE
        }
    }

    /**
     * A removal drops the value from both the private list and the public tags. An addition only
     * goes to the front of the private list, and only if neither list has it. For example, with
     * pending [a] and synced [b]: adding c gives [c,a], adding b changes nothing, and removing b
     * drops the public tag for b.
     */
    private fun updateValue(value: String, remove: Boolean) {
        if (remove) {
            pendingValues = pendingValues.filter { it != value }
            tags = tags.filterNot { it.size >= 2 && it[0] == tagName && it[1] == value }
            return
        }
        if (value !in pendingValues && value !in synced) {
            pendingValues = listOf(value) + pendingValues
        }
    }

    /**
     * The load runs under mutex, but scheduleSync runs after the lock is released and guards
     * itself with writeMutex.
     */
    suspend fun refresh(useCache: Boolean) {
        mutex.withLock {
            load(useCache)
        }
        scheduleSync()
    }

    /**
     * Asks for only the newest event of this kind by the account's key.
     */
    private fun buildFilter(): Filter =
        Filter().kind(Kind(kind)).author(PublicKey.parse(keySource.publicKeyHex())).limit(1u)

    private suspend fun load(useCache: Boolean): LoadResult {
        if (useCache) {
            hasFailed = false
        }
        // Once a snapshot is marked loaded, no further loading happens; ALREADY tells sendUpdate
        // the data may be stale.
        if (stateFlow.value.contactsSynced) return LoadResult.ALREADY
        if (!useCache && hasFailed) return LoadResult.NOT_LOADED

        var event = relay.queryLocal(buildFilter()).firstOrNull()
        var loadedFromNetwork = false

        // A local hit is used right away, and one background fetch is started to update the store.
        if (event != null) {
            if (!refreshScheduled) {
                refreshScheduled = true
                scope.launch {
                    relay.fetchEvents(buildFilter(), timeout)
                }
            }
        } else {
            try {
                relay.fetchEvents(buildFilter(), timeout)
            } catch (error: CancellationException) {
                // Cancellation is rethrown so that it ends the caller instead of being reported as
                // a failed load.
                throw error
            } catch (error: Exception) {
                val empty = Snapshot(
                    synced = emptyList(),
                    pending = false,
                    contactsSynced = false
                )
                stateFlow.value = empty
                onChange(empty)
                return LoadResult.NOT_LOADED
            }
            // The fetched events themselves are not used; the event is read back by querying the
            // local store again.
            event = relay.queryLocal(buildFilter()).firstOrNull()
            loadedFromNetwork = true

            if (event == null) {
                val relays = relay.fetchRelayState()
                // With no event and no relay state, nothing can be trusted, so the result is not
                // loaded. With relays present, a missing event counts as an empty list.
                if (relays.isEmpty()) {
                    val empty = Snapshot(
                        synced = emptyList(),
                        pending = false,
                        contactsSynced = false
                    )
                    stateFlow.value = empty
                    onChange(empty)
                    return LoadResult.NOT_LOADED
                }
            }
        }

        if (event == null) {
            publishState(retry = true, loaded = true)
            return LoadResult.LOADED
        }

        // LOCAL and ALREADY make sendUpdate fetch the newest event before publishing, while LOADED
        // skips that step.
        val loadResult = if (loadedFromNetwork) LoadResult.LOADED else LoadResult.LOCAL

        // useCache also decides whether decryption may prompt.
        val applied = applyEvent(event, useCache)
        return when (applied) {
            ApplyResult.OK -> {
                publishState(retry = true, loaded = true)
                loadResult
            }
            ApplyResult.NO_SILENT_ANSWER -> {
                hasFailed = true
                publishState(retry = false, loaded = false)
                LoadResult.NOT_LOADED
            }
            // Unreadable content still counts as loaded, but pending becomes false, so submit then
            // returns UNAVAILABLE.
            ApplyResult.UNREADABLE -> {
                publishState(retry = false, loaded = true)
                loadResult
            }
            ApplyResult.REJECTED -> {
                publishState(retry = false, loaded = false)
                LoadResult.REJECTED
            }
        }
    }

    suspend fun handleEvent(event: Event) {
        mutex.withLock {
            // This also drops the echo of an event this instance published, because its created-at
            // was stored in lastEventAt.
            if (event.createdAt().asSecs().toLong() <= lastEventAt) return

            // The previous state is kept so a decrypt failure can be undone without publishing
            // anything.
            val prevTags = tags
            val prevExcluded = excludedTags
            val prevPending = pendingValues
            val prevLastEventAt = lastEventAt
            val prevLastTimestamp = lastTimestamp

            val applied = applyEvent(event, false)
            when (applied) {
                ApplyResult.OK -> {
                    publishState(retry = true, loaded = true)
                }
                ApplyResult.UNREADABLE -> {
                    publishState(retry = false, loaded = true)
                }
                ApplyResult.NO_SILENT_ANSWER,
                ApplyResult.REJECTED -> {
                    tags = prevTags
                    excludedTags = prevExcluded
                    pendingValues = prevPending
                    lastEventAt = prevLastEventAt
                    lastTimestamp = prevLastTimestamp
                }
            }
        }
    }

    /**
     * persisted true means a newer event was applied and replaced the lists; failure is null when
     * the caller may go on publishing.
     */
    private suspend fun fetchLatest(): SyncOutcome {
        try {
            coroutineScope {
                relay.fetchEvents(buildFilter(), timeout)
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            return SyncOutcome(persisted = false, failure = SubmitResult.FAILED)
        }
        val event = relay.queryLocal(buildFilter()).firstOrNull() ?: return SyncOutcome(persisted = false, failure = null)
        if (event.createdAt().asSecs().toLong() <= lastEventAt) return SyncOutcome(persisted = false, failure = null)
        // This may prompt, because it runs on behalf of a user's update.
        return when (applyEvent(event, true)) {
            ApplyResult.OK -> SyncOutcome(persisted = true, failure = null)
            ApplyResult.REJECTED,
            ApplyResult.NO_SILENT_ANSWER -> SyncOutcome(persisted = true, failure = SubmitResult.REJECTED)
            ApplyResult.UNREADABLE -> SyncOutcome(persisted = true, failure = SubmitResult.UNAVAILABLE)
        }
    }

    private suspend fun sendUpdate(value: String, add: Boolean, loadResult: LoadResult): SubmitResult {
        val remove = !add
        // These hold the lists as they were before the change and are restored on any failure or
        // cancellation.
        var currentTags = tags
        var currentPending = pendingValues
        updateValue(value, remove)

        // The lists are compared by content, so adding a value that is already present, or
        // removing one that is absent, succeeds without publishing.
        if (tags == currentTags && pendingValues == currentPending) {
            return SubmitResult.SUCCESS
        }

        // Shows the change at once, before any network work.
        publishState(retry = true, loaded = true)

        try {
            // The data may be stale here, so the newest event is fetched first; if a newer one was
            // applied, the same change is made again on top of it.
            if (loadResult == LoadResult.ALREADY || loadResult == LoadResult.LOCAL) {
                val sync = fetchLatest()
                val failure = sync.failure
                if (failure != null) {
                    tags = currentTags
                    pendingValues = currentPending
                    // The retry flag stays on unless the failure is UNAVAILABLE, and the loaded
                    // flag is cleared only when it is REJECTED.
                    publishState(
                        retry = failure != SubmitResult.UNAVAILABLE,
                        loaded = failure != SubmitResult.REJECTED
                    )
                    return failure
                }
                if (sync.persisted) {
                    currentTags = tags
                    currentPending = pendingValues
                    updateValue(value, remove)
                    publishState(retry = true, loaded = true)
                }
            }

            val timestamp = maxOf(clock.now().toLong(), lastTimestamp + 1)
            lastTimestamp = timestamp
            val submitResult = try {
                // The private content holds the other private tags plus a [tagName, value] pair
                // for each value; the public tags are copied as they are.
                val payloadTags = pendingValues.map { listOf(tagName, it) }
                val content = cache.postJson(excludedTags + payloadTags)
                val builder = EventBuilder(Kind(kind), content)
                    .tags(tags.map { Tag.parse(it) })
                    .customCreatedAt(Timestamp.fromSecs(timestamp.toULong()))
                val result = publisher(builder)
                // Counts as SUCCESS only if at least one relay accepted the event.
                if (result.hasSuccessRelays()) {
                    SubmitResult.SUCCESS
                } else {
                    SubmitResult.FAILED
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: SigningRejectedException) {
                SubmitResult.REJECTED
            } catch (error: SignerUnavailableException) {
                SubmitResult.UNAVAILABLE
            } catch (error: Exception) {
                SubmitResult.FAILED
            }

            // Recording the timestamp makes handleEvent ignore the relay echo of this event.
            if (submitResult == SubmitResult.SUCCESS) {
                lastEventAt = timestamp
            }
            if (submitResult != SubmitResult.SUCCESS) {
                tags = currentTags
                pendingValues = currentPending
                publishState(
                    retry = submitResult != SubmitResult.UNAVAILABLE,
                    loaded = true
                )
            }
            return submitResult
        } catch (error: CancellationException) {
            tags = currentTags
            pendingValues = currentPending
            publishState(retry = true, loaded = true)
            throw error
        }
    }

    /**
     * Subscribes to the account state for the next remote update when possible.
     */
    private suspend fun scheduleSync() {
        writeMutex.withLock {
            if (syncRequested) return
            val id = runCatching { relay.subscribe(buildFilter()) }.getOrNull()
            if (id != null) {
                syncRequested = true
                scope.launch {
                    delay(retryDelay)
                    runCatching { relay.unsubscribe(buildFilter()) }
                    writeMutex.withLock {
                        syncRequested = false
                    }
                }
            }
        }
    }

    /**
     * Toggles the value: it is added if neither list has it, and removed otherwise. It uses the
     * same guards as submit.
     */
    suspend fun isTagAvailable(value: String): SubmitResult = mutex.withLock {
        val loaded = load(true)
        if (loaded == LoadResult.REJECTED) return SubmitResult.REJECTED
        if (!stateFlow.value.contactsSynced) return SubmitResult.NOT_LOADED
        if (!stateFlow.value.pending) return SubmitResult.UNAVAILABLE
        val addedByContact = value !in pendingValues && value !in synced
        sendUpdate(value, addedByContact, loaded)
    }

    suspend fun submit(value: String, added: Boolean): SubmitResult = mutex.withLock {
        val loaded = load(true)
        // A rejected load, a snapshot that is not loaded, or a pending flag that is off each stop
        // the call before any change is made.
        if (loaded == LoadResult.REJECTED) return SubmitResult.REJECTED
        if (!stateFlow.value.contactsSynced) return SubmitResult.NOT_LOADED
        if (!stateFlow.value.pending) return SubmitResult.UNAVAILABLE
        sendUpdate(value, added, loaded)
    }

/**
 * Private values come first, then public ones, without duplicates. For example, pending [c,a] and
 * synced [a,b] give [c,a,b]. The StateFlow is set before onChange runs.
 */
private fun publishState(retry: Boolean, loaded: Boolean) {
    val snapshot = Snapshot(
        synced = (pendingValues + synced).distinct(),
        pending = retry,
        contactsSynced = loaded
    )
    stateFlow.value = snapshot
    onChange(snapshot)
}

}

/** An Account2's key operations as AccountKeys: signing and NIP-44 go through the account. */
private class Account2Keys(private val account: Account2) : AccountKeys {
    override fun publicKeyHex(): String = account.publicKeyHex()

    override suspend fun sign(event: UnsignedEvent2) = account.signEvent(event)

    override suspend fun encryptNip44(peerHex: String, content: String): String = account.nip44Encrypt(peerHex, content)

    override suspend fun decryptNip44(peerHex: String, payload: String): String? = account.nip44Decrypt(peerHex, payload)

    /**
     * Both decryptRemote and decryptLocal use the same account call as decryptNip44.
     */
    override suspend fun decryptRemote(peerHex: String, payload: String): String? = account.nip44Decrypt(peerHex, payload)

    override suspend fun decryptLocal(peerHex: String, payload: String): String = account.nip44Decrypt(peerHex, payload)
}
