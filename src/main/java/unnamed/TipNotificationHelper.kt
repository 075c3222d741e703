/*
 * Posts one notification per received tip on the "tips" channel (created here if it is missing):
 * "Tip received", with the sender and the amount in the chosen unit. Its tap opens MainActivity for
 * the account the tip went to; each tip gets its own notification (tag "tip", the tip id's hash).
 * Without the notification permission (Android 13 and later) or with notifications turned off
 * nothing is posted.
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
import com.melneno.app.R

class TipNotificationHelper(@JvmField val context: Context) {

    /** Posts [tip] from [senderName], its amount written in [unit]. */
    fun show(senderName: String, tip: TipReceipt, unit: TipDetails) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) return
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        manager.createNotificationChannel(
            NotificationChannel("tips", context.getString(R.string.notif_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
        val account = tip.recipientPubkey
        // MainActivity is named by its class name, as the DM notifications name it.
        val intent = Intent().setClassName(context, "com.melneno.app.MainActivity")
            .putExtra("open_token", OpenTokenStore.token(context))
            .putExtra("account", account)
        // PendingIntents are matched without their extras, so the data URI keeps the accounts apart.
        intent.data = Uri.parse("melneno-tip:$account")
        val contentIntent = PendingIntent.getActivity(
            context,
            "$account:tip".hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val amount = tip.amount
        // Without an amount the text names only the sender.
        val text = if (amount != null) {
            context.getString(R.string.notif_tip_text, senderName, SyncManager.format(amount, unit), unit.label)
        } else {
            context.getString(R.string.notif_tip_text_plain, senderName)
        }
        val notification = NotificationCompat.Builder(context, "tips")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.notif_tip_title))
            .setContentText(text)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        manager.notify("tip", tip.id.hashCode(), notification)
    }
}
