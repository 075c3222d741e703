/*
 * Runs one of five unrelated coroutine bodies, chosen by classId, and reuses four generic slots to
 * hold each body's inputs. A caller first gets a fresh copy through create, which casts the slots
 * to the body's types and for some bodies stores the incoming scope as receiver. invokeSuspend
 * then runs that copy once, with no suspension points. The five bodies launch two sync coroutines,
 * move a message row to a new rumor id inside one SQLite transaction, read a cached snapshot into
 * two state holders, tally poll votes into an outcome, and delete filtered drafts from
 * preferences.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melneno.app.data.Draft;
import com.melneno.app.data.DraftStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class TaskSuspendLambda extends SuspendLambda2 implements Function2 {
    /**
     * Selects the body: 0 launches the sync coroutines, 1 re-keys the message, 2 reads the
     * snapshot, 3 tallies the poll, and any other value removes drafts. create copies it
     * unchanged.
     */
    public final byte classId;
    /**
     * Not final because create sets it after construction for bodies 0, 2 and 4, where it becomes
     * the scope passed to invoke. Bodies 1 and 3 get it from the constructor and keep it across
     * create.
     */
    public Object receiver;
    public final Object requestId;
    public final Object rumorId;
    public final Object tag;
    public final Object target;

    /**
     * Used for bodies 1 and 3, whose receiver is fixed up front rather than taken from the scope.
     */
    public TaskSuspendLambda(Object receiver, Serializable requestId, Object target, Object rumorId, Object tag, Continuation completion, byte classId) {
        super(2, completion);
        this.classId = classId;
        this.receiver = receiver;
        this.requestId = requestId;
        this.target = target;
        this.rumorId = rumorId;
        this.tag = tag;
    }

    /**
     * Throws any Throwable through an unchecked generic cast, so invokeSuspend can rethrow checked
     * exceptions without declaring them. The return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds a new instance with the same slots cast to the body's types. For bodies 0, 2 and the
     * default it stores value as receiver, while bodies 1 and 3 ignore value and reuse this
     * receiver.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        byte classId = this.classId;
        Object tag = this.tag;
        Object rumorId = this.rumorId;
        Object target = this.target;
        Object requestId = this.requestId;
        switch (classId) {
            case 0:
                TaskSuspendLambda syncLambda = new TaskSuspendLambda((SyncTarget) requestId, (SyncArgs) target, (SuspendAction) rumorId, (LambdaTask) tag, completion, (byte) 0);
                syncLambda.receiver = value;
                return syncLambda;
            case 1:
                return new TaskSuspendLambda((DatabaseManager) this.receiver, (String) requestId, (String) target, (String) rumorId, (MessageStatus) tag, completion, (byte) 1);
            case 2:
                TaskSuspendLambda snapshotLambda = new TaskSuspendLambda((Context) requestId, (String) target, (ComposeState2) rumorId, (ComposeState2) tag, completion, (byte) 2);
                snapshotLambda.receiver = value;
                return snapshotLambda;
            case 3:
                return new TaskSuspendLambda((PollState) this.receiver, (ArrayList) requestId, (PollRequest) target, (Set) rumorId, (Set) tag, completion, (byte) 3);
            default:
                TaskSuspendLambda draftLambda = new TaskSuspendLambda((DraftStore) requestId, (String) target, (Function1) rumorId, (ArrayList) tag, completion, (byte) 4);
                draftLambda.receiver = value;
                return draftLambda;
        }
    }

    /**
     * Each call creates a fresh instance and runs it to the end. Bodies 0 to 3 return what
     * invokeSuspend produced, while the default body runs only for its side effects and Unit is
     * returned.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        byte classId = this.classId;
        Unit unit = Unit.INSTANCE;
        switch (classId) {
            case 0:
                return ((TaskSuspendLambda) create((HandleProvider) scope, (Continuation) completion)).invokeSuspend(unit);
            case 1:
                return ((TaskSuspendLambda) create((HandleProvider) scope, (Continuation) completion)).invokeSuspend(unit);
            case 2:
                return ((TaskSuspendLambda) create((HandleProvider) scope, (Continuation) completion)).invokeSuspend(unit);
            case 3:
                return ((TaskSuspendLambda) create((HandleProvider) scope, (Continuation) completion)).invokeSuspend(unit);
            default:
                ((TaskSuspendLambda) create((CoroutineScopeHolder2) scope, (Continuation) completion)).invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Every body calls throwOnFailure, so a failed result passed in is rethrown before any
     * database, snapshot or preference work starts. Any Throwable that escapes the switch goes
     * through rethrow unchanged.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        Object returnValue;
        Object outcome;
        Unit unit = Unit.INSTANCE;
        try {
            byte classId = this.classId;
            returnValue = null;
            switch (classId) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    HandleProvider handleProvider = (HandleProvider) this.receiver;
                    SyncTarget syncTarget = (SyncTarget) this.requestId;
                    // Both coroutines are launched on the same scope with the same syncTarget. The
                    // job from the first launch is dropped, and only the second launch's return
                    // value becomes the outcome.
                    Coroutines.launch(handleProvider, null, null, new SyncRequestCoroutine(syncTarget, (SyncArgs) this.target, (SuspendAction) this.rumorId, null, (byte) 14), 3);
                    outcome = Coroutines.launch(handleProvider, null, null, new SyncWatchCoroutine(syncTarget, (LambdaTask) this.tag, null, (byte) 22), 3);
                    break;
                case 1:
                    MessageStatus messageStatus = (MessageStatus) this.tag;
                    String wrapId = (String) this.rumorId;
                    String oldRumorId = (String) this.target;
                    String newRumorId = (String) this.requestId;
                    ResultKt.throwOnFailure(result);
                    DatabaseManager databaseManager = (DatabaseManager) this.receiver;
                    SQLiteDatabase writableDatabase = databaseManager.getWritableDatabase();
                    // Moves the message from the old rumor id to the new one and returns the stored wrap id.
                    writableDatabase.beginTransaction();
                    try {
                        MessageStatus existingStatus;
                        String existingWrapId;
                        // Checks whether a row already exists under the new rumor id. Its presence
                        // decides between renaming the old row and merging into the existing one.
                        Cursor statusCursor = writableDatabase.rawQuery("SELECT status, wrap_id FROM messages WHERE rumor_id = ?", new String[]{newRumorId});
                        try {
                            if (statusCursor.moveToFirst()) {
                                String string = statusCursor.getString(0);
                                // A null status fails here, and valueOf throws for a name
                                // MessageStatus does not have. Either way the transaction ends
                                // without a commit.
                                string.getClass();
                                existingStatus = MessageStatus.valueOf(string);
                                existingWrapId = statusCursor.isNull(1) ? null : statusCursor.getString(1);
                            } else {
                                existingStatus = null;
                                existingWrapId = null;
                            }
                        } catch (Throwable cursorError) {
                            // Closes the cursor with any close failure attached to the original
                            // error, then rethrows that error.
                            Closer.closeSuppressing(statusCursor, cursorError);
                            throw cursorError;
                        }
                        statusCursor.close();
                        if (existingStatus == null) {
                            // With no row under the new id, the old row is renamed in place, gets
                            // the new status, and takes wrapId only if its own wrap_id is null. If
                            // no old row exists either, nothing changes and the final query
                            // returns null.
                            writableDatabase.execSQL("UPDATE messages SET rumor_id = ?, status = ?, wrap_id = COALESCE(wrap_id, ?) WHERE rumor_id = ?", new Object[]{newRumorId, messageStatus.name(), wrapId, oldRumorId});
                        } else {
                            String oldWrapId;
                            Cursor oldWrapCursor = writableDatabase.rawQuery("SELECT wrap_id FROM messages WHERE rumor_id = ?", new String[]{oldRumorId});
                            try {
                                oldWrapId = (oldWrapCursor.moveToFirst() && !oldWrapCursor.isNull(0)) ? oldWrapCursor.getString(0) : null;
                            } catch (Throwable cursorError) {
                                Closer.closeSuppressing(oldWrapCursor, cursorError);
                                throw cursorError;
                            }
                            oldWrapCursor.close();
                            // The wrap id is chosen in order: the new row's, then the old row's,
                            // then the one passed in. For example, a null new-row value, an old
                            // row holding "w1" and a passed "w0" give "w1".
                            if (existingWrapId == null) {
                                if (oldWrapId != null) {
                                    wrapId = oldWrapId;
                                }
                            } else {
                                wrapId = existingWrapId;
                            }
                            writableDatabase.execSQL("UPDATE messages SET status = ?, wrap_id = ? WHERE rumor_id = ?", new String[]{messageStatus.name(), wrapId, newRumorId});
                            // Removes the old row only after its wrap id has been read and merged
                            // into the surviving row.
                            if (!oldRumorId.equals(newRumorId)) {
                                writableDatabase.execSQL("DELETE FROM messages WHERE rumor_id = ?", new String[]{oldRumorId});
                            }
                        }
                        // The returned value is read back from the table, so it is whichever wrap
                        // id survived, or null when the row or its wrap_id is missing.
                        Cursor resultCursor = writableDatabase.rawQuery("SELECT wrap_id FROM messages WHERE rumor_id = ?", new String[]{newRumorId});
                        try {
                            if (resultCursor.moveToFirst() && !resultCursor.isNull(0)) {
                                returnValue = resultCursor.getString(0);
                            }
                        } catch (Throwable cursorError) {
                            Closer.closeSuppressing(resultCursor, cursorError);
                            throw cursorError;
                        }
                        resultCursor.close();
                        // Marked only after every statement and read has succeeded, so
                        // endTransaction commits only on this path.
                        writableDatabase.setTransactionSuccessful();
                    } catch (Throwable transactionError) {
                        writableDatabase.endTransaction();
                        throw transactionError;
                    }
                    writableDatabase.endTransaction();
                    return returnValue;
                case 2:
                    HandleProvider handleProvider2 = (HandleProvider) this.receiver;
                    ResultKt.throwOnFailure(result);
                    Context context = (Context) this.requestId;
                    String entryKey = (String) this.target;
                    ComposeState2 sizeState = (ComposeState2) this.rumorId;
                    ComposeState2 contentState = (ComposeState2) this.tag;
                    // Reads the stored entry's size and content; any failure ends up in the returned result.
                    try {
                        // A missing provider or entry leaves returnValue null, so the Result wraps
                        // null instead of Unit. This separates not-found from a completed read.
                        SnapshotProvider provider = SnapshotRegistry.forContext(context).getProvider();
                        if (provider != null) {
                            SnapshotEntry snapshotEntry = provider.find(entryKey);
                            if (snapshotEntry != null) {
                                try {
                                    SnapshotState snapshotState = snapshotEntry.snapshot;
                                    SnapshotProvider provider2 = SnapshotRegistry.forContext(context).getProvider();
                                    provider2.getClass();
                                    SnapshotStore store = provider2.store;
                                    // Checked before each store access. A closed snapshot becomes
                                    // a Failure result through the outer catch.
                                    if (snapshotState.closed) {
                                        throw new IllegalStateException("snapshot is closed");
                                    }
                                    // Index 1 of the entry's files is used both for the value read
                                    // here and for the content stream below.
                                    sizeState.setValue((Long) store.read((EntryPath) snapshotState.entry.files.get(1)).value);
                                    if (snapshotState.closed) {
                                        throw new IllegalStateException("snapshot is closed");
                                    }
                                    SourceHandle source = store.source((EntryPath) snapshotState.entry.files.get(1));
                                    source.getClass();
                                    SourceWrapper sourceWrapper = new SourceWrapper(source);
                                    Throwable streamError = null;
                                    try {
                                        contentState.setValue(StreamUtils.buffer(new SourceInputStream(sourceWrapper, (byte) 1)));
                                    } catch (Throwable readError) {
                                        streamError = readError;
                                        try {
                                            sourceWrapper.close();
                                        } catch (Throwable closeFailure) {
                                            ComposeUtils.addSuppressed(streamError, closeFailure);
                                        }
                                    }
                                    // On success the close still runs, and a close failure, if
                                    // any, becomes the error that is thrown.
                                    if (streamError == null) {
                                        try {
                                            sourceWrapper.close();
                                        } catch (Throwable closeFailure) {
                                            streamError = closeFailure;
                                        }
                                    }
                                    if (streamError != null) {
                                        throw streamError;
                                    }
                                } catch (Throwable entryError) {
                                    // The snapshot entry is closed on both the failure and the
                                    // success path, and the error is passed along on failure.
                                    AutoCloser.closeFinally(snapshotEntry, entryError);
                                    throw entryError;
                                }
                                AutoCloser.closeFinally(snapshotEntry, null);
                                returnValue = unit;
                            }
                        }
                    } catch (Throwable caught) {
                        // Every failure inside this block, including closed-snapshot and stream
                        // errors, is returned as a Failure inside the Result instead of being
                        // thrown.
                        returnValue = new Failure(caught);
                    }
                    return new Result(returnValue);
                case 3:
                    ResultKt.throwOnFailure(result);
                    // This first tally passes null as its last set. A second tally using the tag
                    // set is computed only on the pending path below.
                    PollTally tally = AppUtils.tallyPollVotes(((PollState) this.receiver).poll, (ArrayList) this.requestId, ((PollRequest) this.target).userKey, (Set) this.rumorId, null);
                    // Expiry is judged against the request clock's current reading.
                    boolean isExpired = ((PollState) this.receiver).poll.isExpired(((Number) ((PollRequest) this.target).clock.now()).longValue());
                    // A tally error, an expired poll or the user's key matching the note author's
                    // key each lead to PollPending. Otherwise only the count goes into PollReady.
                    if (tally.error != null || isExpired || ComposeUtils.isSameKey(((PollState) this.receiver).note.author, ((PollRequest) this.target).userKey)) {
                        PollTally secondTally = null;
                        Set secondSet = (Set) this.tag;
                        if (secondSet != null) {
                            secondTally = AppUtils.tallyPollVotes(((PollState) this.receiver).poll, (ArrayList) this.requestId, ((PollRequest) this.target).userKey, (Set) this.rumorId, secondSet);
                        }
                        // The refreshing flag is true only when the state is refreshing and a
                        // second tally exists, so a null tag set always gives false.
                        outcome = new PollPending(tally, secondTally, isExpired, ((PollState) this.receiver).poll.items, ((PollState) this.receiver).isRefreshing && secondTally != null);
                    } else {
                        outcome = new PollReady(tally.count, ((PollState) this.receiver).poll.items, ((PollState) this.receiver).stateFlow, ((PollState) this.receiver).isEnabled);
                    }
                    break;
                default:
                    CoroutineScopeHolder2 preferences = (CoroutineScopeHolder2) this.receiver;
                    ResultKt.throwOnFailure(result);
                    // Removes the stored drafts under the prefix that the filter accepts and collects them.
                    for (Map.Entry entry : ListUtils.toList(preferences.getPreferences().entrySet())) {
                        PrefKey prefKey = (PrefKey) entry.getKey();
                        Object value = entry.getValue();
                        String name = prefKey.name;
                        String accountKey = (String) this.target;
                        EventCodec companion = DraftStore.Companion;
                        if (StringUtils2.startsWith(name, false, "draft." + accountKey + ".")) {
                            String json = value instanceof String ? (String) value : null;
                            Draft draft = json != null ? DraftStore.parseDraft(json) : null;
                            // Values that are not strings, or do not parse, are removed without
                            // calling the filter and are not collected. Parsed drafts are removed
                            // and collected only when the filter returns true.
                            if (draft == null || ((Boolean) ((Function1) this.rumorId).invoke(draft)).booleanValue()) {
                                preferences.remove(new PrefKey(prefKey.name));
                                if (draft != null) {
                                    ((ArrayList) this.tag).add(draft);
                                }
                            }
                        }
                    }
                    // Returns Unit directly and skips the outcome return shared by bodies 0 and 3.
                    return unit;
            }
            return outcome;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Used for bodies 0, 2 and 4. receiver stays null here until create assigns the scope.
     */
    public TaskSuspendLambda(Object requestId, Object target, Object rumorId, Object tag, Continuation completion, byte classId) {
        super(2, completion);
        this.classId = classId;
        this.requestId = requestId;
        this.target = target;
        this.rumorId = rumorId;
        this.tag = tag;
    }
}
