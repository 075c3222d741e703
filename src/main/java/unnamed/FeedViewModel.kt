/*
 * Holds the feed screen's state in a single StateFlow that the public methods change through copy
 * updates. updateFeed takes a request, restarts the profile service only when the request's key
 * set or private flag changes, and then merges freshly loaded profiles with the cached ones.
 * blockIfTorDown is shared by the loader's callback and addToList, so a Tor outage shows up as one
 * snackbar. addToList runs at most one add at a time, using an atomic flag.
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.Profile
import com.melneno.nostr.model.ListAddress
import unnamed.AuthorsScope as FetchRequest
import unnamed.FollowGraph as Store
import unnamed.ListAdder as KeyScope
import unnamed.ListFeedFactory as ProfileFetcher
import unnamed.ListMemberProfiles as ServiceHub
import unnamed.ListTab as FeedType
import unnamed.ListUiState as FeedState
import unnamed.ProfileStore as ProfileCache
import unnamed.RelayManager as EventClient
import unnamed.RelayUrlSource as ProfileSource
import unnamed.StringResource as ErrorCode
import kotlinx.coroutines.CoroutineScope as ProfileRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FeedViewModel(
    private val session: ListAddress,
    private val pubkey: String,
    private val client: EventClient,
    private val store: Store,
    private val profileCache: ProfileCache,
    private val host: ProfileRepository,
    private val scope: CoroutineScope,
    private val relays: KeyScope?,
    private val profileSource: ProfileSource?,
    private val torState: NetworkState,
    private val fetcher: ProfileFetcher
) {
    private val _state: MutableStateFlow<FeedState>
    private var collectScope: CoroutineScope? = null
    /**
     * True while an add launched by addToList is running, which makes extra calls return without
     * doing anything.
     */
    private val inFlight = AtomicBoolean(false)
    val state: StateFlow<FeedState>
    private val loader: ServiceHub

    init {
        // The follows tab is the default only when the session key is the user's own and the kind
        // is not 39089.
        val isStarterPack = session.kind == 39089
        val isFollowsTabDefault = session.pubkey == pubkey && !isStarterPack
        // True only when relays is present and the session belongs to a different key.
        val nwcAvailable = relays != null && (session.pubkey != pubkey)
        _state = MutableStateFlow(
            FeedState(
                null,
                true,
                false,
                isFollowsTabDefault,
                false,
                null,
                emptyList(),
                FeedType.NOTES,
                null,
                null,
                nwcAvailable,
                emptySet(),
                emptySet(),
                isStarterPack,
                null
            )
        )
        state = _state.asStateFlow()
        // This is built after _state is assigned because the lambda calls blockIfTorDown, which
        // updates _state.
        loader =
            ServiceHub(
                store,
                scope,
                torState
            ) { blockIfTorDown() }
    }

    fun reset() {
        _state.update { it.copy(dialog = null) }
    }

    /**
     * Returns true and shows a snackbar if sending is blocked because Tor is not ready.
     */
    fun blockIfTorDown(): Boolean {
        // If Tor is ready, nothing happens. Otherwise a snackbar is set and true is returned, so
        // the caller stops.
        if (torState.isTorReady.value) return false
        _state.update {
            it.copy(
                snackbar = SnackbarMessage(
                    ErrorCode(R.string.send_blocked_tor, emptyList<Any>())
                )
            )
        }
        return true
    }

    fun setFeedType(k: FeedType) {
        _state.update { it.copy(feedType = k) }
    }

    /**
     * A null request cancels the collection scope and puts the state back into initial loading
     * with no service.
     */
    suspend fun updateFeed(request: FeedRequest?) {
        if (request == null) {
            collectScope?.let {
                it.cancel()
            }
            collectScope = null
            _state.update {
                it.copy(
                    request = null,
                    isInitialLoading = true,
                    isRefreshing = false,
                    service = null
                )
            }
            return
        }
        val isPrivate = request.isPrivate
        val pubkeys = request.pubkeys

        // Restart the profile service only when the key set or the private flag changes.
        val needsNewService = _state.value.request.let { existing ->
            existing == null ||
                existing.pubkeys.sorted() != pubkeys.sorted() ||
                existing.isPrivate != isPrivate
        }
        // The key lists are compared after sorting, so reordering alone keeps the service.
        // Duplicates still count, so [a,a] differs from [a].
        if (needsNewService) {
            collectScope?.let {
                it.cancel()
            }
            collectScope = null
            // An empty or private request clears the service and launches nothing.
            if (pubkeys.isNotEmpty() && !isPrivate) {
                val context = host.coroutineContext
                val parentJob = context[Job]
                // The SupervisorJob is a child of the host's Job, so cancelling the host cancels
                // it, and one failing child does not cancel the others.
                val swipeScope = CoroutineScope(
                    context + SupervisorJob(parentJob)
                )
                collectScope = swipeScope
                val svc = fetcher(
                    FetchRequest(pubkeys),
                    swipeScope
                )
                _state.update { it.copy(service = svc) }
                svc.startBackgroundJobs()
            } else {
                _state.update { it.copy(service = null) }
            }
        }
        _state.update {
            it.copy(
                request = request,
                isInitialLoading = false,
                isRefreshing = false
            )
        }

        // coroutineScope makes updateFeed wait for every child started by fetchProfiles. A null
        // result counts as no fresh profiles.
        val freshProfiles = coroutineScope { loader.fetchProfiles(request) } ?: emptyMap()
        // The result follows the order of request.pubkeys. A fresh profile is used first, then a
        // cached one, then an empty one. Example: for keys [a,b], with only b fresh and a cached,
        // the list is [cached a, fresh b].
        _state.update { current ->
            val cachedProfiles = current.profiles.associateBy { it.pubkey }
            current.copy(
                profiles = pubkeys.map { pk ->
                    freshProfiles[pk] ?: cachedProfiles[pk]
                    ?: Profile.Companion.fromPubkey(pk)
                }
            )
        }
    }

    fun addToList(newTargets: List<String>) {
        val view = relays ?: return
        if (blockIfTorDown()) return
        // Only the caller that switches the flag from false to true continues. Calls that arrive
        // meanwhile are dropped, not queued.
        if (!inFlight.compareAndSet(false, true)) return
        val relayUrls = profileSource?.relayUrls?.value ?: emptySet()
        scope.launch {
            try {
                view.add(newTargets, relayUrls)
            } finally {
                // The flag is cleared even when add throws, so later calls are not blocked for
                // good.
                inFlight.set(false)
            }
        }
    }
}
