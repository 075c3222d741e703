/*
 * What ProfileSearchViewModel reads from the logged-in session under the names it uses: the
 * session SessionManager holds, its relay manager, profiles, mutes, settings and app settings, the
 * in-app badges (unread event ids) as its event cache, and the profile index of its search
 * repository, over the profiles in the relay manager's local store as NostrHashtagSearch builds it.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import rust.nostr.sdk.Event

/** The logged-in session; fails when nobody is logged in. */
fun SessionManager.currentSession(): LoggedInSession =
    (state.value as? SessionLoggedIn)?.session ?: error("no session")

val LoggedInSession.relayManager: RelayManager get() = engine.relayManager

val LoggedInSession.profileStore: SessionProfiles get() = profiles

val LoggedInSession.mutedUsers: MuteRepository get() = mutes

val LoggedInSession.eventRepository: NotificationRepository get() = notifications

val LoggedInSession.preferences: AppSettings get() = uploadAuth.settings

val LoggedInSession.settingsRepository: SessionSettings get() = SessionSettings(feed.settings, engine.scope)

/** Asks the relays for the profile of [pubkey]. */
suspend fun SessionProfiles.load(pubkey: String) = refresh(pubkey)

val MuteRepository.items: StateFlow<Set<String>> get() = muted

val NotificationRepository.cache: NotificationBadges get() = NotificationBadges

/**
 * The badge ids whose events are in the local store, as events; none once the session's engine is
 * disconnected (an account switched away from or logged out keeps its view models, and the badges
 * are the next account's).
 */
suspend fun NotificationRepository.resolve(ids: List<String>): List<Event> =
    if (!engine.isConnected) emptyList() else ids.mapNotNull { engine.eventById(it) }

/** How many badge events are by authors not in [muted]. */
fun NotificationRepository.unreadCount(muted: Flow<Set<String>>): Flow<Int> =
    combine(NotificationBadges.state, muted) { ids, mutedSet -> resolve(ids).count { it.author().toHex() !in mutedSet } }

/** The account's settings pages with the session scope that reads them. */
class SessionSettings(@JvmField val repository: SettingsRepository, @JvmField val scope: CoroutineScope) {
    val state: Flow<Preferences> get() = repository.store.settings

    /** Reads the settings once; null before any account's settings are open. */
    suspend fun load(): Preferences? = state.firstOrNull()
}

private val indexes = WeakHashMap<SearchRepository, ProfileIndex>()

/** One index per search repository, loaded from the local store on its first search. */
val SearchRepository.profileIndex: ProfileIndex
    get() = synchronized(indexes) { indexes.getOrPut(this) { engine.let { searchEngine -> ProfileIndex { searchEngine.relayManager.storedProfiles() } } } }
