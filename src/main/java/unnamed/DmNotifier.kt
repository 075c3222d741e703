/*
 * Refreshes one account's direct-message inbox, finds the incoming messages stored since a saved
 * cursor, and posts one Android notification per sender plus an optional summary for pending
 * requests. postDmNotifications reads the cursor, refreshes the inbox and mute list, and builds a
 * DmBatch. It then turns the batch into DmNotification values and passes each one to
 * postDmNotification, which checks permission, ensures the "dms" channel exists and posts under a
 * per-account tag. The cursor is saved only after posting, so an early return leaves the same
 * window to be read again on the next call.
 */
package unnamed

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.melneno.app.MainActivity
import com.melneno.app.R
import com.melneno.nostr.model.NoteMedia
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

object DmNotifier {

    suspend fun postDmNotifications(
        context: Context,
        sessionManager: SessionManager,
        account: Account,
        store: DmPreferences,
    ): Boolean {
        val dmState = account.dmState
        val cursor: Long = withContext(Dispatchers.IO) { dmState.loadCursor() }
        try {
            account.inbox.refresh(false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return false
        }
        // Only the account that is signed in right now gets notifications
        val active = sessionManager.accounts.active.value as? LoggedIn
        // Returning here skips saveCursor, so messages for an account that is not active stay
        // inside the window until a call made while it is active.
        if (active?.account !== account) return true

        val messages = dmState.database.messages
        val unreadCount: Int = flow { emit(dmState.countUnread(messages)) }
            .flowOn(Dispatchers.IO)
            .first()
        val recentMessages = withContext(Dispatchers.IO) { dmState.loadMessagesSince(cursor) }
        val requestSummary = withContext(Dispatchers.IO) { dmState.loadRequestSummary(cursor) }
        val now = System.currentTimeMillis() / 1000L
        val pendingNotified: Boolean = withContext(Dispatchers.IO) { dmState.isPendingNotified() }

        val requestCount = requestSummary.count
        // A zero cursor means no cursor has been saved yet.
        val batch = if (cursor == 0L) {
            // First run: nothing is notified, the cursor starts at the current time
            DmBatch(emptyList(), 0, now)
        } else {
            val fresh = recentMessages.filter { !it.outgoing && it.storedAt > cursor }
            // Freshness uses storedAt but the day filter uses createdAt. For example, with cursor
            // 1,000,000, a message stored at 1,000,050 but created at 900,000 is fresh but older
            // than 913,600, so it is not shown, yet it still moves the cursor forward.
            val lastDay = fresh.filter { it.createdAt > cursor - 86400L }
            val newestStored = fresh.maxOfOrNull { it.storedAt }
            // The request summary's latestAt counts only when requests exist, so a stale timestamp
            // from an empty summary cannot push the cursor.
            val newest = maxOf(newestStored ?: 0L, if (requestCount > 0) requestSummary.latestAt else 0L)
            DmBatch(
                lastDay,
                if (requestCount > 0 && !pendingNotified) unreadCount else 0,
                maxOf(cursor, newest),
            )
        }

        // Each distinct sender's profile is fetched once, and a failed lookup falls back to a
        // derived name instead of failing the batch.
        val senderNames = batch.messages.map { it.sender }.distinct().associateWith { sender ->
            try {
                fetchProfile(account.profiles, sender).displayName()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Profile.fallbackName(sender)
            }
        }
        try {
            // A failed mute refresh is ignored, so filtering uses whatever mute set is already
            // loaded.
            account.mutes.syncer.refresh(false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Go on with the mute list as it is
        }

        val pendingCount = batch.pendingCount
        val showSenderNames: Boolean = store.showSenderNames.first()
        val showContentNotification: Boolean = store.showMessagePreview.first()
        val muted = account.mutes.mutedKeys.state.value
        // Muted senders are dropped only here, after the cursor was computed, so their messages
        // are skipped for good rather than deferred.
        val bySender = batch.messages
            .filter { !it.outgoing && it.sender !in muted }
            .groupBy { it.sender }
        val items = bySender.map { (sender, dms) ->
            val newest = dms.maxWith(compareBy<DirectMessage>({ it.createdAt }, { it.storedAt }))
            val title = if (showSenderNames)
                ResourceText(R.string.notif_dm_title, listOf(senderNames[sender] ?: Profile.fallbackName(sender)))
            else ResourceText(R.string.notif_dm_title_anonymous, emptyList())
            // The preview is the first line of the parsed text, trimmed. A blank result falls back
            // to the generic tap text even when previews are enabled.
            val bodyPreview = NoteMedia.parse(newest.content, emptyList(), false).text
                .lineSequence()
                .firstOrNull()
                ?.trim() ?: ""
            val detail: UiText = if (showContentNotification && bodyPreview.isNotEmpty())
                PlainText(bodyPreview)
            else ResourceText(R.string.notif_dm_tap, emptyList())
            // Using the sender's hash as the id means a newer message from the same sender
            // replaces that sender's earlier notification under the same tag.
            newest.createdAt to DmNotification(sender, title, detail, sender.hashCode())
        }
        // Senders are ordered oldest-newest first, and the pending summary always comes last.
        val outputs =
            items.sortedBy { it.first }.map { it.second } +
                    if (pendingCount > 0)
                        listOf(DmNotification(
                            peer = "",
                            headline = ResourceText(R.string.notif_dm_title_anonymous, emptyList()),
                            detail = PluralText(R.plurals.dm_pending_summary, pendingCount, listOf(pendingCount)),
                            topicKey = -1481056173,
                        ))
                    else
                        emptyList()
        val notifications = DmNotifications(context)
        for (output in outputs) {
            postDmNotification(notifications.context, account.pubkey, output)
        }
        try {
            // Setting the flag stops the summary from repeating. It is cleared only when nothing
            // is unread, which also cancels this account's notifications.
            if (batch.pendingCount > 0)
                dmState.setPendingNotified(true)
            if (unreadCount == 0) {
                notifications.cancelAll(account.pubkey)
                dmState.setPendingNotified(false)
            }
            dmState.saveCursor(batch.cursor)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return false
        }
        return true
    }

    private fun postDmNotification(
        context: Context,
        accountId: String,
        output: DmNotification,
    ) {
        when {
            // Without notification permission on Android 13 and later, nothing is posted and
            // nothing is reported, so the cursor still advances.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED -> return
            else -> {}
        }
        val notificationManager = NotificationManagerCompat.from(context)
        if (!notificationManager.areNotificationsEnabled()) return
        // Creating a channel whose id already exists does not add a second channel, so this can
        // safely run on every post.
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(
                "dms",
                context.getString(R.string.notif_dm_channel),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        )
        val peer = output.peer
        val touchIntent = Intent(context, MainActivity::class.java).apply {
            if (peer.isNotEmpty()) putExtra("open_dm", peer) else putExtra("open_messages", true)
            putExtra("open_token", OpenTokenStore.token(context))
            putExtra("account", accountId)
            // PendingIntents are matched without their extras, so the data URI carries the account
            // and peer to keep each target distinct.
            data = Uri.parse(
                "melneno-dm:" + accountTag(accountId) + "/" + (if (peer.isEmpty()) "messages" else peer)
            )
        }
        val requestKey = if (peer.isNotEmpty()) peer else "dm-pending"
        val pendingAttach =
            PendingIntent.getActivity(
                context,
                "${accountTag(accountId)}:$requestKey".hashCode(),
                touchIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        val wrapper = NotificationCompat.Builder(context, "dms")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(resolveText(output.headline, context))
            .setContentText(resolveText(output.detail, context))
            .setContentIntent(pendingAttach)
            .setGroup("dms")
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
            .build()
        // Putting the account in the tag keeps identical sender ids from different accounts apart.
        notificationManager.notify("dm.${accountTag(accountId)}", output.topicKey, wrapper)
    }
}
