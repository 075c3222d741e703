/*
 * Runs as a background WorkManager job that fetches new tips and shows a notification for each,
 * but only while MainActivity is not started. It pulls the app state holder and settings from the
 * Hilt singleton graph, loads the session, and polls from the stored last-check time and set of
 * already-notified receipts. Afterwards it nudges any loaded notification store, saves the new
 * poll cursor, and unloads the state again if it loaded it itself.
 */
package com.melneno.app.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.melneno.app.MainActivity
import com.melneno.app.R
import com.melneno.nostr.model.Profile
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import unnamed.AppState
import unnamed.SessionLoggedIn
import unnamed.ProfileClient
import unnamed.SettingsRepository
import unnamed.SyncStep
import unnamed.TipNotificationHelper as TipNotifier
import unnamed.TipNotifyTask

// Checks for new tips in the background and posts a notification for each one.
// Does nothing while MainActivity is already running.
class TipCheckWorker(
  context: Context,
  params: WorkerParameters,
) : CoroutineWorker(context, params) {

  companion object

  /**
   * Hilt entry point that lets the worker read singletons without constructor injection.
   */
  @EntryPoint
  @InstallIn(SingletonComponent::class)
  interface WorkerComponent {
    fun holder(): AppState
    fun settings(): SettingsRepository
  }

  override suspend fun doWork(): Result {
    // Returning success rather than retry leaves nothing queued for this run.
    if (MainActivity.started.get()) return Result.success()

    val component = EntryPointAccessors.fromApplication(applicationContext, WorkerComponent::class.java)
    val holder = component.holder()
    // True when the app state was not loaded yet, i.e. this worker loads it below.
    val selfInitialized = holder.state.value !is SessionLoggedIn
    try {
      holder.load()
      // With no logged-in session after loading, there is nothing to poll, so the run counts as
      // done.
      val destination = (holder.state.value as? SessionLoggedIn)?.session
        ?: return Result.success()
      destination.logger.log("worker")
      val settings = component.settings()
      // Cancellation is rethrown so WorkManager can stop the job, and any other poll failure
      // schedules a retry.
      val r = try {
        val lastCheck = settings.getLastTipNotifiedAt()
        val now = System.currentTimeMillis() / 1000
        val alreadyNotified = settings.getNotifiedReceipts()
        SyncStep.poll(destination.notificationFetcher, lastCheck, now, alreadyNotified)
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        return Result.retry()
      }
      if (r.items.isNotEmpty()) {
        val notifier = TipNotifier(applicationContext)
        for (item in r.items) {
          val sender = item.sender
          // A tip with no sender shows the anonymous label, and a failed profile fetch falls back
          // to the shortened key.
          val senderName = if (sender == null) applicationContext.getString(R.string.tip_anonymous)
            else try {
              ProfileClient.fetch(destination.profileStore, sender).label
            } catch (e: CancellationException) {
              throw e
            } catch (e: Exception) {
              Profile.shortenKey(sender)
            }
          notifier.show(senderName, item, settings.onboardingFlow.first())
        }
      }
      // Wake the live sync if it is running.
      val syncer = holder.currentAccount().notificationStore
      if (syncer.isLoaded()) syncer.refreshSignal.emit(Unit)
      // The cursor and seen set are saved only after notifications are posted, and a failed save
      // asks for a retry.
      try {
        settings.setLastTipNotifiedAt(r.lastSince)
        settings.setNotifiedReceipts(r.seen)
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        return Result.retry()
      }
      return Result.success()
    } finally {
      // Tear the app state down again only if this worker loaded it and the
      // activity has not started in the meantime.
      if (selfInitialized && !MainActivity.started.get()) {
        // Being in finally, this runs after success, retry or an exception.
        withContext(Dispatchers.IO, TipNotifyTask(holder, null, 2) as suspend CoroutineScope.() -> Any?)
      }
    }
  }
}
