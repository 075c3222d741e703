/*
 * The type of DmCheckWorker.Companion as Java callers hold it: the DM check is scheduled as part
 * of the background check (BackgroundCheckScheduler, every 15 minutes).
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CompletableFuture;

public class DmCheckWorkerCompanion {
    public static CompletableFuture schedule(Context context) {
        return BackgroundCheckScheduler.schedule(context, false);
    }
}
