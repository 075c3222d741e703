/*
 * Builds a profile-search screen from the current session. The init block wires repositories, a
 * resolved cache-state flow, the search and load lambdas and the muted-user list into one
 * ScreenController, then starts its four observers plus a settings load. Unread count is exposed
 * as a lazily shared StateFlow.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.ProfileSearchController as ScreenController

class ProfileSearchViewModel(sessionManager: SessionManager) : ViewModel() {
    private val account = sessionManager.currentSession()
    val controller: ScreenController
    val unreadCount: StateFlow<Int>

    init {
        val eventRepository = account.eventRepository
        val profileStore = account.profileStore
        val relayManager = account.relayManager
        val settingsRepository = account.settingsRepository
        // Every cache state is resolved on the IO dispatcher, and equal consecutive results are
        // dropped so the controller only sees real changes.
        val resolvedState = eventRepository.cache.state
            .map { eventRepository.resolve(it) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
        val mutedUsers = account.mutedUsers
        controller = ScreenController(
            eventRepository,
            profileStore,
            relayManager,
            settingsRepository.state,
            resolvedState,
            { query: String -> searchProfiles(query) },
            { pubkey: String -> account.profileStore.load(pubkey) },
            viewModelScope,
            mutedUsers.items,
            account.preferences
        )
        // WhileSubscribed(5000) keeps the upstream running for five seconds after the last
        // collector leaves, and collectors read 0 until the first count arrives.
        unreadCount = eventRepository.unreadCount(mutedUsers.items)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 0)

        settingsRepository.scope.launch { settingsRepository.load() }
        // Each observer runs in its own coroutine on the controller's scope, so a long-running one
        // does not block the others.
        controller.scope.launch { controller.observeQuery() }
        controller.scope.launch { controller.observeResults() }
        controller.scope.launch { controller.observeSelection() }
        controller.scope.launch { controller.observeRelays() }
    }

    suspend fun searchProfiles(q: String): List<Profile> {
        val currentUserPubkey = account.pubkey
        // The limit of 20 applies before the own-profile filter, so a query that matches the
        // current user returns at most 19 profiles.
        val profiles = account.search.profileIndex.search(q.trim(), 20)

        return profiles.filter { it.pubkey != currentUserPubkey }
    }
}
