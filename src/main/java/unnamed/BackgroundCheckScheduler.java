/*
 * Builds a BackgroundCheckWorker request and finishes it asynchronously. It first calls a on the
 * manager with "dm-check" and "tip-check". It then sets the interval and flex, with 15 minutes as
 * the lowest interval and 5 minutes as the lowest flex, and adds a CONNECTED network-type
 * constraint. A status query runs against the WorkDatabase on the manager's serial executor. When
 * it finishes, ScheduleCompletion gets the EnqueueAction and the interval, and completes the
 * returned CompletableFuture.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import com.melneno.app.work.BackgroundCheckWorker;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class BackgroundCheckScheduler {
    /**
     * longInterval picks 60 minutes, otherwise 15. Both are at least the 900000 ms floor, so with
     * these inputs none of the clamp messages below is logged.
     */
    public static CompletableFuture schedule(Context context, boolean longInterval) {
        cp7 workManager = cp7.b(context);
        workManager.a("dm-check");
        workManager.a("tip-check");
        AtomicLong lastScheduled = ScheduleState.lastScheduled;
        long intervalMinutes = longInterval ? 60L : 15L;
        TimeUnit unit = TimeUnit.MINUTES;
        rw6 builder = new ap4(BackgroundCheckWorker.class, (byte) 1);
        op7 spec = (op7) builder.p;
        // flexMillis starts equal to the whole interval, so the flex window equals the interval:
        // 900000 ms for 15 minutes, 3600000 ms for 60.
        long flexMillis = unit.toMillis(intervalMinutes);
        String tag = op7.z;
        long minInterval = 900000L;
        // The interval is clamped to at least 15 minutes and the flex to at least 5 minutes
        if (flexMillis < 900000L) {
            e83.e().i(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        long intervalMillis;
        if (flexMillis < 900000L) {
            intervalMillis = 900000L;
        } else {
            intervalMillis = flexMillis;
        }
        if (flexMillis < 900000L) {
            flexMillis = 900000L;
        }
        if (intervalMillis < 900000L) {
            e83.e().i(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        // Because intervalMillis was already raised to 900000 above, this check always takes
        // intervalMillis.
        spec.h = intervalMillis >= 900000L ? intervalMillis : minInterval;
        if (flexMillis < 300000L) {
            e83.e().i(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
        }
        if (flexMillis > spec.h) {
            e83.e().i(tag, "Flex duration greater than interval duration; Changed to " + intervalMillis);
        }
        // The flex is passed to a02.y with 300000 and spec.h as bounds. With flex equal to the
        // interval, 900000 stays 900000.
        spec.i = a02.y(flexMillis, 300000L, spec.h);
        Object defaultRequest = bw3.b;
        LinkedHashSet triggers = new LinkedHashSet<>();
        bw3 networkRequest = new bw3(null);
        Set contentUriTriggers = ui0.s1(triggers);
        Object defaultConstraints = ls0.j;
        iw3 networkType = iw3.CONNECTED;
        // Only the network type is set to CONNECTED; the four flags are false and both long values
        // are -1L.
        ls0 constraints = new ls0(networkRequest, networkType, false, false, false, false, -1L, -1L, contentUriTriggers);
        ((op7) builder.p).j = constraints;
        lx4 request = (lx4) builder.a();
        WorkDatabase database = workManager.c;
        fp7 executor = workManager.d;
        l56 statusQuery = new l56((byte) 5);
        h36 serialExecutor = executor.a;
        x43 loadStatus = new x43(statusQuery, database, (byte) 28);
        ub0 statusFuture = e92.w(new f61(serialExecutor, "loadStatusFuture", loadStatus, (byte) 2));
        ll0 result = new ll0();
        df forwarder = new df(result, statusFuture, (byte) 6);
        bp directExecutor = new bp((byte) 2);
        // forwarder is registered on statusFuture with a bp executor, so result is filled once the
        // status load completes.
        statusFuture.p.a(forwarder, directExecutor);
        EnqueueAction enqueue = new EnqueueAction(workManager, request, (byte) 11);
        CompletableFuture future = new CompletableFuture<>();
        // The future is returned before completion; only ScheduleCompletion completes it, once
        // result resolves.
        result.a(new ScheduleCompletion(result, enqueue, intervalMinutes, future), new bp((byte) 2));
        return future;
    }
}
