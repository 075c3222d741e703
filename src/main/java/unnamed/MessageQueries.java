/*
 * Coroutine body that runs one of five SQLite operations on the string id, chosen by classId. 0
 * checks whether messages has that wrap_id, 1 whether dropped_wraps has it, 2 loads the message
 * with that rumor_id, 3 reads its attempts from pending_wraps, and any other value deletes its
 * pending_wraps rows. create copies database, id and classId into a fresh instance bound to a new
 * continuation, and invoke runs that copy's invokeSuspend at once. Each query case reads at most
 * the first row and closes its cursor on success and on failure.
 */
package unnamed;

import android.database.Cursor;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.CoroutineScope;

public final class MessageQueries extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the merged query bodies runs.
    public final byte classId;
    public final AppDatabase database;
    public final String id;

    public MessageQueries(AppDatabase appDatabase, String str, Continuation continuation, byte classId) {
        super(2, continuation);
        this.classId = classId;
        this.database = appDatabase;
        this.id = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AppDatabase appDatabase = this.database;
        String str = this.id;
        switch (this.classId) {
            case 0:
                return new MessageQueries(appDatabase, str, continuation, (byte) 0);
            case 1:
                return new MessageQueries(appDatabase, str, continuation, (byte) 1);
            case 2:
                return new MessageQueries(appDatabase, str, continuation, (byte) 2);
            case 3:
                return new MessageQueries(appDatabase, str, continuation, (byte) 3);
            default:
                return new MessageQueries(appDatabase, str, continuation, (byte) 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        byte kind = this.classId;
        switch (kind) {
            case 0:
                return ((MessageQueries) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 1:
                return ((MessageQueries) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 2:
                return ((MessageQueries) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 3:
                return ((MessageQueries) create(coroutineScope, continuation)).invokeSuspend(unit);
            default:
                return ((MessageQueries) create(coroutineScope, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // z starts true, but both EXISTS branches overwrite it from the cursor before returning.
        boolean z = true;
        switch (this.classId) {
            case 0:
                // Rethrows when the resumed value carries a failure, before any database work
                // starts.
                ResultKt.throwOnFailure(obj);
                String str = this.id;
                // The ? placeholder binds id as a query argument instead of splicing it into the
                // SQL text.
                Cursor existsCursor = this.database.getReadableDatabase().rawQuery("SELECT EXISTS(SELECT 1 FROM messages WHERE wrap_id = ?)", new String[]{str});
                try {
                    existsCursor.moveToFirst();
                    // SELECT EXISTS always yields one row holding 0 or 1, so moveToFirst's result
                    // is not checked; a non-zero value maps to true.
                    z = existsCursor.getInt(0) != 0;
                } catch (Throwable th) {
                    // On failure the cursor and error go to closeFinally before the error propagates. The
                    // close() below runs only on success.
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(existsCursor, th);
                    }
                }
                existsCursor.close();
                return Boolean.valueOf(z);
            case 1:
                ResultKt.throwOnFailure(obj);
                // Same pattern as case 0, but against dropped_wraps.
                Cursor droppedCursor = this.database.getReadableDatabase().rawQuery("SELECT EXISTS(SELECT 1 FROM dropped_wraps WHERE wrap_id = ?)", new String[]{this.id});
                try {
                    droppedCursor.moveToFirst();
                    z = droppedCursor.getInt(0) != 0;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(droppedCursor, th);
                    }
                }
                droppedCursor.close();
                return Boolean.valueOf(z);
            case 2:
                ResultKt.throwOnFailure(obj);
                Cursor messageCursor = this.database.getReadableDatabase().rawQuery("SELECT rumor_id, peer, outgoing, content, created_at, received_at, status, wrap_id FROM messages WHERE rumor_id = ?", new String[]{this.id});
                MessageRecord message;
                try {
                    // Returns null when no row matches; otherwise AppDatabase.readMessage builds
                    // the record from the cursor's current row.
                    message = messageCursor.moveToFirst() ? AppDatabase.readMessage(messageCursor) : null;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(messageCursor, th);
                    }
                }
                messageCursor.close();
                return message;
            case 3:
                ResultKt.throwOnFailure(obj);
                Cursor attemptsCursor = this.database.getReadableDatabase().rawQuery("SELECT attempts FROM pending_wraps WHERE wrap_id = ?", new String[]{this.id});
                Integer attempts;
                try {
                    // A missing row reads as 0 attempts, so callers can't tell an absent wrap_id
                    // from one with zero attempts.
                    attempts = new Integer(attemptsCursor.moveToFirst() ? attemptsCursor.getInt(0) : 0);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(attemptsCursor, th);
                    }
                }
                attemptsCursor.close();
                return attempts;
            default:
                ResultKt.throwOnFailure(obj);
                // Uses the writable database and returns the number of deleted rows, which is 0
                // when nothing matched.
                return new Integer(this.database.getWritableDatabase().delete("pending_wraps", "wrap_id = ?", new String[]{this.id}));
        }
    }
}
