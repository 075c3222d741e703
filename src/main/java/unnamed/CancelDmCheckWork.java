/*
 * The block DmNotificationCleanup kind 2 hands to WorkManager's launchOperation: kind 0 cancels the
 * unique work "dm-check" (the older DM check's) in the work database, on the operation's executor.
 */
package unnamed;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelDmCheckWork implements Function0<Unit> {
    public final WorkManagerImpl handle;
    public final byte kind;

    public CancelDmCheckWork(WorkManagerImpl handle, byte kind) {
        this.handle = handle;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        CancelWorkRunnable.forNameInline("dm-check", handle);
        return Unit.INSTANCE;
    }
}
