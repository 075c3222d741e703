/*
 * Builds conversation UI rows for followed peers and loads the set of followed keys.
 * loadFollowItems fetches profiles for all follows in one batch through runOrDefault, so a failed
 * fetch still yields one row per follow. loadFollowingIds can route its fetch through the optional
 * throttler under the key "follows". When that run stores no set, it falls back to a second
 * repository query.
 */
package unnamed

import unnamed.Throttler as KeyedThrottler
import unnamed.NostrRepository as FeedFetcher
import unnamed.NoteRepository as FeedSource
import unnamed.Conversation as FollowEntry
import kotlin.Any as StateFlowAdapter
import kotlin.Any as Dao
import kotlin.Any as FeedFilter
import kotlin.Any as Context2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CancellationException
import java.util.concurrent.atomic.AtomicReference

class FollowListLoader(
    private val source: AppDatabase,
    private val store: ProfileClient,
    private val repository: FeedSource,
    private val scope: StateFlowAdapter,
    private val dispatcherScope: Dao,
    private val primaryFilter: FeedFilter,
    private val secondaryFilter: FeedFilter,
    private val errorPolicy: Context2,
    private val retryPolicy: StateFlowAdapter,
    private val throttler: KeyedThrottler?,
) {
  private val context: CoroutineContext = Dispatchers.Default
  private val stateFlow = MutableStateFlow(ConversationState(emptyList(), emptyList(), true, false, emptySet(), emptyMap(), 0, null))
  private val uiState = stateFlow.asStateFlow()
  private var loaded: Boolean = false

  /**
   * The result has the same order and length as follows. A peer missing from the fetched map, or
   * every peer when the fetch fails, gets a profile built from its pubkey alone.
   */
  suspend fun loadFollowItems(follows: List<FollowEntry>, eligibleIds: Set<String>): List<ConversationUi> {
    val profiles = runOrDefault(emptyMap<String, Profile>()) { store.fetchProfiles(follows.map { it.pubkey }, 3600L) }
    return follows.map { follow ->
        val profile = profiles[follow.pubkey] ?: Profile.Companion.fromPubkey(follow.pubkey)
        // The flag is true only for a peer that is not in eligibleIds and was never answered.
        ConversationUi(follow, profile, follow.pubkey !in eligibleIds && !follow.answered)
    }
  }

  /**
   * Rethrows CancellationException so that a cancelled caller stays cancelled instead of receiving
   * the default. Any other Exception becomes defaultValue. Throwables that are not Exceptions
   * still propagate.
   */
  private suspend fun <T> runOrDefault(defaultValue: T, block: suspend () -> T): T {
    return try { block() } catch (e: CancellationException) { throw e } catch (e: Exception) { defaultValue }
  }

  /**
   * With no throttler, the latest event is fetched directly. Otherwise the throttled fetch is
   * tried first, and fetchLatestKeys is used when that run left nothing behind.
   */
  suspend fun loadFollowingIds(): Set<String> {
    val repo = throttler ?: return (repository as FeedFetcher).fetchLatestEvent().toSet()
    // Carries the set out of the task lambda. A null value means the lambda never stored a result.
    val followSet = AtomicReference<Set<String>?>(null)
    repo.runTask("follows", false) {
      followSet.set((repository as FeedFetcher).fetchLatestEvent().toSet())
    }
    // Throttled or failed runs leave the reference empty
    followSet.get()?.let { return it }
    // Fallback path. It is reached only when a throttler exists and its run stored no set.
    return (repository as FeedFetcher).fetchLatestKeys().toSet()
  }

  private companion object
}
