/*
 * Runs as a background WorkManager job that brings up the app session only when the activity is
 * not running. It connects to relays and has DmCheckPlanner pick which direct messages to notify
 * about. The state holder and notification settings come through a Hilt entry point. Sender labels
 * are fetched once per distinct pubkey, falling back to a shortened key. After posting
 * notifications, it updates the unread flag and the notified marker. If this run started the
 * session, the finally block shuts it down again, unless the activity has started in the meantime.
 */
package com.melneno.app.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.melneno.app.MainActivity
import com.melneno.nostr.model.Profile
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import unnamed.AppStateHolder
import unnamed.DmCheckPlanner
import unnamed.DmNotificationBuilder
import unnamed.SessionLoggedIn
import unnamed.NotificationSettings
import unnamed.fetchProfile

class DmCheckWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    /**
     * WorkManager constructs this worker rather than Hilt, so singletons from the application
     * component are reached through this entry point.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WorkerEntryPoint {
        fun stateHolder(): AppStateHolder
        fun notificationSettings(): NotificationSettings
    }

    override suspend fun doWork(): Result {
        // Nothing to do while the activity is running.
        if (MainActivity.started.get()) return Result.success()
        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            WorkerEntryPoint::class.java,
        )
        val holder = entryPoint.stateHolder()
        // A session that was not logged in before this run is shut down again at the end.
        val startedHere = holder.state.value !is SessionLoggedIn

        try {
            holder.ensureStarted()
            val session = (holder.state.value as? SessionLoggedIn)?.session
                ?: return Result.success()  // Logged out - nothing to do.
            session.connections.acquire("worker")
            val dms = session.dms
            // The cutoff is read once, before connecting, and the same value feeds every query
            // below and the planner.
            val since = dms.lastSeenAt()
            try {
                // A connection failure returns retry so WorkManager reschedules, and the finally
                // block still runs. Cancellation is rethrown so it is not turned into a retry.
                session.relays.connectAll(false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return Result.retry()
            }
            // The session may have changed while connecting.
            if ((holder.state.value as? SessionLoggedIn)?.session !== session) {
                return Result.success()
            }
            val dao = dms.storage.dao
            // This single-value flow runs countUnread on the IO dispatcher, and first() collects
            // its only value.
            val unreadCount = flow { emit(dms.countUnread(dao)) }
                .flowOn(Dispatchers.IO)
                .first()
            val plan = DmCheckPlanner.plan(
                since,
                dms.receivedSince(since),
                dms.readStateSince(since),
                unreadCount,
                System.currentTimeMillis() / 1000L,
                dms.hasSynced(),
            )
            val messages = plan.messages
            // Senders are deduplicated before fetching, so five messages from two senders cost two
            // profile fetches.
            val names = messages.map { it.senderPubkey }
                .distinct()
                .associateWith { pubkey ->
                    try {
                        session.profiles.fetchProfile(pubkey).label
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Profile.shortenKey(pubkey)
                    }
                }
            val settings = entryPoint.notificationSettings()
            try {
                session.outbox.flush()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed flush does not stop the check.
            }
            val notifications = DmNotificationBuilder.build(
                messages,
                names,
                plan.newCount,
                settings.notifyDms().first(),
                settings.showContent().first(),
                session.mutedPubkeys.value,
            )
            val notifier = DmNotifier(applicationContext)
            for (notification in notifications) {
                notifier.post(notification)
            }
            // Order matters. If newCount is 2 but unreadCount is 0, the flag is set and then
            // cleared, ending false. markNotified runs last, so a failure in these steps returns
            // retry before the marker advances.
            try {
                if (plan.newCount > 0) dms.setUnreadFlag(true)
                if (unreadCount == 0) {
                    notifier.cancelAll()
                    dms.setUnreadFlag(false)
                }
                dms.markNotified(plan.latestCreatedAt)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return Result.retry()
            }
            return Result.success()
        } finally {
            // Started is re-checked so a session the activity has begun using during this run is
            // not torn down.
            if (startedHere && !MainActivity.started.get()) {
                // NonCancellable lets the suspending shutdown finish even when the worker itself
                // is being cancelled.
                withContext(NonCancellable) { holder.shutdown() }
            }
        }
    }

    companion object : unnamed.DmCheckWorkerCompanion()
}
