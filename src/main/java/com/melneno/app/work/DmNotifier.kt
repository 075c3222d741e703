/*
 * Posts the background DM check's notifications for the account logged in now (DmNotifications
 * posts them under that account, so a tap opens its chat) and removes them again.
 */
package com.melneno.app.work

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import unnamed.DmNotification
import unnamed.DmNotifications
import unnamed.SessionLoggedIn

class DmNotifier(private val context: Context) {

    private val notifications = DmNotifications(context)

    /** Posts [notification] for the logged-in account; with nobody logged in nothing is posted. */
    fun post(notification: DmNotification) {
        val holder = EntryPointAccessors.fromApplication(context, DmCheckWorker.WorkerEntryPoint::class.java).stateHolder()
        val account = (holder.state.value as? SessionLoggedIn)?.session?.pubkey ?: return
        notifications.post(account, notification)
    }

    /** Removes every DM notification. */
    fun cancelAll() = notifications.cancelAll()
}
