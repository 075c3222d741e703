/*
 * Keeps six untyped slots whose meaning depends on which constructor filled them, and each method
 * casts the slots back to the types its constructor stored, so a method only works on an instance
 * built by the matching constructor. For profile search, searchProfiles first calls
 * loadFollowedProfiles, which caches the followed list in output under the Mutex held in state.
 * For media periods, outside callers assign the current, playing and reading ids to extra, state
 * and output. updateTimelines then rebuilds the timeline map in provider through addTimeline, and
 * the static helpers locate the queued period the player is in. The login constructor and
 * performLogin were moved to LoginDependencies.kt.
 */
package unnamed

import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import unnamed.ImmutableList
import com.google.common.collect.ImmutableMap
import com.melneno.app.R
import com.melneno.nostr.model.Profile
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.compose.animation.core.Animatable as al
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController as LoudnessController
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as CodecInfo
import androidx.media3.common.Format as TrackFormat

/**
 * Shared holder whose six slots are used differently depending on the constructor: list paging,
 * codec configuration, profile search, entry source, and media period tracking.
 */
class WatchPositionTracker {

  /**
   * Every constructor sets source; the other slots stay null unless the constructor or a later
   * caller assigns them.
   */
  val source: Any?
  var store: Any? = null
  var provider: Any? = null
  var extra: Any? = null
  var state: Any? = null
  var output: Any? = null

  constructor(
    repository: EventRepository,
    profiles: ProfileStore,
    cache: EventCache?,
    relays: RelayClient?,
    session: AccountSession,
    loader: ListLoader?,
  ) {
    source = repository
    store = profiles
    provider = loader
    extra = ListPager(repository, cache, profiles, relays, session)
    // The list state starts with two empty lists, both flags false and no error; state keeps the
    // writable flow and output exposes the same flow read-only.
    val listState = MutableStateFlow(ListState(emptyList(), emptyList(), false, false, null))
    state = listState
    output = listState.asStateFlow()
  }

  constructor(
    codecInfo: CodecInfo?,
    mediaFormat: MediaFormat?,
    format: TrackFormat?,
    surface: Surface?,
    crypto: MediaCrypto?,
    loudnessController: LoudnessController?,
  ) {
    source = codecInfo
    store = mediaFormat
    provider = format
    extra = surface
    state = crypto
    output = loudnessController
  }

  constructor(
    contacts: ContactSource,
    profiles: ProfileStore,
    search: ProfileSearch,
    ownPubkey: String,
  ) {
    source = contacts
    store = profiles
    provider = search
    extra = ownPubkey
    // The lock makes concurrent searches share a single load of the followed profiles.
    state = Mutex()
  }

  constructor(entrySource: EntrySource) {
    source = entrySource
    output = EmptyEntries
  }

  constructor(period: Timeline.Period?) {
    source = period
    // The queue and the timeline map start empty; updateTimelines later replaces the map held in
    // provider.
    store = ImmutableList.of<MediaPeriodId>()
    provider = ImmutableMap.of<MediaPeriodId, Timeline>()
  }

  /** Puts [periodId] into [builder] with [timeline] if it knows the period, else with the last known timeline. */
  fun addTimeline(
    builder: ImmutableMap.Builder<MediaPeriodId, Timeline>,
    periodId: MediaPeriodId?,
    timeline: Timeline,
  ) {
    if (periodId != null) {
      // A timeline that still contains the period's uid wins over any timeline remembered earlier.
      if (timeline.getIndexOfPeriod(periodId.periodUid) != -1) {
        builder.put(periodId, timeline)
        return
      }
      // Otherwise the timeline stored by the previous rebuild is carried over, and a period known
      // to neither is left out of the map.
      @Suppress("UNCHECKED_CAST")
      val known = (provider as ImmutableMap<MediaPeriodId, Timeline>)[periodId]
      if (known != null) {
        builder.put(periodId, known)
      }
    }
  }

  /** Returns the followed profiles without the own one, loading them once and caching the result. */
  suspend fun loadFollowedProfiles(): List<Profile> {
    (state as Mutex).withLock {
      @Suppress("UNCHECKED_CAST")
      val cached = output as List<Profile>?
      if (cached != null) {
        return cached
      }
      val pubkeys = (source as ContactSource).getFollowing()
      // The own pubkey is removed before the profiles are fetched.
      val others = pubkeys.filter { it != extra as String }
      val profiles = (store as ProfileStore).getProfiles(others)
      output = profiles
      return profiles
    }
  }

  /** Searches profiles matching [query], followed ones first, and returns at most eight. */
  suspend fun searchProfiles(query: String): List<Profile> {
    val followed = loadFollowedProfiles()
    // Asks the search client for up to 20 profiles.
    val found = (provider as ProfileSearch).client.searchProfiles(query, 20)
    val others = found.filter { it.pubkey != extra as String }
    val needle = query.lowercase(Locale.ROOT)
    val followedKeys = followed.map { it.pubkey }.toSet()
    // Followed profiles come first, so distinctBy keeps the followed copy when a pubkey is found
    // by both sources. The match is a case-insensitive substring test on name, display name and
    // nip05, with null fields skipped. For example, query "Al" becomes "al" and matches display
    // name "Alice".
    val matches =
      (followed + others)
        .distinctBy { it.pubkey }
        .filter { profile ->
          listOfNotNull(profile.name, profile.displayName, profile.nip05)
            .map { it.lowercase(Locale.ROOT) }
            .any { it.contains(needle) }
        }
    // Sorts by the query rank, then the follow rank, then the profile order, and keeps the first
    // eight.
    return matches
      .sortedWith(
        compareBy(
          QueryRank(needle, 20.toByte()),
          FollowRank(followedKeys, 17.toByte()),
          ProfileOrder(4.toByte()),
        )
      )
      .take(8)
  }

  /** Rebuilds the known timelines for the queued, current, playing and reading periods. */
  fun updateTimelines(timeline: Timeline) {
    val builder = ImmutableMap.builder<MediaPeriodId, Timeline>()
    @Suppress("UNCHECKED_CAST")
    val queue = store as ImmutableList<MediaPeriodId?>
    // With a non-empty queue, every queued id is looked up, and the current id is added only when
    // it is not already queued.
    if (!queue.isEmpty()) {
      for (i in 0 until queue.size) {
        addTimeline(builder, queue[i], timeline)
      }
      val current = extra as MediaPeriodId?
      if (!queue.contains(current)) {
        addTimeline(builder, current, timeline)
      }
    } else {
      val playing = state as MediaPeriodId?
      val reading = output as MediaPeriodId?
      val current = extra as MediaPeriodId?
      addTimeline(builder, playing, timeline)
      // The checks on playing, reading and current skip ids already added, because buildOrThrow
      // throws IllegalArgumentException on a duplicate key.
      if (reading != playing) {
        addTimeline(builder, reading, timeline)
      }
      if (current != playing && current != reading) {
        addTimeline(builder, current, timeline)
      }
    }
    // The new map replaces the old one, so periods found in neither the new timeline nor the old
    // map drop out.
    provider = builder.buildOrThrow()
  }

  companion object {

    /** Returns the queued period the player is currently in, or [playingPeriod] when the queue is empty. */
    @JvmStatic
    fun findCurrentPeriod(
      player: Player,
      queue: ImmutableList<MediaPeriodId>,
      playingPeriod: MediaPeriodId?,
      period: Timeline.Period,
    ): MediaPeriodId? {
      val timeline = player.currentTimeline
      val periodIndex = player.currentPeriodIndex
      // An empty timeline gives a null uid, which then matches no period id.
      val periodUid: Any? = if (timeline.isEmpty) null else timeline.getUidOfPeriod(periodIndex)
      // The next ad group is looked up only during content. Content position in microseconds minus
      // the period's offset in the window gives the position within the period. For example, 5000
      // ms and an offset of 0 look up the ad group after 5,000,000 µs. The value is -1 while an ad
      // plays or when the timeline is empty.
      val nextAdGroupIndex =
        if (!player.isPlayingAd && !timeline.isEmpty)
          timeline
            .getPeriod(periodIndex, period, false)
            .getAdGroupIndexAfterPositionUs(
              Util.msToUs(player.contentPosition) - period.positionInWindowUs
            )
        else -1
      // The first queued id that matches is returned.
      for (i in 0 until queue.size) {
        val periodId = queue[i]
        if (
          isMatchingPeriod(
            periodId,
            periodUid,
            player.isPlayingAd,
            player.currentAdGroupIndex,
            player.currentAdIndexInAdGroup,
            nextAdGroupIndex,
          )
        ) {
          return periodId
        }
      }
      // The playing period is used as a fallback only when the queue is empty.
      if (
        queue.isEmpty() &&
          playingPeriod != null &&
          isMatchingPeriod(
            playingPeriod,
            periodUid,
            player.isPlayingAd,
            player.currentAdGroupIndex,
            player.currentAdIndexInAdGroup,
            nextAdGroupIndex,
          )
      ) {
        return playingPeriod
      }
      return null
    }

    @JvmStatic
    fun isMatchingPeriod(
      periodId: MediaPeriodId,
      periodUid: Any?,
      isPlayingAd: Boolean,
      adGroupIndex: Int,
      adIndexInAdGroup: Int,
      nextAdGroupIndex: Int,
    ): Boolean {
      // The ids must refer to the same period uid before the ad fields are compared.
      if (!periodId.periodUid.equals(periodUid)) {
        return false
      }
      // During an ad, the group and index must match. During content, the id must not be an ad id
      // and must expect the same next ad group.
      return (isPlayingAd &&
        periodId.adGroupIndex == adGroupIndex &&
        periodId.adIndexInAdGroup == adIndexInAdGroup) ||
        (!isPlayingAd && periodId.adGroupIndex == -1 && periodId.nextAdGroupIndex == nextAdGroupIndex)
    }
  }
}
