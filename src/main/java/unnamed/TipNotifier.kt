/*
 * Posts a system notification for each new tip an account received, then records which tips were
 * notified. notifyTips collects tips that are newer than the stored last-notified time and not in
 * the stored receipt set. For each tip it resolves the sender's name and builds a notification on
 * the "tips" channel, whose tap opens MainActivity for that account. Several times it checks
 * whether the visible screen belongs to another account, and if so it stops early and returns
 * true. It returns false only when collecting or persisting fails, and it always rethrows
 * cancellation.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.melneno.app.MainActivity
import com.melneno.app.R
import com.melneno.nostr.model.Profile
import java.util.concurrent.CancellationException
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationCompat.Builder as uk4
import androidx.core.app.NotificationManagerCompat as el4
import kotlinx.coroutines.flow.first

object TipNotifier {

    suspend fun notifyTips(
        context: Context,
        session: SessionManager,
        account: Account,
        settings: SettingsRepository,
    ): Boolean {
        // Any failure here, other than cancellation, makes the whole call return false with
        // nothing posted or stored.
        val batch = try {
            val lastNotifiedAt = settings.lastTipNotifiedAt()
            val nowSeconds = System.currentTimeMillis() / 1000L
            val notified = settings.notifiedReceipts()
            NewTipCollector.collectNewTips(account.events, lastNotifiedAt, nowSeconds, notified)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working instead of turning it into a false
            // result.
            throw e
        } catch (e: Exception) {
            return false
        }

        // Returns true without posting anything and without recording the batch's latest time or
        // ids.
        if (isViewingOther(session, account)) return true

        if (batch.tips.isNotEmpty()) {
            val notifier = TipNotificationHelper(context)
            for (tip in batch.tips) {
                val pubkey = tip.senderPubKey
                // A tip with no sender key gets the localized anonymous label.
                val senderName = if (pubkey == null) {
                    context.getString(R.string.tip_anonymous)
                } else {
                    try {
                        ProfileLoader.load(account.profiles, pubkey).displayName()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // If the profile lookup fails, the shortened pubkey is shown as the name.
                        Profile.shorten(pubkey)
                    }
                }
                val unit = settings.displayUnit.first()

                // The screen is checked again because the suspending lookups above give it time to
                // change. The remaining tips are then dropped and nothing is stored.
                if (isViewingOther(session, account)) return true

                val accountId = account.id
                val notifierContext = notifier.context
                // Posting requires the notification permission from API 33 on
                if (Build.VERSION.SDK_INT < 33 ||
                    ContextCompat.checkSelfPermission(notifierContext, "android.permission.POST_NOTIFICATIONS") == 0
                ) {
                    // The channel is created before every post. Android treats an id that already
                    // exists as an update, so only one "tips" channel ever exists.
                    notifierContext.getSystemService(NotificationManager::class.java)
                        .createNotificationChannel(
                            NotificationChannel("tips", notifierContext.getString(R.string.notif_channel_name), 3)
                        )
                    val intent = Intent(notifierContext, MainActivity::class.java)
                        .putExtra("open_token", OpenTokenStore.token(notifierContext))
                        .putExtra("account", accountId)
                    // The data URI and the request code both come from the encoded account id.
                    // Each account therefore gets its own PendingIntent instead of one account's
                    // extras replacing another's.
                    intent.setData(Uri.parse("melneno-tip:" + AccountKeys.encode(accountId)))
                    val contentIntent = PendingIntent.getActivity(
                        notifierContext,
                        (AccountKeys.encode(accountId) + ":tip").hashCode(),
                        intent,
                        201326592,
                    )
                    val builder = uk4(notifierContext, "tips")
                    builder.setSmallIcon(R.drawable.ic_notification)
                    builder.setContentTitle(notifierContext.getString(R.string.notif_tip_title))
                    val amount = tip.amount
                    // A null amount selects the plain text, which names only the sender.
                    val text = if (amount != null) {
                        notifierContext.getString(
                            R.string.notif_tip_text,
                            senderName,
                            AmountFormatter.format(amount.toLong(), unit),
                            unit.symbol,
                        )
                    } else {
                        notifierContext.getString(R.string.notif_tip_text_plain, senderName)
                    }
                    builder.setContentText(text)
                    builder.setContentIntent(contentIntent)
                    // Auto-cancel flag
                    builder.setAutoCancel(true)
                    val notification = builder.build()
                    // The tag is "tip." plus the encoded account and the id is the tip id's hash,
                    // so each tip gets its own notification within an account.
                    el4.from(notifierContext).notify("tip." + AccountKeys.encode(accountId), tip.id.hashCode(), notification)
                }
            }
        }

        val unread = account.unread
        // The unread updates are posted only when the pending flag is set.
        if (unread.pending.get()) unread.updates.post(Unit)

        if (isViewingOther(session, account)) return true

        // Persisting happens after all posting. If it fails, the call returns false even though
        // the notifications are already shown.
        try {
            CoroutineHelpers.update(settings.dataStore, LongEdit(batch.latestAt, null, 1))
            CoroutineHelpers.update(settings.dataStore, SetEdit(batch.ids, null, 26))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return false
        }

        return true
    }

    // True when the current screen is not bound to this account
    fun isViewingOther(session: SessionManager, account: Account): Boolean {
        // If the top entry is null or not a ChatValue, the result is null, which differs from
        // account, so the method returns true.
        val top = session.navigator.current.value as? ChatValue
        return top?.account !== account
    }

}
