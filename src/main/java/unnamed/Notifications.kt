/*
 * Drops what the app shows in the notification shade for one account (TranslatorServiceClient
 * removes an account's notifications when the account is removed): every active notification
 * whose tag names the account, by its pubkey or its storage key.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context

object Notifications {
    @JvmStatic
    fun cancelFor(context: Context, pubkey: String) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        val key = StorageKeys.forPubkey(pubkey)
        for (shown in manager.activeNotifications) {
            val tag = shown.tag ?: continue
            if (tag.contains(pubkey) || tag.contains(key)) {
                manager.cancel(tag, shown.id)
            }
        }
    }
}
