/*
 * Runs one of four SQLite operations on AppDatabase, chosen by id, with timestamp as the
 * parameter. Id 0 lists incoming messages received after the timestamp, oldest first; id 1 counts
 * pending wraps after it together with their latest receive time; ids 2 and 3 store it under
 * last_notified and last_sync. create copies database, timestamp and id into a fresh instance for
 * each continuation, and invoke builds one through create and runs invokeSuspend at once. None of
 * the branches suspends, so the work finishes inside that call.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.CoroutineScope;
import unnamed.AppDatabase.Companion;

public final class DatabaseQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte id;
    public final AppDatabase database;
    /**
     * Serves as the exclusive lower bound of both queries and as the value stored by the two
     * update branches.
     */
    public final long timestamp;

    public DatabaseQueryCoroutine(AppDatabase appDatabase, long timestamp, Continuation continuation, byte id) {
        super(2, continuation);
        this.id = id;
        this.database = appDatabase;
        this.timestamp = timestamp;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        long timestamp = this.timestamp;
        AppDatabase appDatabase = this.database;
        switch (this.id) {
            case 0:
                return new DatabaseQueryCoroutine(appDatabase, timestamp, continuation, (byte) 0);
            case 1:
                return new DatabaseQueryCoroutine(appDatabase, timestamp, continuation, (byte) 1);
            case 2:
                return new DatabaseQueryCoroutine(appDatabase, timestamp, continuation, (byte) 2);
            default:
                return new DatabaseQueryCoroutine(appDatabase, timestamp, continuation, (byte) 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.id) {
            case 0:
                return ((DatabaseQueryCoroutine) create(scope, continuation)).invokeSuspend(unit);
            case 1:
                return ((DatabaseQueryCoroutine) create(scope, continuation)).invokeSuspend(unit);
            // The update branches discard their result and return Unit, while ids 0 and 1 return
            // the list or the stats object.
            case 2:
                ((DatabaseQueryCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((DatabaseQueryCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            long timestamp = this.timestamp;
            AppDatabase appDatabase = this.database;
            switch (this.id) {
                case 0: {
                    // Rethrows the failure if the coroutine was resumed with a failed result,
                    // before any query runs.
                    ResultKt.throwOnFailure(obj);
                    ArrayList messages = new ArrayList();
                    Cursor cursor = appDatabase.getReadableDatabase()
                            .rawQuery("SELECT rumor_id, peer, outgoing, content, created_at, received_at, status, wrap_id FROM messages WHERE outgoing = 0 AND received_at > ? ORDER BY received_at ASC",
                            new String[]{String.valueOf(timestamp)});
                    try {
                        while (cursor.moveToNext()) {
                            messages.add(AppDatabase.readMessage(cursor));
                        }
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(cursor, e);
                        }
                    }
                    cursor.close();
                    return messages;
                }
                case 1: {
                    ResultKt.throwOnFailure(obj);
                    Cursor cursor = appDatabase.getReadableDatabase()
                            .rawQuery("SELECT COUNT(*), COALESCE(MAX(received_at), 0) FROM pending_wraps WHERE received_at > ?",
                            new String[]{String.valueOf(timestamp)});
                    PendingWrapStats stats;
                    try {
                        // An aggregate without GROUP BY always yields exactly one row, and
                        // COALESCE turns an empty match into 0, so no matching wraps gives stats
                        // (0, 0).
                        cursor.moveToFirst();
                        stats = new PendingWrapStats(cursor.getInt(0), cursor.getLong(1));
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(cursor, e);
                        }
                    }
                    cursor.close();
                    return stats;
                }
                case 2: {
                    ResultKt.throwOnFailure(obj);
                    Companion companion = AppDatabase.Companion;
                    appDatabase.updateTimestamp(timestamp, "last_notified");
                    return unit;
                }
                default: {
                    ResultKt.throwOnFailure(obj);
                    Companion companion = AppDatabase.Companion;
                    appDatabase.updateTimestamp(timestamp, "last_sync");
                    return unit;
                }
            }
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves unchanged: the cast inside rethrow is
            // unchecked under erasure, so it is not wrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
