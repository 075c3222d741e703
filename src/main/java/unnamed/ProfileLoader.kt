/*
 * Loads profile and follow-list data for one pubkey and exposes it as state flows. Profile lookups
 * and follower or following paging go through settings and are wrapped in runWithRetry, so any
 * failure other than cancellation becomes a null or empty result instead of an exception. Each
 * list has its own job, so only one page load per list runs at a time, and each loaded page
 * replaces the stored page in state. Following a user needs torConfig and network permission, and
 * a blocked send is reported through flow.
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import unnamed.FollowGraph as Settings3
import unnamed.FollowListsState as ProfileState
import unnamed.FollowPage as DefaultSettings
import unnamed.FollowSync as KeyScope
import unnamed.StringResource as UiText

class ProfileLoader(
    private val pubkey: String,
    private val settings: Settings3,
    private val keyStore: Clock,
    private val scope: CoroutineScope,
    private val torConfig: KeyScope?,
    private val networkState: NetworkState
) {
    private var cachedProfiles: List<Profile>? = null
    private var contactsJob: Job? = null
    private var profileJob: Job? = null
    private var lastSyncTime: Long? = null
    private var syncing = false

    private val _sender: StateFlow<Any?> = torConfig?.let { sender ->
        sender.contactListFlow().stateIn(scope, SharingStarted.Eagerly, null)
    } ?: MutableStateFlow<Any?>(null)
    private val _contactsSet = MutableStateFlow<Set<String>>(emptySet())
    val contactsSet: StateFlow<Set<String>> = _contactsSet.asStateFlow()
    private val _flow = MutableStateFlow<UiText?>(null)
    val flow: StateFlow<UiText?> = _flow.asStateFlow()
    private val _state = MutableStateFlow(
        ProfileState("", DefaultSettings(), DefaultSettings())
    )
    val state: StateFlow<ProfileState> = _state.asStateFlow()
    private val requestedKeys = HashSet<String>()

    suspend fun loadProfiles(pubkeys: List<String>): List<Profile> {
        if (pubkeys.isEmpty()) return emptyList()
        val profiles: Map<String, Profile> =
            runWithRetry { settings.fetchProfiles(pubkeys) } ?: emptyMap()
        // The output matches the input length and order; keys missing from the result, or all keys
        // when the fetch failed, fall back to Profile.fromPubkey.
        return pubkeys.map { key ->
            profiles[key] ?: Profile.Companion.fromPubkey(key)
        }
    }

    fun fetchFollowers() {
        val job = profileJob
        // Skips while a page load is still active or once the list reports exhausted; a failed
        // load leaves state unchanged.
        if (job != null && job.isActive || _state.value.followers.exhausted) {
            return
        }
        profileJob = scope.launch {
            val page = runWithRetry { settings.loadFollowers(pubkey, _state.value.followers) }
            if (page != null) {
                _state.update { it.copy(followers = page) }
            }
        }
    }

    fun fetchContacts() {
        val job = contactsJob
        if (job != null && job.isActive || _state.value.following.exhausted) {
            return
        }
        contactsJob = scope.launch {
            val page = runWithRetry { settings.loadFollowing(pubkey, _state.value.following) }
            if (page != null) {
                _state.update { it.copy(following = page) }
            }
        }
    }

    // Runs the block and returns null on failure, letting cancellation through
    suspend fun <T> runWithRetry(block: suspend () -> T): T? {
        return try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    fun follow(target: String, onFollowed: suspend (String) -> Unit) {
        val contactStore = torConfig ?: return
        if (target in _contactsSet.value) {
            return
        }
        if (!networkState.sendAllowed.value) {
            // compareAndSet keeps a message that is already pending instead of overwriting it.
            _flow.compareAndSet(null, UiText(R.string.send_blocked_tor, arrayOf<Any>().toList()))
            return
        }
        // The target stays in contactsSet only while its follow is running, which makes a repeat
        // call for the same target return early; it is removed in finally whether the follow
        // succeeds or throws.
        _contactsSet.update { it + target }
        scope.launch {
            try {
                contactStore.follow(target)
                onFollowed(target)
            } finally {
                _contactsSet.update { it - target }
            }
        }
    }

    companion object
}
