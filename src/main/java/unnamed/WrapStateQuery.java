/*
 * Runs one of five database operations on wrapId, chosen by queryType: two existence checks, a
 * message lookup, an attempts read and a delete. create makes a copy with the same database, id
 * and type bound to a new continuation. invoke builds such a copy and runs its invokeSuspend with
 * Unit. The first invoke argument is cast to HandleProvider but is otherwise unused.
 */
package unnamed;

import android.database.Cursor;

public final class WrapStateQuery extends SuspendLambda2 implements Function2 {

    /**
     * 0 and 1 test for rows in messages and dropped_wraps, 2 reads a message and 3 reads attempts.
     * Any other value deletes.
     */
    public final byte queryType;

    public final DatabaseManager database;

    public final String wrapId;

    public WrapStateQuery(DatabaseManager database, String str, Continuation continuation, byte queryType) {
        super(2, continuation);
        this.queryType = queryType;
        this.database = database;
        this.wrapId = str;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        // Types 0 to 3 are kept, and any other value becomes 4, which invokeSuspend also handles
        // as the default.
        switch (this.queryType) {
            case 0:
                return new WrapStateQuery(this.database, this.wrapId, continuation, (byte) 0);
            case 1:
                return new WrapStateQuery(this.database, this.wrapId, continuation, (byte) 1);
            case 2:
                return new WrapStateQuery(this.database, this.wrapId, continuation, (byte) 2);
            case 3:
                return new WrapStateQuery(this.database, this.wrapId, continuation, (byte) 3);
            default:
                return new WrapStateQuery(this.database, this.wrapId, continuation, (byte) 4);
        }
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        switch (this.queryType) {
            case 0:
                return ((WrapStateQuery)this.create((Object)((HandleProvider) obj), (Continuation) continuation)).invokeSuspend((Object) Unit.INSTANCE);
            case 1:
                return ((WrapStateQuery)this.create((Object)((HandleProvider)obj), (Continuation) continuation)).invokeSuspend((Object)Unit.INSTANCE);
            case 2:
                return ((WrapStateQuery)this.create((Object)((HandleProvider)obj), (Continuation) continuation)).invokeSuspend((Object)Unit.INSTANCE);
            case 3:
                return ((WrapStateQuery)this.create((Object)((HandleProvider)obj), (Continuation) continuation)).invokeSuspend((Object)Unit.INSTANCE);
            default:
                return ((WrapStateQuery)this.create((Object)((HandleProvider)obj), (Continuation) continuation)).invokeSuspend((Object)Unit.INSTANCE);
        }
    }

    @Override
    public Object invokeSuspend(Object obj) {
        String str;
        switch (this.queryType) {
            case 0: {
                // Rethrows when the resume value carries a failure, before touching the database.
                ResultKt.throwOnFailure(obj);
                str = this.wrapId;
                // SELECT EXISTS always yields exactly one row holding 0 or 1, so the moveToFirst
                // result need not be checked.
                Cursor cursor = this.database.getReadableDatabase().rawQuery("SELECT EXISTS(SELECT 1 FROM messages WHERE wrap_id = ?)", new String[]{str});
                Boolean exists;

                //noinspection TryFinallyCanBeTryWithResources
                try {
                    cursor.moveToFirst();
                    exists = cursor.getInt(0) != 0;
                } catch (Throwable e) {
                    // On an error the cursor is closed through Closer.closeSuppressed and the
                    // error is rethrown; on success it is closed after the try block.
                    try {
                        throw e;
                    } finally {
                        Closer.closeSuppressed(cursor, e);
                    }
                }
                cursor.close();
                return exists;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                str = this.wrapId;
                Cursor cursor = this.database.getReadableDatabase().rawQuery("SELECT EXISTS(SELECT 1 FROM dropped_wraps WHERE wrap_id = ?)", new String[]{str});
                Boolean exists;

                //noinspection TryFinallyCanBeTryWithResources
                try {
                    cursor.moveToFirst();
                    exists = cursor.getInt(0) != 0;
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        Closer.closeSuppressed(cursor, e);
                    }
                }
                cursor.close();
                return exists;
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                str = this.wrapId;
                // The wrapId value is matched against rumor_id here; no matching row returns null
                // instead of a MessageRecord.
                Cursor cursor = this.database.getReadableDatabase().rawQuery("SELECT rumor_id, peer, outgoing, content, created_at, received_at, status, wrap_id FROM messages WHERE rumor_id = ?", new String[]{str});
                MessageRecord messageRecord;

                //noinspection TryFinallyCanBeTryWithResources
                try {
                    messageRecord = cursor.moveToFirst() ? DatabaseManager.readMessage(cursor) : null;
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        Closer.closeSuppressed(cursor, e);
                    }
                }
                cursor.close();
                return messageRecord;
            }
            case 3: {
                ResultKt.throwOnFailure(obj);
                str = this.wrapId;
                Cursor cursor = this.database.getReadableDatabase().rawQuery("SELECT attempts FROM pending_wraps WHERE wrap_id = ?", new String[]{str});
                Integer attempts;

                //noinspection TryFinallyCanBeTryWithResources
                try {
                    int n = 0;
                    // A missing row yields 0, so an absent entry and zero attempts return the same
                    // value.
                    if (cursor.moveToFirst()) {
                        n = cursor.getInt(0);
                    }
                    attempts = new Integer(n);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        Closer.closeSuppressed(cursor, e);
                    }
                }
                cursor.close();
                return attempts;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                str = this.wrapId;
                // Uses the writable database and returns how many rows were removed, 0 when none
                // matched.
                int deleted = this.database.getWritableDatabase().delete("pending_wraps", "wrap_id = ?", new String[]{str});
                return new Integer(deleted);
            }
        }
    }
}
