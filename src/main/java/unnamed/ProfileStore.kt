/*
 * Keeps an in-memory map of Nostr profiles keyed by hex public key, filled from the client's local
 * event store and from relay requests for kind-0 metadata events. Reads such as loadProfiles
 * answer at once from the cache or store and queue keys that are unseen or stale. enqueueKeys
 * starts one batch loop, which drains the queue every 150 ms and syncs each batch in client.scope.
 * lastFetched stamps keys when they are queued or read, and shouldFetch uses those stamps to limit
 * repeat fetches. updateCache merges results under a mutex and emits only the entries that changed
 * on updatesFlow.
 */
package unnamed

import com.melneno.nostr.model.Profile
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import unnamed.RelayManager as EventBroadcaster
import unnamed.addTemporaryRelays as collectFailures
import unnamed.removeTemporaryRelays as broadcast

class ProfileStore(
  private val client: EventBroadcaster,
  private val relayUrls: List<String>,
) : ProfileClient {
  /**
   * Epoch seconds, the unit that lastFetched and every TTL comparison use.
   */
  private val clock: () -> Long = { System.currentTimeMillis() / 1000 }
  /**
   * Request time limit used by syncProfiles, both for the default request and for the extra
   * relays.
   */
  private val timeout = Duration.ofSeconds(4)
  private val profileCache = MutableStateFlow<Map<String, Profile>>(emptyMap())

  /** The profiles held, by public key: the same flow as profileCache, for the quote card (Java). */
  @JvmField val profilesFlow: MutableStateFlow<Map<String, Profile>> = profileCache

  /**
   * Per key, the epoch second at which it was last queued or read; a missing entry means it has
   * never been fetched.
   */
  private val lastFetched = ConcurrentHashMap<String, Long>()
  /**
   * Without subscribers, an emit on this replay-less flow is dropped rather than suspending; with
   * slow subscribers, up to 16 emits are buffered before emit suspends.
   */
  private val updates = MutableSharedFlow<Map<String, Profile>>(extraBufferCapacity = 16)
  val updatesFlow = updates.asSharedFlow()
  private val mutex = Mutex()
  /**
   * The set drops duplicate keys and keeps insertion order; it is guarded by its own monitor,
   * which also guards metadataJob.
   */
  private val pendingKeys = linkedSetOf<String>()
  /**
   * Non-null only while a runBatchLoop coroutine is active, so at most one loop drains pendingKeys
   * at a time.
   */
  private var metadataJob: Job? = null

  fun metadataFilter(authors: List<String>): Filter =
    try {
      // Builds the filter from JSON {"kinds":[0],"authors":[...]}; if fromJson throws, the builder
      // path is used instead and silently drops keys that PublicKey.parse rejects.
      Filter.fromJson(
        buildJsonObject {
          put("kinds", JsonArray(listOf(JsonPrimitive(0))))
          put("authors", JsonArray(authors.map { JsonPrimitive(it) }))
        }.toString(),
      )
    } catch (_: Exception) {
      Filter()
        .kinds(listOf(Kind(0u)))
        .authors(authors.mapNotNull { runCatching { PublicKey.parse(it) }.getOrNull() })
    }


  // Drains the pending keys every 150 ms until none are left.
  suspend fun runBatchLoop() {
    // The first wait lets keys from several calls gather into one batch.
    delay(150)
    while (true) {
      val batch = synchronized(pendingKeys) {
        if (pendingKeys.isEmpty()) {
          // Clearing the job under the same lock as enqueueKeys means a key added after this point
          // starts a new loop instead of being stranded.
          metadataJob = null
          return
        }
        pendingKeys.toList().also {
          pendingKeys.clear()
          // Stamping while still under the lock makes shouldFetch treat these keys as recent, so
          // they are not queued again while their sync runs.
          markFetched(it)
        }
      }
      // Each batch runs in its own coroutine, so a slow sync does not hold up the next drain.
      client.scope.launch { syncProfilesSafely(batch) }
      delay(150)
    }
  }

  fun shouldFetch(
    ttlSeconds: Long,
    nowSeconds: Long,
    pubkey: String,
    hasCache: Boolean,
  ): Boolean {
    val last = lastFetched[pubkey]
    // With a cache entry the TTL applies strictly: last=1000, ttl=3600 refetches only from
    // now=4601. Without one a fixed 600 s applies inclusively, so it refetches from now=1600.
    return last == null ||
      (hasCache && last + ttlSeconds < nowSeconds) ||
      (!hasCache && last + 600 <= nowSeconds)
  }

  fun enqueueKeys(keys: ArrayList<String>) {
    // Only full-match lowercase 64-char hex keys are queued; uppercase or short keys are ignored
    // without error.
    val clean = keys.filter { hexKeyPattern.matches(it) }
    if (clean.isEmpty()) return
    synchronized(pendingKeys) {
      pendingKeys.addAll(clean)
      if (metadataJob == null) {
        metadataJob = client.scope.launch { runBatchLoop() }
      }
    }
  }

  suspend fun fetchFromRelays(
    authors: List<String>,
    timeLimit: Duration,
  ) {
    if (authors.isEmpty()) return
    if (relayUrls.isEmpty()) return
    val urls = relayUrls.map { it.trim().trimEnd('/') }
    val targets = urls - client.fetchValue().toSet()
    if (targets.isEmpty()) return
    // Whatever collectFailures returns is always passed to broadcast in the finally block, even
    // when the request throws or is cancelled.
    val added = client.collectFailures(targets)
    try {
      coroutineScope { client.requestEvents(metadataFilter(authors), timeLimit, targets) }
    } finally {
      client.broadcast(added)
    }
  }




  suspend fun refreshProfile(pubkey: String, timeLimit: Duration): Profile {
    val hasProfile = profileCache.value.containsKey(pubkey) ||
      queryProfiles(listOf(pubkey)).isNotEmpty()
    // The key is stamped before launching, so the getCachedProfile call below sees it as fresh and
    // does not queue it a second time.
    if (hexKeyPattern.matches(pubkey) && shouldFetch(3600L, clock(), pubkey, hasProfile)) {
      markFetched(listOf(pubkey))
      val job = client.scope.launch { syncProfilesSafely(listOf(pubkey)) }
      withContext(client.dispatcher2) {
        // On timeout the wait yields null rather than throwing; the sync keeps running, and this
        // call returns whatever is cached now.
        withTimeoutOrNull(timeLimit.toMillis()) { job.join() }
      }
    }
    return getCachedProfile(pubkey, 3600L)
  }

  suspend fun fetchMetadataJson(pubkey: String, duration: Duration): String? {
    val filter = Filter().kind(Kind(0u)).author(PublicKey.parse(pubkey)).limit(1u)

    // The default request comes first, then the local store is read; only if it still has no event
    // are the extra relays tried.
    coroutineScope { client.requestEvents(filter, duration) }

    client
      .fetchEvents(filter)
      .firstOrNull()
      ?.let { return it.content() }

    fetchFromRelays(listOf(pubkey), duration)

    return client.fetchEvents(filter).firstOrNull()?.content()
  }

  suspend fun getCachedProfile(
    pubkey: String,
    ttlSeconds: Long,
  ): Profile {
    val result = loadProfiles(listOf(pubkey), ttlSeconds)
    // getValue cannot fail here, because loadProfiles maps every requested key, falling back to a
    // bare-key profile.
    return result.getValue(pubkey)
  }

  suspend fun loadProfiles(pubkeys: Collection<String>, ttlSeconds: Long): Map<String, Profile> {
    val keys = pubkeys.toList()
    val cache = profileCache.value
    val missing = keys.filter { !cache.containsKey(it) }
    val fetched = queryProfiles(missing)
      // Store hits for uncached keys are added without replacing any entries already cached.
      putCache(fetched)
    val now = clock()
    val stale = keys.filter {
      shouldFetch(
        ttlSeconds,
        now,
        it,
        cache.containsKey(it) || fetched.containsKey(it),
      )
    }
    enqueueKeys(ArrayList(stale))
    val current = profileCache.value
    return keys.associateWith { pubkey ->
      current[pubkey] ?: fetched[pubkey] ?: Profile.Companion.fromPubkey(pubkey)
    }
  }

  override suspend fun fetchProfiles(pubkeys: List<String>, maxAgeSeconds: Long): Map<String, Profile> =
    loadProfiles(pubkeys, maxAgeSeconds)

  suspend fun getProfile(pubkey: String): Profile {
    val fetched = queryProfiles(listOf(pubkey))
    // The key is stamped even when the store has no profile, which holds off shouldFetch for the
    // next 600 s.
    lastFetched[pubkey] = clock()
    fetched[pubkey]?.let { updateCache(mapOf(pubkey to it), null) }
    return fetched[pubkey] ?: Profile.Companion.fromPubkey(pubkey)
  }

  suspend fun fetchCachedProfiles(pubkeys: Collection<String>): List<Profile> {
    val keys = pubkeys.toList()
    val cache = profileCache.value
    val missing = keys.filter { !cache.containsKey(it) }
    val fetched = queryProfiles(missing)
    putCache(fetched)
    val current = profileCache.value
    // Unlike loadProfiles, this queues nothing and leaves out keys with no profile.
    return keys.mapNotNull { current[it] ?: fetched[it] }
  }

  /**
   * The cached profile of [pubkey] as it changes: a profile of the bare key until one is cached
   * (the address cards' host rows observe it while [prefetchProfiles] fetches).
   */
  fun observeProfile(pubkey: String): kotlinx.coroutines.flow.Flow<Profile> =
    profileCache.map { it[pubkey] ?: Profile.Companion.fromPubkey(pubkey) }.distinctUntilChanged()

  fun prefetchProfiles(pubkeys: Collection<String>) {
    val ttlSeconds = 3600L
    val cache = profileCache.value
    val now = clock()
    val missing = ArrayList<String>()
    for (pubkey in pubkeys.toList()) {
      // Checks against a snapshot of the cache taken once, so a concurrent update cannot change
      // the decision for some keys mid-loop.
      if (shouldFetch(ttlSeconds, now, pubkey, cache.containsKey(pubkey))) {
        missing.add(pubkey)
      }
    }
    enqueueKeys(missing)
  }

  suspend fun updateCache(next: Map<String, Profile>, previous: Map<String, Profile>?) {
    if (next.isEmpty()) return
    // The mutex keeps computing the changes and emitting them in one step, so emits follow the
    // order of cache writes.
    mutex.withLock {
      var changed: Map<String, Profile> = emptyMap()
      profileCache.update { current ->
        changed = next.filter { (pubkey, profile) ->
          current[pubkey] != profile || (previous != null && previous[pubkey] != profile)
        }
        current + next
      }
      if (changed.isNotEmpty()) {
        updates.emit(changed)
      }
    }
  }

  suspend fun fetchMetadataWithFallback(pubkey: String, timeLimit: Duration): String? {
    // Reads the local store first and goes to the network only when it has no event.
    val filter = Filter().kind(Kind(0u)).author(PublicKey.parse(pubkey)).limit(1u)

    client
      .fetchEvents(filter)
      .firstOrNull()
      ?.let { return it.content() }

    // The user's own key is fetched without an author hint.
    val hint = if (pubkey.equals(client.userPubkey, ignoreCase = true)) null else AuthorHint(authorHintOf(pubkey))
    coroutineScope { client.requestEvents(filter, timeLimit, hint) }

    client
      .fetchEvents(filter)
      .firstOrNull()
      ?.let { return it.content() }

    fetchFromRelays(listOf(pubkey), timeLimit)
    return client.fetchEvents(filter).firstOrNull()?.content()
  }

  suspend fun queryProfiles(pubkeys: List<String>): Map<String, Profile> {
    val valid = pubkeys.filter { hexKeyPattern.matches(it) }
    // Returns before touching the store when no key passes the hex check.
    if (valid.isEmpty()) return emptyMap()
    return withContext(client.
    dispatcher2) {
      // The newest stored kind-0 event of each key; keys without one are left out.
      val profiles = client.fetchEvents(metadataFilter(valid))
        .sortedByDescending { it.createdAt().asSecs() }
        .distinctBy { it.author().toHex() }
        .mapNotNull { event ->
          ProfileParser.parseProfile(event.author().toHex(), event.content())?.let { event.author().toHex() to it }
        }.toMap()
      profiles
    }
  }

  suspend fun syncProfiles(keys: List<String>) {
    val cache = profileCache.value
    // Snapshot taken before the request, used by updateCache to decide which entries to emit.
    val existing = keys.mapNotNull { key -> cache[key]?.let { key to it } }.toMap()
    supervisorScope { client.requestEvents(metadataFilter(keys), timeout) }
    var fetched = queryProfiles(keys)
    val missing = keys.filter { !fetched.containsKey(it) }
    if (missing.isNotEmpty() && relayUrls.isNotEmpty()) {
      fetchFromRelays(missing, timeout)
      // Only keys absent from the first query are queried again, so earlier results are kept.
      fetched = fetched + queryProfiles(missing)
    }
    updateCache(fetched, existing)
  }

  suspend fun syncProfilesSafely(keys: List<String>) {
    try {
      syncProfiles(keys)
    } catch (e: CancellationException) {
      // Cancellation is rethrown so it still stops the coroutine; every other exception is
      // swallowed, and that batch leaves the cache as it was.
      throw e
    } catch (_: Exception) {
    }
  }

  // Adds only profiles that are not cached yet.
  fun putCache(profiles: Map<String, Profile>) {
    if (profiles.isEmpty()) return
    profileCache.update { current ->
      current + profiles.filter { !current.containsKey(it.key) }
    }
  }

  fun markFetched(keys: List<String>) {
    val now = clock()
    for (key in keys) {
      lastFetched[key] = now
    }
  }

  companion object {
    /** The profile relays, which other accounts' follow lists are asked of too (TipFetcher); a setting, read as each session starts. */
    var defaultRelays = listOf(
      "wss://purplepag.es",
    )
    /**
     * Used with matches, which requires the whole string to fit, so mixed-case keys are rejected.
     */
    private val hexKeyPattern = Regex("[0-9a-f]{64}")
  }


}
