/*
 * The notifications the Notifications tab shows over the graph (rm3; they are no route): the account's notifications as
 * NotificationsViewModel loads them (its store's sync, the Account's NotificationSync), grouped by
 * SubscriptionStateUpdater (kind 3: the reactions and the reposts of one note in one row each,
 * newest first), one row each. The first commit's list (NotificationContent, LambdaContent) is not
 * in the build: this is the plainest screen over the same rows. Opening it marks them read
 * (notificationsReadAt), and the tab's badge counts the newer ones.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melneno.app.R
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/** The account's NotificationsViewModel, one per account in the enclosing view-model store. */
@Composable
fun rememberNotifications(session: Settings2): NotificationsViewModel {
    val owner = checkNotNull(LocalViewModelStoreOwner.current)
    return viewModel(owner, "notifications:" + session.accountId, k22.s(owner, currentComposer))
}

/**
 * The notification rows of [account]'s sync, grouped, as they change; nothing without a sync. What
 * the open list has loaded counts as read (notificationsReadAt moves to its newest notification).
 */
@Composable
fun NotificationsScreen(viewModel: NotificationsViewModel, account: Account) {
    val sync = account.notificationSync
    val state by (sync?.uiState ?: MutableStateFlow(null)).collectAsState()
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
    LaunchedEffect(viewModel) {
        // Opening the tab asks for a fresh load (the store's throttler keeps it to one a minute).
        viewModel.store.throttler.runTask("notifications", false) { viewModel.store.load() }
    }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
        Text(
            stringResource(R.string.tab_notifications), Modifier.padding(16.dp).testTag("notifications-title"),
            style = MaterialTheme.typography.titleLarge,
        )
        if (state?.error != null) {
            Text(stringResource(R.string.notifications_error_load), Modifier.padding(16.dp).testTag("notifications-error"))
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).testTag("notifications-list")) {
            for (item in state?.items.orEmpty()) NotificationRow(item)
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

/** One row: who did what (a group names its two newest authors), and the text a single one brought. */
@Composable
private fun NotificationRow(item: NotificationItem) {
    fun name(pubkey: String?) = item.displayNames[pubkey] ?: pubkey?.let { Profile.Companion.abbreviate(it) }.orEmpty()
    val data = item.data
    Column(Modifier.fillMaxWidth().padding(16.dp, 10.dp).testTag("notification-row")) {
        when (data) {
            is GroupedNotification -> {
                val first = name(data.pubkeys.firstOrNull())
                val two = data.pubkeys.size > 1
                val text = when (data.kind) {
                    NotificationKind.REPOST ->
                        if (two) stringResource(R.string.notif_reposted_two, first, name(data.pubkeys[1]))
                        else stringResource(R.string.notif_reposted_one, first)
                    else ->
                        if (two) stringResource(R.string.notif_liked_two, first, name(data.pubkeys[1]))
                        else stringResource(R.string.notif_liked_one, first)
                }
                Text(text, style = MaterialTheme.typography.titleSmall)
            }
            is SingleNotification -> {
                val event = data.event
                val what = when (event.kind) {
                    NotificationKind.MENTION -> name(event.pubkey) + " " + stringResource(R.string.notif_mentioned)
                    NotificationKind.TIP -> name(event.pubkey) + " " + stringResource(R.string.notif_tipped_plain)
                    else -> name(event.pubkey)
                }
                Text(what, style = MaterialTheme.typography.titleSmall)
                if (event.content.isNotBlank()) Text(event.content)
            }
        }
    }
}
