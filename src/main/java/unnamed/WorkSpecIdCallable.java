/*
 * Adds the rows of one query, keyed by the given id, to a list the caller supplies, then returns a
 * second database lookup for the same id.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WorkSpecIdCallable implements Callable {
    public final WorkRunner owner;
    public final ArrayList workSpecIds;
    public final String workSpecId;

    public WorkSpecIdCallable(WorkRunner owner, ArrayList workSpecIds, String workSpecId) {
        this.owner = owner;
        this.workSpecIds = workSpecIds;
        this.workSpecId = workSpecId;
    }

    @Override
    public final Object call() {
        WorkDatabase workDatabase = this.owner.workDatabase;
        WorkSpecStore workSpecDao = workDatabase.x();
        // This and the next getClass call fail fast with a NullPointerException on a null DAO or a
        // null id.
        workSpecDao.getClass();
        String spec = this.workSpecId;
        spec.getClass();
        List list = (List) Comparisons.runQuery(workSpecDao.database, true, false, new WorkSpecQuery(spec, (byte) 8));
        // Appends rather than replaces, so results accumulate in the caller's list across calls.
        this.workSpecIds.addAll(list);
        return workDatabase.w().c(spec);
    }
}
