/*
 * A single suspend lambda class whose opcode picks one of four actions on a SettingsController:
 * scheduling the DM check work, removing one key from its store, launching a WorkManager operation
 * traced as CancelWorkByName_dm-check, or cancelling active notifications tagged "dm". create
 * copies the opcode and controller into a fresh instance for each continuation. invoke builds that
 * instance and runs its invokeSuspend at once, returning Unit. No branch suspends, so each action
 * finishes within the call.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.melneno.app.work.DmCheckWorker;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.OperationKt;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

public final class DmNotificationCleanup extends SuspendLambda implements Function1<Object, Object> {
    /**
     * The values 0, 1 and 2 select specific actions, and any other value falls through to the
     * notification sweep.
     */
    public final byte opcode;
    public final SettingsController worker;

    public DmNotificationCleanup(SettingsController worker, Continuation continuation, byte opcode) {
        super(1, continuation);
        this.opcode = opcode;
        this.worker = worker;
    }

    /**
     * Any opcode other than 0 to 2 is stored as 3, which still takes the default branch in
     * invokeSuspend.
     */
    public final Continuation create(Continuation continuation) {
        byte opcode = this.opcode;
        SettingsController worker = this.worker;
        switch (opcode) {
            case 0:
                return new DmNotificationCleanup(worker, continuation, (byte)0);
            case 1:
                return new DmNotificationCleanup(worker, continuation, (byte)1);
            case 2:
                return new DmNotificationCleanup(worker, continuation, (byte)2);
            default:
                return new DmNotificationCleanup(worker, continuation, (byte)3);
        }
    }

    /**
     * The input is the continuation, and each call runs a new instance so that no state is carried
     * over from an earlier run.
     */
    public final Object invoke(Object input) {
        byte opcode = this.opcode;
        Unit unit = Unit.INSTANCE;
        switch(opcode) {
            case 0:
                ((DmNotificationCleanup)this.create((Continuation)input)).invokeSuspend(unit);
                return unit;
            case 1:
                ((DmNotificationCleanup)this.create((Continuation)input)).invokeSuspend(unit);
                return unit;
            case 2:
                ((DmNotificationCleanup)this.create((Continuation)input)).invokeSuspend(unit);
                return unit;
            default:
                ((DmNotificationCleanup)this.create((Continuation)input)).invokeSuspend(unit);
                return unit;
        }
    }

    public final Object invokeSuspend(Object result) {
        byte opcode = this.opcode;
        int i = 0;
        Unit unit = Unit.INSTANCE;
        SettingsController worker = this.worker;
        switch(opcode) {
            case 0:
                // Rethrows the failure if this lambda is resumed with a failed result.
                ResultKt.throwOnFailure(result);
                DmCheckWorkerCompanion companion2 = DmCheckWorker.Companion;
                Context context1 = worker.context;
                companion2.getClass();
                DmCheckWorkerCompanion.schedule(context1);
                return unit;
            case 1:
                ResultKt.throwOnFailure(result);
                // Only this one key is removed from the controller's store, and the other entries
                // are left as they are.
                worker.store.remove("monero.view_key");
                return unit;
            case 2:
                ResultKt.throwOnFailure(result);
                DmCheckWorkerCompanion companion = DmCheckWorker.Companion;
                Context context = worker.context;
                companion.getClass();
                WorkManagerImpl handle = WorkManagerImpl.getInstance(context);
                // The cancel operation runs on WorkManager's serial task executor, which keeps it
                // ordered with other work tasks.
                SerialExecutor spec = handle.getWorkTaskExecutor().getSerialTaskExecutor();
                CancelDmCheckWork cleanupJob = new CancelDmCheckWork(handle, (byte)0);
                OperationKt.launchOperation(handle.getConfiguration().getTracer(), "CancelWorkByName_dm-check", spec, cleanupJob);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                NotificationManager notificationManager = worker.context.getSystemService(NotificationManager.class);
                StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
                // Throws NullPointerException if the manager returns no array.
                activeNotifications.getClass();
                ArrayList<StatusBarNotification> collection = new ArrayList<>();
                StatusBarNotification[] statusBarNotificationArr = activeNotifications;

                for (StatusBarNotification sbn : statusBarNotificationArr) {
                    // Intrinsics.areEqual returns false for a null tag, so untagged notifications
                    // are skipped.
                    if (Intrinsics.areEqual(sbn.getTag(), "dm")) {
                        collection.add(sbn);
                    }
                }

                int size = collection.size();
                while (i < size) {
                    StatusBarNotification sbn = collection.get(i);
                    i++;
                    // A notification posted with a tag is identified by its tag and id together,
                    // so both must be passed to cancel it.
                    notificationManager.cancel("dm", sbn.getId());
                }

                return unit;
        }
    }
}
