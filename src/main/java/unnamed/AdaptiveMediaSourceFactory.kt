/*
 * Picks media loaders, publishes a pending account setup step by step, caches and searches
 * followed profiles, and tracks which timeline belongs to each queued media period. It does all of
 * this through six untyped slots: each constructor fills them for one of these jobs, and each
 * method casts them back to the types that constructor stored. A method therefore only works on an
 * instance built by the matching constructor; any other instance fails with a ClassCastException
 * or a null dereference. Lazily built factories, the profile cache and the period-to-timeline map
 * are all written back into these same slots.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.media.MediaCrypto
import android.media.MediaFormat
import android.media.metrics.LogSessionId
import android.os.Looper
import android.view.Surface
import com.melneno.app.session.PendingSetup
import com.melneno.nostr.model.Profile
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AdaptiveMediaSourceFactory : LoaderFactory {
  /**
   * owner is the only read-only slot, fixed by whichever constructor ran; the other five may be
   * replaced later by lazy creation or caching.
   */
  @JvmField val owner: Any?
  @JvmField var subject: Any? = null
  @JvmField var detail: Any? = null
  @JvmField var resource: Any? = null
  @JvmField var auxiliary: Any? = null
  @JvmField var state: Any? = null

  /**
   * Keeps the application context rather than the passed one. It prepares a bitmap loader that
   * decodes to sRGB on one dedicated thread and caps output at 4096, and leaves auxiliary and
   * state null so createLoader can build the image and player factories on first use.
   */
  constructor(context: Context, decoderFactory: DecoderFactory, logSessionId: LogSessionId?) {
    owner = context.applicationContext
    subject = decoderFactory
    detail = logSessionId
    val options = BitmapFactory.Options()
    options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB)
    val builder = BitmapLoaderBuilder(context)
    builder.executorService = ListeningExecutors.decorate(Executors.newSingleThreadExecutor())
    builder.bitmapOptions = options
    builder.maximumOutputDimension = 4096
    resource = DataBitmapLoader(builder)
  }

  /**
   * eventExists goes into state, and runStep calls it with a step's kind before trying to publish.
   */
  constructor(
    setupStore: PendingSetupStore,
    pubkey: String,
    publisher: SetupPublisher,
    relayService: RelaySetupService,
    eventSender: SetupEventSender,
    eventExists: suspend (Int) -> Boolean,
  ) {
    owner = setupStore
    subject = pubkey
    resource = publisher
    detail = relayService
    auxiliary = eventSender
    state = eventExists
  }

  constructor(
    codecInfo: CodecInfo,
    mediaFormat: MediaFormat,
    format: TrackFormat,
    surface: Surface?,
    crypto: MediaCrypto?,
    loaderFactory: ImageLoaderFactory?,
  ) {
    owner = codecInfo
    subject = mediaFormat
    resource = format
    detail = surface
    auxiliary = crypto
    state = loaderFactory
  }

  /**
   * The Mutex in auxiliary serializes loadFollowProfiles; state stays null until the first
   * successful fetch fills the cache.
   */
  constructor(followSource: FollowSource, profileCache: ProfileCache, localStore: ProfileDatabase, ownPubkey: String) {
    owner = followSource
    subject = profileCache
    resource = localStore
    detail = ownPubkey
    auxiliary = Mutex()
  }

  constructor(holder: StateHolder) {
    owner = holder
    state = InitialValue.DEFAULT
  }

  /**
   * Starts with an empty queue in subject and an empty period-to-timeline map in resource, the two
   * values updateMediaPeriodTimelines reads and rebuilds.
   */
  constructor(period: TimelinePeriod) {
    owner = period
    subject = ArrayFrozenList.EMPTY
    resource = HashFrozenMap.EMPTY
  }

  /**
   * Routes image items that have a display duration to the image factory and every other item,
   * including images without one, to the player factory. Each factory is created on first need and
   * reused by later calls on the same instance.
   */
  override fun createLoader(
    item: EditedItem,
    looper: Looper,
    listener: LoaderListener,
    settings: CompositionOptions,
  ): MediaLoader {
    val mediaItem = item.mediaItem
    val context = owner as Context
    val mimeType = MimeTypeResolver.resolveMimeType(context, mediaItem)
    if (mimeType != null && MimeTypeChecks.isImage(mimeType)) {
      // Throws if an image item has no local configuration.
      val localConfiguration = mediaItem.localConfiguration!!
      // Only still images with an explicit display duration go through the image loader.
      if (localConfiguration.imageDurationMs != -9223372036854775807L) {
        var imageFactory = auxiliary as ImageLoaderFactory?
        if (imageFactory == null) {
          imageFactory = ImageLoaderFactory(context, resource as DataBitmapLoader)
          auxiliary = imageFactory
        }
        return imageFactory.createLoader(item, looper, listener, settings)
      }
    }
    var playerFactory = state as PlayerLoaderFactory?
    if (playerFactory == null) {
      playerFactory = PlayerLoaderFactory(context, subject as DecoderFactory, detail as LogSessionId?)
      state = playerFactory
    }
    return playerFactory.createLoader(item, looper, listener, settings)
  }

  /**
   * A null id adds nothing. If the new timeline still contains the period, the id maps to it;
   * otherwise the previously stored timeline is kept. If neither holds, the id is left out of the
   * new map.
   */
  fun addTimelineForMediaPeriod(
    builder: FrozenMapBuilder<PeriodId, MediaTimeline>,
    periodId: PeriodId?,
    timeline: MediaTimeline,
  ) {
    if (periodId != null) {
      if (timeline.indexOfPeriod(periodId.periodUid) != -1) {
        builder.put(periodId, timeline)
        return
      }
      val timelines: Map<*, *> = resource as HashFrozenMap<*, *>
      val storedTimeline = timelines[periodId] as MediaTimeline?
      if (storedTimeline != null) {
        builder.put(periodId, storedTimeline)
      }
    }
  }

  /**
   * Under the mutex, concurrent callers share one fetch and then the cached list, which excludes
   * the own pubkey. If a fetch throws, state stays null, so the next call tries again.
   */
  suspend fun loadFollowProfiles(): List<Profile> {
    (auxiliary as Mutex).withLock {
      val cached = state as List<Profile>?
      if (cached != null) {
        return cached
      }
      val profileCache = subject as ProfileCache
      val follows = (owner as FollowRepository).fetchFollows()
      val otherFollows = follows.filter { it != detail as String }
      val profiles = (profileCache as ProfileRepository).fetchProfiles(otherFollows)
      state = profiles
      return profiles
    }
  }

  /**
   * Returns true at once when nothing is pending. Steps run in a fixed order and each one saves
   * its own progress, so if a later step fails the next call skips the steps already done. Setup
   * is completed and true is returned only when every flag is settled.
   */
  suspend fun completePendingSetup(): Boolean {
    val pubkey = subject as String
    val setupStore = owner as PendingSetupStore
    var pending = (setupStore as PendingSetupRepository).loadPendingSetup(pubkey) ?: return true

    // Runs one setup step unless it is already done: the step counts as done when an event of
    // the given kind already exists or publishing succeeds; failures leave the step open.
    suspend fun runStep(
      done: Boolean,
      kind: Int,
      markDone: (PendingSetup) -> PendingSetup,
      publish: suspend () -> Boolean,
    ) {
      if (done) {
        return
      }
      // Short-circuit: publish runs only if no event of that kind exists yet. Cancellation is
      // rethrown so the coroutine still stops; any other exception just leaves the step open.
      val succeeded = try {
        (state as suspend (Int) -> Boolean)(kind) || publish()
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        false
      }
      if (!succeeded) {
        return
      }
      // pending is replaced before saving, so later steps and the final check see the new flag.
      pending = markDone(pending)
      val repository = owner as PendingSetupRepository
      val setup = pending
      withContext(repository.dispatcher) { repository.savePendingSetup(subject as String, setup) }
    }

    runStep(pending.profileDone, 0, { it.copy(profileDone = true) }) {
      (resource as SetupPublisher).publishProfile(pending)
    }
    runStep(pending.relaysDone, 10002, { it.copy(relaysDone = true) }) {
      (detail as RelaySetupService).publishRelayList(pending)
    }
    runStep(pending.dmRelaysDone, 10050, { it.copy(dmRelaysDone = true) }) {
      (detail as RelaySetupService).publishDmRelayList(pending)
    }
    // An empty follow list counts as done, so nothing is published for it.
    runStep(pending.followsDone || pending.follows.isEmpty(), 3, { it.copy(followsDone = true) }) {
      (auxiliary as SetupEventSender).publishFollowList(pending)
    }
    val followsSettled = pending.followsDone || pending.follows.isEmpty()
    val setupComplete = pending.profileDone && pending.relaysDone && pending.dmRelaysDone && followsSettled
    if (setupComplete) {
      (setupStore as PendingSetupRepository).completeSetup(pubkey)
    }
    return setupComplete
  }

  /**
   * Follow profiles come before the up-to-20 local results, so distinctBy keeps the follow's copy
   * of a duplicate pubkey. Ranking puts name-prefix matches first, then followed profiles, then
   * names alphabetically with null names first, and returns at most 8. For query "al", a stranger
   * named "alex" outranks a followed "Bob" whose display name is "Alice".
   */
  suspend fun searchProfiles(query: String): List<Profile> {
    val followProfiles = loadFollowProfiles()
    val localResults = (resource as LocalProfileStore).profileDao.searchProfiles(query, 20)
      .filter { it.pubkey != detail as String }
    val normalizedQuery = query.lowercase()
    val followPubkeys = followProfiles.map { it.pubkey }.toSet()
    val deduped = (followProfiles + localResults).distinctBy { it.pubkey }
    val matches = deduped.filter { profile ->
      listOfNotNull(profile.name, profile.displayName, profile.nip05)
        .map { it.lowercase() }
        .any { field -> field.contains(normalizedQuery) }
    }
    return matches.sortedWith(
      compareBy(
        { if (it.name?.lowercase()?.startsWith(normalizedQuery) == true) 0 else 1 },
        { if (followPubkeys.contains(it.pubkey)) 0 else 1 },
        { it.name?.lowercase() },
      ),
    ).take(8)
  }

  /**
   * Rebuilds the map from scratch, so timelines for ids no longer listed are dropped. With a
   * non-empty queue it covers every queued id plus detail; otherwise it covers auxiliary, state
   * and detail.
   */
  fun updateMediaPeriodTimelines(timeline: MediaTimeline) {
    val builder = FrozenMapBuilder<PeriodId, MediaTimeline>(4)
    val queue: List<*> = subject as FrozenList<*>
    if (!queue.isEmpty()) {
      for (index in 0 until queue.size) {
        addTimelineForMediaPeriod(builder, queue[index] as PeriodId, timeline)
      }
      if (!queue.contains(detail as PeriodId?)) {
        addTimelineForMediaPeriod(builder, detail as PeriodId?, timeline)
      }
    } else {
      addTimelineForMediaPeriod(builder, auxiliary as PeriodId?, timeline)
      // These comparisons stop one id from being added twice when slots hold the same period.
      if (state as PeriodId? != auxiliary as PeriodId?) {
        addTimelineForMediaPeriod(builder, state as PeriodId?, timeline)
      }
      if (detail as PeriodId? != auxiliary as PeriodId? && detail as PeriodId? != state as PeriodId?) {
        addTimelineForMediaPeriod(builder, detail as PeriodId?, timeline)
      }
    }
    resource = builder.build(true)
  }

  companion object {
    @JvmStatic
    fun findMediaPeriodInQueue(
      player: PlaybackPlayer,
      queue: FrozenList<*>,
      playingPeriodId: PeriodId?,
      period: TimelinePeriod,
    ): PeriodId? {
      // Reads the player's current period uid, which is null for an empty timeline. The next ad
      // group is looked up from the content position converted to microseconds minus the period's
      // offset in its window; it is -1 during an ad or when the timeline is empty.
      val playerImpl = player as PlayerImpl
      val timeline = playerImpl.currentTimeline()
      val periodIndex = playerImpl.currentPeriodIndex()
      val periodUid = if (timeline.isEmpty()) {
        null
      } else {
        timeline.uidOfPeriod(periodIndex)
      }
      val nextAdGroupIndex = if (!playerImpl.isPlayingAd() && !timeline.isEmpty()) {
        timeline.period(periodIndex, period, false)
          .adGroupIndexAfterPositionUs(TimeUtil.msToUs(playerImpl.contentPosition()) - period.positionInWindowUs)
      } else {
        -1
      }
      // The first match in queue order wins.
      for (index in 0 until queue.size) {
        val periodId = queue[index] as PeriodId
        if (isMatchingMediaPeriod(
            periodId,
            periodUid,
            playerImpl.isPlayingAd(),
            playerImpl.currentAdGroupIndex(),
            playerImpl.currentAdIndexInAdGroup(),
            nextAdGroupIndex,
          )
        ) {
          return periodId
        }
      }
      // The playing period id is considered only when the queue is empty.
      if (queue.isEmpty() && playingPeriodId != null &&
        isMatchingMediaPeriod(
          playingPeriodId,
          periodUid,
          playerImpl.isPlayingAd(),
          playerImpl.currentAdGroupIndex(),
          playerImpl.currentAdIndexInAdGroup(),
          nextAdGroupIndex,
        )
      ) {
        return playingPeriodId
      }
      return null
    }

    @JvmStatic
    fun isMatchingMediaPeriod(
      periodId: PeriodId,
      periodUid: Any?,
      isPlayingAd: Boolean,
      adGroupIndex: Int,
      adIndexInAdGroup: Int,
      nextAdGroupIndex: Int,
    ): Boolean {
      val uid = periodId.periodUid
      val periodAdGroupIndex = periodId.adGroupIndex
      if (uid != periodUid) {
        return false
      }
      return isPlayingAd && periodAdGroupIndex == adGroupIndex && periodId.adIndexInAdGroup == adIndexInAdGroup ||
        !isPlayingAd && periodAdGroupIndex == -1 && periodId.nextAdGroupIndex == nextAdGroupIndex
    }
  }
}
