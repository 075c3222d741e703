package com.melneno.app.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import java.util.concurrent.CompletableFuture
import unnamed.BackgroundCheckScheduler

/**
 * The periodic background check: runs the DM check and then the tip check, each as its own worker
 * does it (both skip their run while MainActivity is started). A retry from either asks WorkManager
 * to run the whole check again.
 */
class BackgroundCheckWorker(
    @JvmField val appContext: Context,
    private val params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = runCheck()

    suspend fun runCheck(): Result {
        val dm = DmCheckWorker(appContext, params).doWork()
        val tip = TipCheckWorker(appContext, params).doWork()
        return if (dm is Result.Retry || tip is Result.Retry) Result.retry() else Result.success()
    }

    companion object {
        /** Schedules this worker; see [BackgroundCheckScheduler.schedule]. */
        @JvmStatic
        fun schedule(context: Context, longInterval: Boolean): CompletableFuture<*> =
            BackgroundCheckScheduler.schedule(context, longInterval)
    }
}
