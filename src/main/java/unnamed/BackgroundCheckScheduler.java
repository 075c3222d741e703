/*
 * Schedules BackgroundCheckWorker as the periodic unique work "background-check" and finishes
 * asynchronously. It first cancels the older "dm-check" and "tip-check" works, whose checks the
 * background check now runs. The request repeats every 15 or 60 minutes with a flex window as long
 * as the interval (WorkManager keeps at least 15 minutes and a flex of at least 5), and needs a
 * connected network. The status of the existing unique work is read first: running work with the
 * same interval is kept, other work is updated to the new request, and the returned
 * CompletableFuture completes when the enqueue has.
 */
package unnamed;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.common.util.concurrent.ListenableFuture;
import com.melneno.app.work.BackgroundCheckWorker;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public final class BackgroundCheckScheduler {
    public static final String WORK_NAME = "background-check";

    /**
     * longInterval picks 60 minutes, otherwise 15. Both are at least WorkManager's 15-minute floor.
     */
    public static CompletableFuture schedule(Context context, boolean longInterval) {
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.cancelUniqueWork("dm-check");
        workManager.cancelUniqueWork("tip-check");
        long intervalMinutes = longInterval ? 60L : 15L;
        TimeUnit unit = TimeUnit.MINUTES;
        // The flex window equals the whole interval: 900000 ms for 15 minutes, 3600000 ms for 60.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(BackgroundCheckWorker.class,
                intervalMinutes, unit, intervalMinutes, unit).setConstraints(constraints).build();
        ListenableFuture<List<WorkInfo>> statusFuture = workManager.getWorkInfosForUniqueWork(WORK_NAME);
        CompletableFuture future = new CompletableFuture<>();
        // The future is returned before completion; the listener completes it once the status
        // load and the enqueue are done.
        statusFuture.addListener(() -> {
            try {
                boolean same = false;
                for (WorkInfo info : statusFuture.get()) {
                    WorkInfo.PeriodicityInfo periodicity = info.getPeriodicityInfo();
                    same |= !info.getState().isFinished() && periodicity != null
                            && periodicity.getRepeatIntervalMillis() == unit.toMillis(intervalMinutes);
                }
                ExistingPeriodicWorkPolicy policy = same ? ExistingPeriodicWorkPolicy.KEEP : ExistingPeriodicWorkPolicy.UPDATE;
                Operation operation = workManager.enqueueUniquePeriodicWork(WORK_NAME, policy, request);
                operation.getResult().addListener(() -> future.complete(policy), Runnable::run);
            } catch (Exception e) {
                future.completeExceptionally(e);
            }
        }, Runnable::run);
        return future;
    }
}
