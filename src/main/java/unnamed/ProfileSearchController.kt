/*
 * ProfileSearchViewModel's ScreenController: the profile-search screen's state as the view model
 * wires it: the typed query, the profiles found for it, the ones shown (found minus muted users),
 * the selected profile and whether relays are connected. Each observe function runs until its
 * scope ends.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import rust.nostr.sdk.Event

class ProfileSearchController(
    @JvmField val events: NotificationRepository,
    @JvmField val profiles: SessionProfiles,
    @JvmField val relayManager: RelayManager,
    @JvmField val settings: Flow<Preferences>,
    @JvmField val resolvedEvents: Flow<List<Event>>,
    private val search: suspend (String) -> List<Profile>,
    private val load: suspend (String) -> Unit,
    @JvmField val scope: CoroutineScope,
    private val muted: StateFlow<Set<String>>,
    @JvmField val preferences: AppSettings,
) {
    val query = MutableStateFlow("")
    val results = MutableStateFlow<List<Profile>>(emptyList())
    val shown = MutableStateFlow<List<Profile>>(emptyList())
    val selected = MutableStateFlow<String?>(null)
    val connected = MutableStateFlow(false)

    /** Searches each new query; a newer query cancels the older search. */
    suspend fun observeQuery(): Unit = query.collectLatest { results.value = search(it) }

    suspend fun observeResults(): Unit = combine(results, muted) { found, mutedSet ->
        found.filter { it.pubkey !in mutedSet }
    }.collect { shown.value = it }

    /** Loads the selected profile from the relays. */
    suspend fun observeSelection(): Unit = selected.filterNotNull().collect { load(it) }

    suspend fun observeRelays(): Nothing = relayManager.connectionsActive.collect { connected.value = it }
}
