/*
 * The notifications the Notifications tab shows over the graph (rm3; they are no route): the account's notifications as
 * NotificationsViewModel loads them (its store's sync, the Account's NotificationSync), grouped by
 * SubscriptionStateUpdater (kind 3: the reactions and the reposts of one note in one row each,
 * newest first), each drawn by the first commit's row (NotificationContent; a group's avatars are
 * LambdaContent kind 5). Opening it marks them read (notificationsReadAt), and the tab's badge
 * counts the newer ones.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melneno.app.R
import com.melneno.app.work.onboardingFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The session's NotificationsViewModel, one per session in the enclosing view-model store: an
 * account switched back to has a new session, and its notification store is that session's.
 */
@Composable
fun rememberNotifications(session: Settings2): NotificationsViewModel {
    val owner = checkNotNull(LocalViewModelStoreOwner.current)
    return viewModel(owner, "notifications:" + session.accountId + "@" + System.identityHashCode(session), k22.s(owner, currentComposer))
}

/**
 * The notification rows of [account]'s sync, grouped, as they change, each drawn by the first
 * commit's row (NotificationContent); nothing without a sync. What the open list has loaded counts
 * as read (notificationsReadAt moves to its newest notification). A row opens its note's thread
 * ([openNote]) and an avatar its profile ([openProfile]).
 */
@Composable
fun NotificationsScreen(viewModel: NotificationsViewModel, account: Account, openNote: (String) -> Unit, openProfile: (String) -> Unit) {
    val sync = account.notificationSync
    val state by (sync?.uiState ?: MutableStateFlow(null)).collectAsState()
    // The names of the accounts the notes mention, as the rows show a mention (@name).
    val mentioned by (sync?.profileLoader?.profiles ?: MutableStateFlow(emptyMap())).collectAsState()
    val names = remember(mentioned) { mentioned.mapValues { it.value.label } }
    val unit by account.settingsRepository.onboardingFlow.collectAsState(TipDetails.XMR)
    LaunchedEffect(sync) {
        sync?.dataState?.collect { data ->
            val newest = data.notes.orEmpty().maxOfOrNull { it.createdAt } ?: return@collect
            account.settingsRepository.store.invokeInAccount {
                transform { if ((it[TipRepository.NOTIFICATIONS_READ_AT] ?: 0L) < newest) it[TipRepository.NOTIFICATIONS_READ_AT] = newest }
            }
        }
    }
    LaunchedEffect(sync) {
        sync ?: return@LaunchedEffect
        // Each new load is grouped into the rows again (the muted authors are left out upstream).
        sync.dataState.map { FeedSnapshot(it, emptySet(), null, emptySet()) }.collect(SubscriptionStateUpdater(sync, 3))
    }
    LaunchedEffect(sync) {
        sync ?: return@LaunchedEffect
        // The notes the sync couldn't load yet are looked up again (a row shows "Loading note…" until then).
        sync.dataState.map { it.missingEventIds }.distinctUntilChanged().collect(SubscriptionStateUpdater(sync, 0))
    }
    LaunchedEffect(sync) {
        sync ?: return@LaunchedEffect
        // The profiles of the rows' accounts as the profile store holds them: the sync's own look-up
        // gives a bare key for one not stored yet and has the store fetch it; once fetched, its name shows.
        account.noteRepository.profilesFlow.collect(SubscriptionStateUpdater(sync, 1))
    }
    LaunchedEffect(sync) {
        sync ?: return@LaunchedEffect
        // The profiles the notifications' texts mention are loaded for their names.
        sync.dataState.map { data -> data.notes.orEmpty().map { it.content } }.collect(SubscriptionStateUpdater(sync, 4))
    }
    LaunchedEffect(viewModel) {
        // Opening the tab asks for a fresh load (the store's throttler keeps it to one a minute).
        viewModel.store.throttler.runTask("notifications", false) { viewModel.store.load() }
    }
    val onNote = remember(openNote) { { id: Any? -> openNote(id as String) } }
    val onProfile = remember(openProfile) { { pubkey: Any? -> openProfile(pubkey as String) } }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
        Text(
            stringResource(R.string.tab_notifications), Modifier.padding(16.dp).testTag("notifications-title"),
            style = MaterialTheme.typography.titleLarge,
        )
        if (state?.error != null) {
            Text(stringResource(R.string.notifications_error_load), Modifier.padding(16.dp).testTag("notifications-error"))
        }
        CompositionLocalProvider(NotificationParts.PresetLocals.PRESET provides unit) {
            LazyColumn(Modifier.fillMaxSize().testTag("notifications-list")) {
                items(state?.items.orEmpty()) { item ->
                    NotificationContent.renderNotification(item, names, onNote, onProfile, currentComposer, 0)
                }
            }
        }
    }
}

/**
 * The Notifications tab's badge (Account.notificationFlow reads NotificationBadges): the ids of the
 * notifications [account]'s sync loaded that are newer than notificationsReadAt, each time either changes.
 */
@Composable
fun NotificationBadgeEffect(account: Account) = LaunchedEffect(account) {
    val sync = account.notificationSync ?: return@LaunchedEffect
    val readAt = account.settingsRepository.store.settings.map { it[TipRepository.NOTIFICATIONS_READ_AT] ?: 0L }
    combine(sync.dataState, readAt) { data, at -> data.notes.orEmpty().filter { it.createdAt > at }.map { it.id } }
        .collect { NotificationBadges.state.value = it }
}
