/*
 * Runs one of twenty-two unrelated jobs chosen by the kind byte: signer content-provider queries,
 * a draft restore, back-stack cleanup, a message status update, temp-file list writes, image
 * re-encoding, link-preview cache reads, stale file removal, coroutine launches, preference
 * writes, link opening and a bitmap-to-JPEG save. An instance holds a kind and captured arguments.
 * invoke calls create to build a fresh copy bound to the receiver, then runs invokeSuspend on that
 * copy. create and invokeSuspend must keep their kind numbers and argument slots in step, since
 * each body casts subject, first and second to the types create stored there.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Network;
import android.net.Uri;

import com.melneno.app.MainActivity;
import com.melneno.app.data.PendingTip;
import com.melneno.nostr.nip55.Nip55Events;
import com.melneno.nostr.repo.OwnListsJson;
import com.melneno.tips.event.EventParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

public final class SuspendTaskRunner extends SuspendLambda implements Function2 {
    /**
     * Selects the body in create, invoke and invokeSuspend; values 0 to 20 each have their own
     * case, and any other value falls to the default bitmap-save body.
     */
    public final byte kind;
    /**
     * Not final because create sets it after construction for kinds 0, 1, 9 and 12 to 19, where it
     * holds the receiver passed to create (a scope, a preferences object or a list). For the other
     * kinds it holds an object captured at construction, and create ignores the receiver.
     */
    public Object subject;
    /**
     * Captured arguments that create copies unchanged into each new instance; their types depend
     * on kind, e.g. for kind 7 first is the cache entry File and second the expected key String.
     */
    public final Object first;
    public final Object second;

    /**
     * Fills all three slots in parameter order; the arity 2 passed to the superclass matches the
     * receiver-plus-completion shape of Function2.
     */
    public SuspendTaskRunner(Object subject, Object first, Object second, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.subject = subject;
        this.first = first;
        this.second = second;
    }

    /**
     * Leaves subject null, and create assigns it right after construction, so bodies built through
     * this constructor must only run on the copy create returns.
     */
    public SuspendTaskRunner(Object first, Object second, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes second before first, unlike the other constructors; Java picks it for kinds 4 and 5,
     * whose second argument is a String key, so swapping the arguments at a call site would put
     * the key in first and break the casts in invokeSuspend.
     */
    public SuspendTaskRunner(Object subject, String second, Object first, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.subject = subject;
        this.second = second;
        this.first = first;
    }

    /**
     * For kinds 0, 1, 9 and 12 to 19 it builds a copy from first and second and stores the
     * receiver value in subject. For the rest it passes this.subject forward and drops value, so
     * those bodies act on the object captured when the original instance was built. Each call
     * returns a new instance, so every run gets its own copy.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        byte kind = this.kind;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (kind) {
            case 0: {
                SuspendTaskRunner task = new SuspendTaskRunner((SignerRequest) firstArg, (String) secondArg, continuation, (byte) 0);
                task.subject = value;
                return task;
            }
            case 1: {
                SuspendTaskRunner task = new SuspendTaskRunner((SignerRequest) firstArg, (QueryRequest) secondArg, continuation, (byte) 1);
                task.subject = value;
                return task;
            }
            // From here the casts must match the casts in invokeSuspend for the same kind; a
            // mismatched non-null argument fails with ClassCastException while the copy is built.
            case 2:
                return new SuspendTaskRunner((ComposerViewModel) this.subject, (ComposerHolder) firstArg, (MutableState) secondArg, continuation, (byte)2);
            case 3:
                return new SuspendTaskRunner((MutableState) this.subject, (BackStackOwner) firstArg, (ExcludedTabs) secondArg, continuation, (byte)3);
            case 4:
                return new SuspendTaskRunner((AppDatabase) this.subject, (String) secondArg, (MessageState) firstArg, continuation, (byte)4);
            case 5:
                return new SuspendTaskRunner((FileBackedKeyStore) this.subject, (String) secondArg, (List) firstArg, continuation, (byte)5);
            case 6:
                return new SuspendTaskRunner((byte[]) this.subject, (BlurHashHelper) firstArg, (MediaType) secondArg, continuation, (byte)6);
            case 7:
                return new SuspendTaskRunner((DiskCache) this.subject, (File) firstArg, (String) secondArg, continuation, (byte)7);
            case 8:
                return new SuspendTaskRunner((ArrayList) this.subject, (DirectoryHolder) firstArg, (Set) secondArg, continuation, (byte)8);
            case 9: {
                SuspendTaskRunner task = new SuspendTaskRunner((TaskCoordinator) firstArg, (PlayerCallback) secondArg, continuation, (byte) 9);
                task.subject = value;
                return task;
            }
            case 10:
                return new SuspendTaskRunner((MainActivity) this.subject, (CallbackRef) firstArg, (Network) secondArg, continuation, (byte)10);
            case 11:
                return new SuspendTaskRunner((NavGraphHolder) this.subject, (MutableState) firstArg, (MutableState) secondArg, continuation, (byte) 11);
            case 12: {
                SuspendTaskRunner task = new SuspendTaskRunner((FeedTabsStore) firstArg, (String) secondArg, continuation, (byte) 12);
                task.subject = value;
                return task;
            }
            case 13: {
                SuspendTaskRunner task = new SuspendTaskRunner((HintRepository) firstArg, (String) secondArg, continuation, (byte) 13);
                task.subject = value;
                return task;
            }
            case 14: {
                SuspendTaskRunner task = new SuspendTaskRunner((HintMapper) firstArg, (String) secondArg, continuation, (byte) 14);
                task.subject = value;
                return task;
            }
            case 15: {
                SuspendTaskRunner task = new SuspendTaskRunner((SettingsRepository) firstArg, (String) secondArg, continuation, (byte) 15);
                task.subject = value;
                return task;
            }
            case 16: {
                SuspendTaskRunner task = new SuspendTaskRunner((MutableState) firstArg, (Releaser) secondArg, continuation, (byte) 16);
                task.subject = value;
                return task;
            }
            case 17: {
                SuspendTaskRunner task = new SuspendTaskRunner((SessionHolder) firstArg, (TaskCoordinator) secondArg, continuation, (byte) 17);
                task.subject = value;
                return task;
            }
            case 18: {
                SuspendTaskRunner task = new SuspendTaskRunner((FlowController) firstArg, (TaskCoordinator) secondArg, continuation, (byte) 18);
                task.subject = value;
                return task;
            }
            case 19: {
                SuspendTaskRunner task = new SuspendTaskRunner((Flags) firstArg, (String) secondArg, continuation, (byte) 19);
                task.subject = value;
                return task;
            }
            case 20:
                return new SuspendTaskRunner((LinkTarget) this.subject, (OpenCallback) firstArg, (Context) secondArg, continuation, (byte)20);
            // Any kind above 20 lands here and builds a kind 21 copy, which invokeSuspend also
            // sends to its default body.
            default:
                return new SuspendTaskRunner((VideoCompressor) this.subject, (File) firstArg, (File) secondArg, continuation, (byte)21);
        }
    }

    /**
     * Casts receiver to the type the matching body expects (a coroutine scope for most kinds, a
     * preferences object for 12 to 15, a list for 19), builds a fresh copy through create and runs
     * it with Unit as the resumed value. Kinds 0, 1, 4, 6 to 9, 18 and 19 return what
     * invokeSuspend returns; the remaining kinds drop it and return Unit.
     */
    @Override
    public final Object invoke(Object receiver, Object completion) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                return ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
            case 1:
                return ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
            case 2:
                ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            case 3:
                ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            case 4:
                return ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
            case 5:
                ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            case 6:
                return ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
            case 7:
                return ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
            case 8:
                return ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
            case 9:
                return ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
            case 10:
                ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            case 11:
                ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            case 12:
                ((SuspendTaskRunner) create((MutablePrefs) receiver, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            case 13:
                ((SuspendTaskRunner) create((MutablePrefs) receiver, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            case 14:
                ((SuspendTaskRunner) create((MutablePrefs) receiver, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            case 15:
                ((SuspendTaskRunner) create((MutablePrefs) receiver, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            case 16:
                ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            case 17:
                ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            case 18:
                return ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
            case 19:
                // For kind 19 the receiver is the list of pending tips, which becomes subject.
                return ((SuspendTaskRunner) create((List) receiver, (Continuation) completion)).invokeSuspend(unit);
            case 20:
                ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
                return unit;
            default:
                ((SuspendTaskRunner) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Runs the body chosen by kind on the copy made by create; every body first calls
     * throwOnFailure, so a failed resume value is thrown instead of used. No body passes its
     * continuation to a suspending call, so each returns its final value directly. i is shared: it
     * is the rejection flag in kind 0, the ninety-degree flag in kind 6 and the loop index in kind
     * 8, and each of them relies on it starting at 0.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        int i = 0;
        try {
        byte kind = this.kind;
        // The start value handed to every launch in kinds 9, 17 and 18.
        Start start = Start.UNDISPATCHED;
        String blurHash = null;
        File tempFile = null;
        Object returnValue = null;
        // Sample factor for the GIF path of kind 6, doubled from 1 while the sampled image stays
        // at least 32 pixels on its longest side.
        int gifSample = 1;
        Unit unit = Unit.INSTANCE;
        Object firstArg = this.first;
        Object secondArg = this.second;
        switch (kind) {
            // Kind 0 asks the signer app named in the SignerRequest, with second as the first
            // query value, and returns the parsed event. It returns null when the provider gives
            // nothing usable or any non-rejection error occurs, and throws DecryptFailure when the
            // provider reports a rejection.
            case 0: {
                CoroutineScope owner = (CoroutineScope) this.subject;
                ResultKt.throwOnFailure(result);
                EventMapper mapper = Nip55Events.mapper;
                String[] args = new String[3];
                SignerRequest signer = (SignerRequest) firstArg;
                String packageName = signer.packageName;
                args[0] = (String) secondArg;
                args[1] = "";
                String pubkey = args[2] = signer.pubkey;
                // getClass on a null packageName or pubkey throws NullPointerException here,
                // before the URI is built.
                packageName.getClass();
                pubkey.getClass();
                // Ask the external signer's content provider to sign the event
                String uriString = "content://" + packageName + ".SIGN_EVENT";
                Collection collection = TagUtils.asList(args);
                Object output;
                // l1 exits with output already set (a parsed event or null); l2 exits with failure
                // set, which is wrapped in Failure below; l3 exits with an error raised while the
                // cursor is open, so the cursor is closed before that error moves on.
                l1:
                {
                    Throwable failure;
                    l2:
                    {
                        Cursor cursor;
                        try {
                            String[] projection = (String[]) collection.toArray(new String[0]);
                            // The same three values go in both as projection and as selection
                            // arguments, with 1 as the selection. A null cursor gives null output
                            // rather than a failure.
                            cursor = signer.context.getContentResolver().query(Uri.parse(uriString), projection, "1", projection, null);
                            if (cursor == null) {
                                output = null;
                                break l1;
                            }
                        } catch (Throwable t) {
                            failure = t;
                            break l2;
                        }
                        Throwable error;
                        l3:
                        {
                            boolean moveToFirst;
                            String eventText;
                            try {
                                // Only the presence of a rejected column matters, not its
                                // contents; i becomes 1 to record the rejection.
                                if (cursor.getColumnIndex("rejected") >= 0) {
                                    i = 1;
                                }
                                moveToFirst = cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex("event");
                                // The event text is read from the first row only, and only when
                                // both a row and an event column exist.
                                if (moveToFirst && columnIndex >= 0) {
                                    eventText = cursor.getString(columnIndex);
                                } else {
                                    eventText = null;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break l3;
                            }
                            Missing missing = Missing.INSTANCE;
                            Rejected rejected = Rejected.INSTANCE;
                            SignerOutcome outcome;
                            // A rejection wins over any event text. Otherwise blank or absent text
                            // becomes Missing, so a provider answering with whitespace yields null
                            // without a parse attempt.
                            if (i != 0) {
                                outcome = rejected;
                            } else {
                                try {
                                    if (moveToFirst && eventText != null && !StringUtils.isBlank(eventText)) {
                                        outcome = new Found(eventText);
                                    } else {
                                        outcome = missing;
                                    }
                                } catch (Throwable t) {
                                    error = t;
                                    break l3;
                                }
                            }
                            try {
                                if (outcome instanceof Found) {
                                    EventMapper eventMapper = EventParser.json;
                                    output = EventParser.parse(((Found) outcome).event);
                                } else {
                                    if (outcome.equals(rejected)) {
                                        // Thrown inside the try so it takes the l3 path, closing
                                        // the cursor, and is then singled out below to be
                                        // rethrown.
                                        throw new DecryptFailure();
                                    }
                                    if (!outcome.equals(missing)) {
                                        // Any SignerOutcome other than the three handled here
                                        // throws at this point.
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    output = null;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break l3;
                            }
                            try {
                                // On the success path the cursor is closed here; a failure while
                                // closing turns the result into a Failure, which is treated as
                                // null unless it is a DecryptFailure.
                                cursor.close();
                                break l1;
                            } catch (Throwable t) {
                                failure = t;
                                break l2;
                            }
                        }
                        // Close the cursor, keeping the original error
                        try {
                            throw error;
                        } catch (Throwable rethrown) {
                            try {
                                EmptySerializers.closeSuppressed(cursor, error);
                                throw rethrown;
                            } catch (Throwable closeFailure) {
                                // Whatever throwable leaves the close attempt ends up in failure
                                // and is wrapped as a Failure below.
                                failure = closeFailure;
                            }
                        }
                    }
                    output = new Failure(failure);
                }
                // exceptionOf gives null for a plain value, including a null output, so parsed
                // events and empty answers return directly. Only DecryptFailure escapes; every
                // other error, whether from query, parse or close, collapses to null. For example,
                // a query that throws returns null, while a cursor with a rejected column throws.
                Throwable failure = Results.exceptionOf(output);
                if (failure == null) {
                    return output;
                }
                if (failure instanceof DecryptFailure) {
                    throw failure;
                }
                return null;
            }

            // Kind 1 runs the query described by the QueryRequest (uri and projection) and returns
            // the non-empty string in the result column, or in the signature column when result is
            // absent. Null covers no cursor, no row, neither column, empty text or any
            // non-rejection error; a rejected column throws DecryptFailure.
            case 1: {
                CoroutineScope owner = (CoroutineScope) this.subject;
                ResultKt.throwOnFailure(result);
                SignerRequest context = (SignerRequest) firstArg;
                QueryRequest request = (QueryRequest) secondArg;
                Object output;
                l4:
                {
                    Throwable failure;
                    l5:
                    {
                        Cursor cursor;
                        try {
                            String[] projection = (String[]) request.projection.toArray(new String[0]);
                            cursor = context.context.getContentResolver().query(Uri.parse(request.uri), projection, "1", projection, null);
                            if (cursor == null) {
                                output = null;
                                break l4;
                            }
                        } catch (Throwable t) {
                            failure = t;
                            break l5;
                        }
                        try {
                            if (cursor.getColumnIndex("rejected") >= 0) {
                                // Here the rejection is thrown at once, before any row is read,
                                // and passes through the close-and-rethrow block below.
                                throw new DecryptFailure();
                            }
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex("result");
                                Integer resultIndex = new Integer(columnIndex);
                                // getColumnIndex gives -1 for an absent column, which turns
                                // resultIndex into null so the lookup falls back to signature.
                                // Example: a cursor with only a signature column gives result
                                // index -1, then signature index 0, and that string is returned.
                                if (resultIndex.intValue() < 0) {
                                    resultIndex = null;
                                }
                                int valueIndex;
                                if (resultIndex != null) {
                                    valueIndex = resultIndex;
                                } else {
                                    valueIndex = cursor.getColumnIndex("signature");
                                }
                                if (valueIndex >= 0) {
                                    String signature = cursor.getString(valueIndex);
                                    output = signature;
                                    // An empty string counts as no answer, the same as a null one.
                                    if (output == null || signature.length() <= 0) {
                                        output = null;
                                    }
                                } else {
                                    output = null;
                                }
                            } else {
                                output = null;
                            }
                        } catch (Throwable t) {
                            // Close the cursor, keeping the original error
                            try {
                                throw t;
                            } catch (Throwable rethrown) {
                                try {
                                    EmptySerializers.closeSuppressed(cursor, t);
                                    throw rethrown;
                                } catch (Throwable closeFailure) {
                                    failure = closeFailure;
                                    // Either the rethrown original or a failure from closing ends
                                    // in failure and leaves through l5 to be wrapped.
                                    break l5;
                                }
                            }
                        }
                        try {
                            cursor.close();
                            break l4;
                        } catch (Throwable t) {
                            failure = t;
                        }
                    }
                    output = new Failure(failure);
                }
                // Same result filter as kind 0: DecryptFailure propagates, and any other failure
                // becomes null.
                Throwable failure = Results.exceptionOf(output);
                if (failure == null) {
                    return output;
                }
                if (failure instanceof DecryptFailure) {
                    throw failure;
                }
                return null;
            }

            // Kind 2 restores a saved draft into the composer editor only when the editor is
            // empty, so text already typed is never replaced. The composer state is rewritten
            // whenever a draft exists, even if the draft was not inserted.
            case 2: {
                ComposerViewModel owner = (ComposerViewModel) this.subject;
                ResultKt.throwOnFailure(result);
                // The draft comes from the state held in second; a null draft skips both steps.
                String draft = ((ComposerState) ((MutableState) secondArg).getValue()).draft;
                if (draft != null) {
                    if (owner.snapshot().text.length() == 0) {
                        EditBuffer buffer = owner.startEdit();
                        // replace, apply and commit run in that order on one buffer, and close in
                        // finally runs on owner even when one of them throws.
                        try {
                            buffer.replace(0, buffer.text.length(), draft);
                            EditOps.apply(buffer);
                            owner.commit(buffer);
                        } finally {
                            owner.close();
                        }
                    }
                    MutableStateFlow state = ((ComposerHolder) firstArg).composer.state;
                    Object value;
                    // Reads the latest value, builds a copy from it and retries if another writer
                    // changed the flow in between, so a concurrent update is never overwritten by
                    // a stale copy. The loop body is empty because all work happens in the
                    // condition.
                    while (!state.compareAndSet(value = state.getValue(), ComposerState.copy((ComposerState) value, null, false, false, null, false, null, null, null, null, false, null, 4095))) {
                    }
                }
                return unit;
            }

            // Kind 3 marks each entry in the set held by subject as complete unless it is still in
            // the controller's transition list or is excluded. Example: set {A, B, C}, transition
            // list [B] and excluded {C} mark only A.
            case 3: {
                ResultKt.throwOnFailure(result);
                Iterable value = (Iterable) ((Set) ((MutableState) this.subject).getValue());
                BackStackController controller = (BackStackOwner) firstArg;
                ExcludedTabs excluded = (ExcludedTabs) secondArg;
                for (BackStackEntry entry : (Iterable<BackStackEntry>) value) {
                    // The transition list is re-read on every iteration, so changes made to it
                    // during the loop affect later entries.
                    if (!((List) controller.state().transitionState.flow.getValue()).contains(entry) && !excluded.contains(entry)) {
                        controller.state().markComplete(entry);
                    }
                }
                return unit;
            }

            // Kind 4 sets status to the MessageState name on every messages row whose rumor_id
            // equals the key in second, skips rows already in that status, and returns the number
            // of rows changed. Example: two rows for the key, one already in the target status,
            // return 1; a key with no rows returns 0.
            case 4: {
                ResultKt.throwOnFailure(result);
                SQLiteDatabase writableDatabase = ((AppDatabase) this.subject).getWritableDatabase();
                ContentValues values = new ContentValues();
                // The argument order must match the placeholders: the rumor_id first, then the
                // status to exclude.
                String[] args = new String[2];
                MessageState state = (MessageState) firstArg;
                values.put("status", state.name());
                args[0] = (String) secondArg;
                args[1] = state.name();
                int updated = writableDatabase.update("messages", values, "rumor_id = ? AND status != ?", args);
                return new Integer(updated);
            }

            // Kind 5 stores the list in first as own-lists.json in a subfolder for the key, unless
            // the key is already in the store's key set. It always returns Unit, and ordinary I/O
            // errors are dropped after the temp file is deleted.
            case 5: {
                ResultKt.throwOnFailure(result);
                FileBackedKeyStore owner = (FileBackedKeyStore) this.subject;
                ConcurrentHashMap.KeySetView keys = owner.keys;
                String key = (String) secondArg;
                if (!keys.contains(key)) {
                    File target = new File(Flows.subDirectory(owner.directory, key), "own-lists.json");
                    // Write to a temp file first, then move it into place
                    try {
                        File parent = target.getParentFile();
                        if (parent != null) {
                            parent.mkdirs();
                        }
                        // The temp file is created beside the target, so renameTo moves it within
                        // the same folder; renameTo reports failure by returning false rather than
                        // throwing.
                        File temp = File.createTempFile(target.getName(), ".tmp", target.getParentFile());
                        temp.getClass();
                        tempFile = temp;
                        EventMapper mapper = OwnListsJson.json;
                        FileIO.writeBytes(temp, OwnListsJson.encode((List) firstArg));
                        // The concurrent key set is checked again after writing because it can
                        // change while the file is written. If the key has appeared, the temp file
                        // is removed and any target already moved into place is deleted too. A
                        // failed rename also only deletes the temp file, leaving the previous
                        // target as it was.
                        if (keys.contains(key) || !temp.renameTo(target)) {
                            temp.delete();
                        }
                        if (keys.contains(key)) {
                            target.delete();
                        }
                    } catch (CancellationException cancelled) {
                        if (tempFile != null) {
                            tempFile.delete();
                        }
                        throw cancelled;
                    } catch (Exception ignored) {
                        if (tempFile != null) {
                            tempFile.delete();
                        }
                    }
                }
                return unit;
            }

            // Kind 6 turns raw image bytes into a MediaPayload carrying bytes, MIME type, width,
            // height, the hashSha256 value and a blur hash. GIFs are kept byte for byte. Anything
            // else is decoded, turned upright by its EXIF orientation, scaled so the longest side
            // fits mediaType.maxSize, and re-encoded as PNG when it has alpha or JPEG otherwise.
            case 6: {
                ResultKt.throwOnFailure(result);
                byte[] bytes = (byte[]) this.subject;
                bytes.getClass();
                // "GIF87a" / "GIF89a" header: the original bytes are kept
                if (bytes.length >= 6 && bytes[0] == 71 && bytes[1] == 73 && bytes[2] == 70 && bytes[3] == 56 && (bytes[4] == 55 || bytes[4] == 57) && bytes[5] == 97) {
                    // GIFs above 10485760 bytes are refused before any decoding.
                    if (bytes.length > 10485760) {
                        throw new TooLargeException();
                    }
                    // The payload reports these full-size bounds, not the size of the sampled
                    // bitmap used for the blur hash.
                    BitmapFactory.Options options = BlurHashHelper.decodeBounds(bytes);
                    BitmapFactory.Options sampled = new BitmapFactory.Options();
                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    // Doubles the sample while the longest side divided by the next sample stays
                    // at least 32. Example: 400x300 gives 200, 100 and 50 for samples 2, 4 and 8,
                    // then 25 for 16, so the sample is 8 and the blur-hash bitmap is about 50 by
                    // 37.
                    while (true) {
                        int longest = Math.max(outWidth, outHeight);
                        int nextSample = gifSample * 2;
                        if (longest / nextSample < 32) {
                            break;
                        }
                        gifSample = nextSample;
                    }
                    sampled.inSampleSize = gifSample;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, sampled);
                    // A GIF that cannot be decoded still returns a payload, with a null blur hash.
                    if (bitmap != null) {
                        blurHash = BlurHashHelper.encodeBlurHash(bitmap);
                        returnValue = blurHash;
                    }
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    return new MediaPayload(bytes, "image/gif", options.outWidth, options.outHeight, BlurHashHelper.hashSha256(bytes), blurHash);
                }
                MediaType mediaType = (MediaType) secondArg;
                BitmapFactory.Options options = BlurHashHelper.decodeBounds(bytes);
                BitmapFactory.Options sampled = new BitmapFactory.Options();
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                short maxSide = mediaType.maxSize;
                int sample = 1;
                // Same doubling as the GIF path but against mediaType.maxSize, so where the source
                // allows, the decoded bitmap stays at least maxSize on its longest side and the
                // matrix below does the exact fit. Example with maxSize 1024: 4000x3000 gives 2000
                // for sample 2, then 1000 for 4, which is below 1024, so the sample is 2 and the
                // bitmap is 2000x1500.
                while (true) {
                    int longest = Math.max(outWidth, outHeight);
                    int nextSample = sample * 2;
                    if (longest / nextSample < maxSide) {
                        break;
                    }
                    sample = nextSample;
                }
                sampled.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, sampled);
                // Undecodable data throws DecodeFailure instead of returning a payload.
                if (bitmap == null) {
                    throw new DecodeFailure(null);
                }
                // Read from the decoded bitmap before any transform; it alone picks PNG or JPEG
                // for the output.
                boolean hasAlpha = bitmap.hasAlpha();
                int orientation = 1;
                try {
                    // Unreadable or absent EXIF data leaves orientation at 1, which adds no
                    // transform.
                    ExifInterface exifInterface = new ExifInterface(new ByteArrayInputStream(bytes));
                    orientation = exifInterface.getAttributeInt("Orientation", 1);
                } catch (Exception ignored) {
                }
                short maxSideLimit = mediaType.maxSize;
                Matrix matrix = new Matrix();
                // Orientations 5-8 turn the image by 90 degrees, swapping width and height
                switch (orientation) {
                    // Values follow the EXIF orientation tag: 2 and 4 mirror, 3 turns 180 degrees,
                    // 5 and 7 turn and mirror, and 6 and 8 turn 90 or 270 degrees; 1 and unknown
                    // values add nothing.
                    case 2:
                        matrix.postScale(-1.0F, 1.0F);
                        break;

                    case 3:
                        matrix.postRotate(180.0F);
                        break;

                    case 4:
                        matrix.postScale(1.0F, -1.0F);
                        break;

                    case 5:
                        matrix.postRotate(90.0F);
                        matrix.postScale(-1.0F, 1.0F);
                        i = 1;
                        break;

                    case 6:
                        matrix.postRotate(90.0F);
                        i = 1;
                        break;

                    case 7:
                        matrix.postRotate(270.0F);
                        matrix.postScale(-1.0F, 1.0F);
                        i = 1;
                        break;

                    case 8:
                        matrix.postRotate(270.0F);
                        i = 1;
                        break;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Ratio size;
                // size is the upright size, so for turned images width and height are swapped:
                // 2000x1500 with orientation 6 becomes 1500x2000.
                if (i != 0) {
                    Integer orientedWidth = height;
                    Integer orientedHeight = width;
                    size = new Ratio(orientedWidth, orientedHeight);
                } else {
                    Integer orientedWidth = width;
                    Integer orientedHeight = height;
                    size = new Ratio(orientedWidth, orientedHeight);
                }
                int sourceWidth = ((Number)size.width).intValue();
                int sourceHeight = ((Number)size.height).intValue();
                int longest = Math.max(sourceWidth, sourceHeight);
                Ratio scaled;
                // Only images larger than maxSize on their longest side are scaled, and each
                // scaled side is rounded and kept at least 1. Example: upright 1500x2000 with
                // maxSize 1024 gives ratio 0.512 and 768x1024.
                if (longest <= maxSideLimit) {
                    Integer scaledWidth = sourceWidth;
                    Integer scaledHeight = sourceHeight;
                    scaled = new Ratio(scaledWidth, scaledHeight);
                } else {
                    double ratio = (double) maxSideLimit / (double) longest;
                    Integer scaledWidth = Math.max(1, MediaViews.roundToInt(ratio * (double) sourceWidth));
                    Integer scaledHeight = Math.max(1, MediaViews.roundToInt(ratio * (double) sourceHeight));
                    scaled = new Ratio(scaledWidth, scaledHeight);
                }
                // This postScale comes after the rotation, so it works on the upright axes, which
                // is why sourceWidth and sourceHeight are the swapped values. With orientation 1
                // and no scaling the matrix stays identity.
                matrix.postScale((float) ((Number) scaled.width).intValue() / (float) sourceWidth, (float) ((Number) scaled.height).intValue() / (float) sourceHeight);
                Bitmap oriented;
                // An identity matrix reuses the decoded bitmap without a copy; the decoded bitmap
                // is recycled only when a new one replaced it, so oriented is never a recycled
                // bitmap.
                if (matrix.isIdentity()) {
                    oriented = bitmap;
                } else {
                    oriented = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    oriented.getClass();
                }
                if (oriented != bitmap) {
                    bitmap.recycle();
                }
                MediaPayload payload;
                try {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    // Alpha images go to PNG at quality 100, others to JPEG at 85; a false result
                    // from compress throws DecodeFailure.
                    if (hasAlpha ? !oriented.compress(Bitmap.CompressFormat.PNG, 100, buffer) : !oriented.compress(Bitmap.CompressFormat.JPEG, 85, buffer)) {
                        throw new DecodeFailure(null);
                    }
                    byte[] encoded = buffer.toByteArray();
                    // The size limit applies to the encoded output, so a large input that shrinks
                    // on re-encoding still passes.
                    if (encoded.length > 10485760) {
                        throw new TooLargeException();
                    }
                    payload = new MediaPayload(encoded, hasAlpha ? "image/png" : "image/jpeg", oriented.getWidth(), oriented.getHeight(), BlurHashHelper.hashSha256(encoded), BlurHashHelper.encodeBlurHash(oriented));
                } finally {
                    oriented.recycle();
                }
                return payload;
            }

            // Kind 7 reads one cached link-preview entry and returns it with its timestamp, or
            // null when the file is missing, malformed, of another version or for another key. The
            // file is line based: v1, timestamp, key, then either MISS for a stored miss, or url,
            // title, description (empty meaning none) and an image flag that is true only for 1.
            case 7: {
                ResultKt.throwOnFailure(result);
                DiskCache owner = (DiskCache) this.subject;
                File entryFile = (File) firstArg;
                String expectedKey = (String) secondArg;
                owner.getClass();
                Object output;
                try {
                    if (!entryFile.isFile()) {
                        return null;
                    }
                    Charset charset = TextCharsets.utf8;
                    charset.getClass();
                    ArrayList lines = new ArrayList();
                    LineCollector collector = new LineCollector(lines, (byte)2);
                    WorkStateMapper.readLines(new BufferedReader(new InputStreamReader(new FileInputStream(entryFile), charset)), collector);
                    // Fewer than four lines, a version other than v1 or a key mismatch all return
                    // null before the timestamp is parsed.
                    if (lines.size() < 4 || !Objects2.equal(lines.get(0), "v1") || !Objects2.equal(lines.get(2), expectedKey)) {
                        return null;
                    }
                    // A non-numeric timestamp, or a non-MISS entry with fewer than seven lines,
                    // throws here or below; the catch turns it into Failure and the method returns
                    // null.
                    long timestamp = Long.parseLong((String) lines.get(1));
                    if (Objects2.equal(lines.get(3), "MISS")) {
                        // A MISS entry still carries its timestamp, so callers get a dated empty
                        // preview rather than null.
                        output = new TimestampedValue((LinkPreviewData) null, timestamp);
                    } else {
                        String url = (String) lines.get(3);
                        String title = (String) lines.get(4);
                        CharSequence text = (CharSequence) lines.get(5);
                        String description = (String) (text.length() == 0 ? null : text);
                        boolean image = Objects2.equal(lines.get(6), "1");
                        LinkPreviewData preview = new LinkPreviewData(url, title, description, image);
                        output = new TimestampedValue(preview, timestamp);
                    }
                } catch (Throwable t) {
                    output = new Failure(t);
                }
                if (!(output instanceof Failure)) {
                    return (TimestampedValue) output;
                }
                return null;
            }

            // Kind 8 discards every store in the subject list, then deletes directory files whose
            // names start with list- and whose name without a trailing .tmp is not in the set in
            // second. Example: with set {list-a}, list-a and list-a.tmp stay while list-b and
            // list-b.tmp go. Returns Unit, or null when listFiles gives null.
            case 8: {
                ResultKt.throwOnFailure(result);
                ArrayList owner = (ArrayList) this.subject;
                int count = owner.size();
                for (int index = 0; index < count; index++) {
                    Object item = owner.get(index);
                    ((FileBackedStore) item).discard();
                }
                File[] files = ((DirectoryHolder) firstArg).directory.listFiles();
                if (files != null) {
                    Set set = (Set) secondArg;
                    // Matching files are collected first and deleted in a second loop; the results
                    // of delete are ignored.
                    ArrayList stale = new ArrayList();
                    for (File candidate : files) {
                        String fileName = candidate.getName();
                        fileName.getClass();
                        if (StringOps.startsWith(fileName, "list-", false)) {
                            String name = candidate.getName();
                            name.getClass();
                            if (!set.contains(StringUtils.removeSuffix(name, ".tmp"))) {
                                stale.add(candidate);
                            }
                        }
                    }
                    int staleCount = stale.size();
                    // i is the shared local, still 0 here, used as the index over the collected
                    // files.
                    while (i < staleCount) {
                        File item = (File) stale.get(i);
                        i++;
                        item.delete();
                    }
                    return unit;
                }
                return null;
            }

            // Kind 9 launches two child jobs in the receiver scope from the same coordinator and
            // callback with kinds 1 and 2, and returns only the second job.
            case 9: {
                ResultKt.throwOnFailure(result);
                CoroutineScope owner = (CoroutineScope) this.subject;
                TaskCoordinator coordinator = (TaskCoordinator) firstArg;
                PlayerCallback callback = (PlayerCallback) secondArg;
                CoroutineLauncher.launch(owner, null, start, new LaunchBlock(coordinator, callback, null, (byte) 1), 1);
                return CoroutineLauncher.launch(owner, null, start, new LaunchBlock(coordinator, callback, null, (byte) 2), 1);
            }

            // Kind 10 sets the monitor's changed flag only when the callback that scheduled this
            // run is still the activity's current network callback and the network's handle equals
            // the last recorded handle. A replaced callback, a null last handle or another network
            // leaves the flag alone.
            case 10: {
                ResultKt.throwOnFailure(result);
                MainActivity owner = (MainActivity) this.subject;
                if (owner.networkCallback == (CallbackRef) firstArg) {
                    NetworkMonitor monitor = owner.networkMonitor;
                    long networkHandle = ((Network) secondArg).getNetworkHandle();
                    Long last = (Long) monitor.lastHandle;
                    if (last != null && networkHandle == last.longValue()) {
                        monitor.changed = true;
                    }
                }
                return unit;
            }

            // Kind 11 acts when the first state holds TRUE and the flag in second is still false;
            // a null value counts as not TRUE.
            case 11: {
                MutableState flagState = (MutableState) secondArg;
                ResultKt.throwOnFailure(result);
                Boolean value = (Boolean) ((MutableState) firstArg).getValue();
                Boolean truth = Boolean.TRUE;
                if (Objects2.equal(value, truth) && !((Boolean) flagState.getValue()).booleanValue()) {
                    // The flag is set before navigating, so later runs with the same states do not
                    // navigate again.
                    flagState.setValue(truth);
                    NavGraphHolder.navigate((NavGraphHolder) this.subject, "monero-setup?intro=true");
                }
                return unit;
            }

            // Kind 12 applies update to the receiver preferences with the key FeedTabsStore builds
            // from the given string.
            case 12: {
                MutablePrefs owner = (MutablePrefs) this.subject;
                ResultKt.throwOnFailure(result);
                FeedTabsStore store = (FeedTabsStore) firstArg;
                String key = (String) secondArg;
                store.getClass();
                owner.update(FeedTabsStore.keyFor(key));
                return unit;
            }

            // Kind 13 stores TRUE under a key built by HashUtil.hash from the fixed prefix and the
            // given string, so each string gets its own entry.
            case 13: {
                MutablePrefs owner = (MutablePrefs) this.subject;
                ResultKt.throwOnFailure(result);
                String key = HashUtil.hash("hint.support_done.", (String) secondArg);
                FirstLoginHint hint = new FirstLoginHint(key);
                Boolean truth = Boolean.TRUE;
                owner.getClass();
                owner.put(hint, truth);
                return unit;
            }

            // Kind 14 applies update to the receiver preferences with the hint HintMapper builds
            // for the given string.
            case 14: {
                MutablePrefs owner = (MutablePrefs) this.subject;
                ResultKt.throwOnFailure(result);
                owner.update(HintMapper.hintFor((String) secondArg));
                return unit;
            }

            // Kind 15 copies two global timestamps into entries scoped to the key: the read-at
            // time and the last tip notification time. An absent global value is written as 0, so
            // both per-key entries exist after this runs. Example: key abc with no stored read
            // time writes 0 under notifications.read_at.abc.
            case 15: {
                MutablePrefs owner = (MutablePrefs) this.subject;
                ResultKt.throwOnFailure(result);
                SettingsRepository settings = (SettingsRepository) firstArg;
                String key = (String) secondArg;
                settings.getClass();
                String readAtKey = "notifications.read_at.".concat(key);
                FirstLoginHint readAt = new FirstLoginHint(readAtKey);
                SettingsRepository.companion().getClass();
                Long readAtValue = (Long) owner.get(SettingsRepository.keyReadAt);
                long readAtMillis = readAtValue != null ? readAtValue.longValue() : 0L;
                owner.put(readAt, new Long(readAtMillis));
                String lastTipKey = "notifications.last_tip_notified_at.".concat(key);
                FirstLoginHint lastTip = new FirstLoginHint(lastTipKey);
                SettingsRepository.companion().getClass();
                Long lastTipValue = (Long) owner.get(SettingsRepository.keyLastTipNotified);
                long lastTipMillis = lastTipValue != null ? lastTipValue.longValue() : 0L;
                owner.put(lastTip, new Long(lastTipMillis));
                return unit;
            }

            // Kind 16 releases the Releaser only when the text in the first state is empty; any
            // throwable from the release is swallowed, so this body never fails on it.
            case 16: {
                CoroutineScope owner = (CoroutineScope) this.subject;
                ResultKt.throwOnFailure(result);
                if (((TextValue) ((MutableState) firstArg).getValue()).value.length() == 0) {
                    Releaser releaser = (Releaser) secondArg;
                    try {
                        Releaser.release(releaser);
                    } catch (Throwable ignored) {
                    }
                }
                return unit;
            }

            // Kind 17 starts three jobs in the receiver scope, all from the holder's flow and the
            // coordinator; the second and third share the one FlowPair built here.
            case 17: {
                ResultKt.throwOnFailure(result);
                CoroutineScope owner = (CoroutineScope) this.subject;
                SessionHolder holder = (SessionHolder) firstArg;
                FlowController flow = holder.flow;
                TaskCoordinator coordinator = (TaskCoordinator) secondArg;
                FlowPair pair = new FlowPair(flow, holder, (byte)7);
                CoroutineLauncher.launch(owner, null, start, new SessionSync(flow, coordinator, null, (byte)0), 1);
                FlowController taskFlow;
                FlowPair taskPair;
                TaskCoordinator taskCoordinator;
                CoroutineLauncher.launch(owner, null, start, new SessionTask(holder, taskFlow = flow, taskCoordinator = coordinator, taskPair = pair, null, (byte)23), 1);
                CoroutineLauncher.launch(owner, null, start, new SuspendLambdaContinuation(taskFlow, taskCoordinator, taskPair, null, (byte)28), 1);
                return unit;
            }

            // Kind 18 starts three SessionSync jobs on the same flow and coordinator, the last
            // with the two arguments in swapped order, and returns the job of the last one.
            case 18: {
                ResultKt.throwOnFailure(result);
                CoroutineScope owner = (CoroutineScope) this.subject;
                FlowController flow = (FlowController) firstArg;
                TaskCoordinator coordinator = (TaskCoordinator) secondArg;
                CoroutineLauncher.launch(owner, null, start, new SessionSync(flow, coordinator, null, (byte) 1), 1);
                CoroutineLauncher.launch(owner, null, start, new SessionSync(flow, coordinator, null, (byte) 2), 1);
                return CoroutineLauncher.launch(owner, null, start, new SessionSync(coordinator, flow, null), 1);
            }

            // Kind 19 looks for a pending tip whose eventId equals the key, and a match turns
            // flags.enabled on. It returns true only when enabled is already on and the key is
            // absent. Example: a first run with the tip listed returns false and sets enabled; a
            // later run after the tip left the list returns true. An empty list counts as not
            // found.
            case 19: {
                Flags flags = (Flags) firstArg;
                List owner = (List) this.subject;
                ResultKt.throwOnFailure(result);
                String key = (String) secondArg;
                int found;
                l9:
                {
                    l10:
                    {
                        if (owner == null || !owner.isEmpty()) {
                            Iterator iterator = owner.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break l10;
                                }
                            } while (!Objects2.equal(((PendingTip) iterator.next()).eventId, key));
                            found = 1;
                            break l9;
                        }
                    }
                    found = 0;
                }
                if (found != 0) {
                    flags.enabled = true;
                }
                int pending = 0;
                if (flags.enabled && found == 0) {
                    pending = 1;
                }
                return pending != 0;
            }

            // Kind 20 opens the target URL with a view intent when a target exists and has no
            // resolved value, then tells the callback whether an activity started. Only
            // ActivityNotFoundException counts as not opened; other errors from parsing or
            // starting escape.
            case 20: {
                ResultKt.throwOnFailure(result);
                LinkTarget target = (LinkTarget) this.subject;
                if (target != null && target.resolved == null) {
                    OpenCallback callback = (OpenCallback) firstArg;
                    Context context = (Context) secondArg;
                    String url = target.url;
                    context.getClass();
                    boolean opened;
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        context.startActivity(intent);
                        opened = true;
                    } catch (ActivityNotFoundException ignored) {
                        opened = false;
                    }
                    callback.onResult(opened);
                }
                return unit;
            }

            // Default kind: loads the source file as a bitmap through the compressor, writes it as
            // JPEG at quality 85 to the destination and returns Unit; a null bitmap throws
            // DecodeFailure, and the bitmap is recycled in finally on every path.
            default: {
                ResultKt.throwOnFailure(result);
                VideoCompressor compressor = (VideoCompressor) this.subject;
                File source = (File) firstArg;
                File destination = (File) secondArg;
                compressor.getClass();
                Uri uri = Uri.fromFile(source);
                uri.getClass();
                Bitmap bitmap = (Bitmap) compressor.loadBitmap(uri, new LoadOptions((byte)26));
                if (bitmap == null) {
                    throw new DecodeFailure(null);
                }
                try {
                    FileOutputStream stream = new FileOutputStream(destination);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                    } catch (Throwable t) {
                        try {
                            // If compress throws, closeSuppressed runs with the stream and the
                            // error before the original throwable continues.
                            throw t;
                        } finally {
                            EmptySerializers.closeSuppressed(stream, t);
                        }
                    }
                    stream.close();
                    return unit;
                } finally {
                    bitmap.recycle();
                }
            }
        }
        } catch (Throwable t) {
            // Every throwable, checked or not, leaves through rethrow unchanged, so callers see
            // DecryptFailure and the others with their own types.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is while the
        // compiler treats it as unchecked; the RuntimeException return type only lets callers
        // write throw rethrow(t).
        throw (T) thrown;
    }
}
