/*
 * Runs thirty small coroutine bodies in one class, choosing among them by the variant byte fixed
 * at construction. A caller invokes an instance with a subject and a continuation. invoke then
 * calls create to build a fresh instance that carries the same captured value, and runs
 * invokeSuspend on it once with Unit. The bodies cover preference edits, note parsing, a message
 * upsert in SQLite, content and HTTP reads, job restarts, and picking the newest announcement from
 * a list of events. Each body reads only the subject and capture fields, and every Throwable
 * leaving invokeSuspend passes through rethrow unchanged.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.melneno.app.MelnenoApp;
import com.melneno.app.data.PendingTip;
import com.melneno.app.data.PendingTipsCodec;
import com.melneno.app.media.UploadedMedia;
import unnamed.EventCodec;
import unnamed.WalletTypes.MoneroAccount;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

import rust.nostr.sdk.Event;
import rust.nostr.sdk.EventStream;

import sun.misc.Unsafe;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.EmptyList;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.compose.runtime.State;
import kotlinx.serialization.json.JsonElementKt;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Result;
import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import okio.FileSystem;
import okio.FileMetadata;
import coil3.SingletonImageLoader;
import okio.Source;
import kotlin.io.FilesKt;
import okio.Path;
import okio.RealBufferedSource;
import kotlin.jvm.internal.Ref;
import kotlinx.serialization.json.Json;
import kotlinx.coroutines.JobKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import coil3.disk.DiskCache;
import coil3.disk.DiskLruCache;
import dagger.Lazy;

/**
 * Several suspend lambda bodies merged into one class; {@link #variant} selects the body that runs.
 */
public final class CollectRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects which body create, invoke and invokeSuspend run. create maps 0 through 28 to
     * themselves and any other value to 29. invokeSuspend sends any value it does not list to the
     * MethodOption body.
     */
    public final byte variant;
    /**
     * Fixed when the instance is built, for example a map, store, client or setting. create passes
     * this same reference to each new instance, so all instances built from one share it.
     */
    public final Object capture;
    /**
     * Per-run input. For most variants create stores the invoke argument here. For variants 2, 4,
     * 8, 9, 10, 13, 15, 16, 20 and 21, create reuses this instance's subject and ignores the
     * argument.
     */
    public Object subject;

    /**
     * Two-value form, used when both the subject and the captured value are known up front. The
     * arity of 2 matches the two arguments invoke accepts.
     */
    public CollectRequest(Object first, Object second, Continuation completion, byte variant) {
        super(2, completion);
        this.variant = variant;
        this.subject = first;
        this.capture = second;
    }

    /**
     * Capture-only form. subject stays null until create assigns it, so a variant that reads
     * subject must run on an instance that create has produced.
     */
    public CollectRequest(Object captured, Continuation completion, byte variant) {
        super(2, completion);
        this.variant = variant;
        this.capture = captured;
    }

    /**
     * Body of variant 28. After throwOnFailure has raised any failure carried in result, it writes
     * the captured enum's name under ModePreferenceKeys.mode through preferences.e.
     */
    private final Object writeEnumSetting(Object result) {
        MutablePreferences preferences = (MutablePreferences) this.subject;
        ResultKt.throwOnFailure(result);
        preferences.set(ModePreferenceKeys.mode, ((EnumHolder) this.capture).name());
        return Unit.INSTANCE;
    }

    /**
     * Builds the instance that actually runs. It casts the captured value to the type its variant
     * expects, then either sets subject to the given value or, for two-value variants, reuses
     * this.subject. A capture of the wrong type fails here with ClassCastException rather than
     * inside the body. The default branch always produces variant 29.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        byte variant = this.variant;
        Object captured = this.capture;
        switch (variant) {
            case 0: {
                CollectRequest task = new CollectRequest((LinkedHashMap) captured, completion, (byte) 0);
                task.subject = value;
                return task;
            }
            case 1: {
                CollectRequest task = new CollectRequest((Map) captured, completion, (byte) 1);
                task.subject = value;
                return task;
            }
            case 2: {
                // The scope passed as value is dropped here; the new instance keeps the RenderHost
                // from subject and the NoteItem from capture.
                return new CollectRequest((RenderHost) this.subject, (NoteItem) captured, completion, (byte) 2);
            }
            case 3: {
                CollectRequest task = new CollectRequest((Signer) captured, completion, (byte) 3);
                task.subject = value;
                return task;
            }
            case 4: {
                return new CollectRequest((ArrayList) this.subject, (UploadSession) captured, completion, (byte) 4);
            }
            case 5: {
                CollectRequest task = new CollectRequest((RestartableJob) captured, completion, (byte) 5);
                task.subject = value;
                return task;
            }
            case 6: {
                CollectRequest task = new CollectRequest((SyncState) captured, completion, (byte) 6);
                task.subject = value;
                return task;
            }
            case 7: {
                CollectRequest task = new CollectRequest((NavEntry) captured, completion, (byte) 7);
                task.subject = value;
                return task;
            }
            case 8: {
                // The DatabaseManager comes from this.subject; the scope argument is not used by
                // the upsert body.
                return new CollectRequest((DatabaseManager) this.subject, (MessageRecord) captured, completion, (byte) 8);
            }
            case 9: {
                return new CollectRequest((ActionHolder) this.subject, (State) captured, completion, (byte) 9);
            }
            case 10: {
                return new CollectRequest((ImageHasher) this.subject, (String) captured, completion, (byte) 10);
            }
            case 11: {
                CollectRequest task = new CollectRequest((Action0) captured, completion, (byte) 11);
                task.subject = value;
                return task;
            }
            case 12: {
                CollectRequest task = new CollectRequest((JsonArray) captured, completion, (byte) 12);
                task.subject = value;
                return task;
            }
            case 13: {
                return new CollectRequest((SettingsStore) this.subject, (String) captured, completion, (byte) 13);
            }
            case 14: {
                CollectRequest task = new CollectRequest((LifecycleCoroutineScopeImpl) captured, completion, (byte) 14);
                task.subject = value;
                return task;
            }
            case 15: {
                return new CollectRequest((Function1) this.subject, (MutableState) captured, completion, (byte) 15);
            }
            case 16: {
                return new CollectRequest((MutableState) this.subject, (MutableState) captured, completion, (byte) 16);
            }
            case 17: {
                CollectRequest task = new CollectRequest((MelnenoApp) captured, completion, (byte) 17);
                task.subject = value;
                return task;
            }
            case 18: {
                CollectRequest task = new CollectRequest((ConnectionHandle) captured, completion, (byte) 18);
                task.subject = value;
                return task;
            }
            case 19: {
                CollectRequest task = new CollectRequest((EventStream) captured, completion, (byte) 19);
                task.subject = value;
                return task;
            }
            case 20: {
                return new CollectRequest((List) this.subject, (String) captured, completion, (byte) 20);
            }
            case 21: {
                return new CollectRequest((NotificationsViewModel) this.subject, (MutableState) captured, completion, (byte) 21);
            }
            case 22: {
                CollectRequest task = new CollectRequest((Context) captured, completion, (byte) 22);
                task.subject = value;
                return task;
            }
            case 23: {
                CollectRequest task = new CollectRequest((OkHttpClient) captured, completion, (byte) 23);
                task.subject = value;
                return task;
            }
            case 24: {
                CollectRequest task = new CollectRequest((Ref.IntRef) captured, completion, (byte) 24);
                task.subject = value;
                return task;
            }
            case 25: {
                CollectRequest task = new CollectRequest((TipDetails) captured, completion, (byte) 25);
                task.subject = value;
                return task;
            }
            case 26: {
                CollectRequest task = new CollectRequest((Set) captured, completion, (byte) 26);
                task.subject = value;
                return task;
            }
            case 27: {
                CollectRequest task = new CollectRequest((MoneroAccount) captured, completion, (byte) 27);
                task.subject = value;
                return task;
            }
            case 28: {
                CollectRequest task = new CollectRequest((EnumHolder) captured, completion, (byte) 28);
                task.subject = value;
                return task;
            }
            default: {
                CollectRequest task = new CollectRequest((MethodOption) captured, completion, (byte) 29);
                task.subject = value;
                return task;
            }
        }
    }

    /**
     * Entry point for callers. It casts the first argument to the subject type the variant
     * expects, builds a fresh instance through create, and runs its body with Unit as the resume
     * value. Variants whose body yields a value, such as booleans, bytes, streams, text, status
     * codes or a ParseResult, return it. The preference-editing and state-watching variants
     * discard it and return Unit.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            // Variants 0, 1, 12 and 24 to 29 receive MutablePreferences as the subject, so each
            // acts as an edit block over one preferences object.
            case 0: {
                ((CollectRequest) this.create((MutablePreferences) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ((CollectRequest) this.create((MutablePreferences) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                return ((CollectRequest) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
            }
            case 3: {
                return ((CollectRequest) this.create((Signer) object, (Continuation) object2)).invokeSuspend(unit);
            }
            case 4: {
                ((CollectRequest) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 5: {
                return ((CollectRequest) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
            }
            case 6: {
                return ((CollectRequest) this.create((SyncState) object, (Continuation) object2)).invokeSuspend(unit);
            }
            case 7: {
                return ((CollectRequest) this.create((NavEntry) object, (Continuation) object2)).invokeSuspend(unit);
            }
            case 8: {
                return ((CollectRequest) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
            }
            case 9: {
                ((CollectRequest) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 10: {
                return ((CollectRequest) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
            }
            case 11: {
                return ((CollectRequest) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
            }
            case 12: {
                ((CollectRequest) this.create((MutablePreferences) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 13: {
                return ((CollectRequest) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
            }
            case 14: {
                ((CollectRequest) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 15: {
                ((CollectRequest) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 16: {
                ((CollectRequest) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            // Variants 17, 22 and 23 receive a String as the subject: a URL for the HTTP bodies
            // and a cache key for variant 22.
            case 17: {
                return ((CollectRequest) this.create((String) object, (Continuation) object2)).invokeSuspend(unit);
            }
            case 18: {
                ((CollectRequest) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 19: {
                return ((CollectRequest) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
            }
            case 20: {
                return ((CollectRequest) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
            }
            case 21: {
                ((CollectRequest) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 22: {
                return ((CollectRequest) this.create((String) object, (Continuation) object2)).invokeSuspend(unit);
            }
            case 23: {
                return ((CollectRequest) this.create((String) object, (Continuation) object2)).invokeSuspend(unit);
            }
            case 24: {
                ((CollectRequest) this.create((MutablePreferences) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 25: {
                ((CollectRequest) this.create((MutablePreferences) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 26: {
                ((CollectRequest) this.create((MutablePreferences) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 27: {
                ((CollectRequest) this.create((MutablePreferences) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 28: {
                ((CollectRequest) this.create((MutablePreferences) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            default: {
                ((CollectRequest) this.create((MutablePreferences) object, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * Runs the body for the current variant. Each branch calls throwOnFailure so that a failed
     * resume value is raised before the branch does any work. Every later throw, checked or not,
     * goes through rethrow, so the method declares no exceptions.
     */
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.variant) {
                case 0: {
                    MutablePreferences preferences = (MutablePreferences) this.subject;
                    ResultKt.throwOnFailure(result);
                    // Walks the captured defaults in the LinkedHashMap's insertion order. For
                    // example, with defaults {a=1, b=2} and a already present, only b is written.
                    for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.capture).entrySet()) {
                        Preferences.Key key = (Preferences.Key) entry.getKey();
                        Object value = entry.getValue();
                        // Only fills in keys that are not set yet.
                        if (!preferences.contains(key)) {
                            preferences.set(key, value);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    MutablePreferences preferences = (MutablePreferences) this.subject;
                    ResultKt.throwOnFailure(result);
                    // Example: with the expected map {k="x"}, k is removed when preferences.c
                    // returns "x" for it and kept when it returns "y".
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.capture).entrySet()) {
                        Preferences.Key key = (Preferences.Key) entry.getKey();
                        Object value = entry.getValue();
                        // Removes a key only while it still holds the expected value.
                        if (Intrinsics.areEqual(preferences.get(key), value)) {
                            preferences.remove(key);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    // Builds a ParseResult from the note's text. The blocks come from
                    // RichTextParser2, with a fallback to a single plain block, and the level
                    // defaults to 1.
                    String content = ((NoteItem) this.capture).note.content;
                    Object fallback = EmptyList.INSTANCE;
                    Object parsed;
                    try {
                        // When StringsKt.isBlank holds for the content, parsing is skipped and the fallback
                        // below is skipped too, so such a note always ends with an empty block
                        // list.
                        if (StringsKt.isBlank(content)) {
                            parsed = EmptyList.INSTANCE;
                        } else {
                            try {
                                parsed = RichTextParser2.toBlocks(RichTextParser2.parser.parse(content), 0, 0);
                            } catch (StackOverflowError stackOverflowError) {
                                String trimmed = StringsKt.trim((CharSequence) content).toString();
                                StyledText text = new StyledText(trimmed, EmptyList.INSTANCE);
                                parsed = CollectionsKt.listOf(new AnnotatedWrapper(text));
                            }
                        }
                    } catch (Throwable throwable) {
                        // Any other throwable is kept as a Result.Failure value instead of propagating; the
                        // check below then decides which list is used.
                        parsed = new Result.Failure(throwable);
                    }
                    // When Result.a gives null for parsed, parsed becomes the block list.
                    // Otherwise the plain one-block form replaces it, unless StringsKt.isBlank holds for the
                    // content, in which case the empty list stays.
                    if (ResultErrors.exceptionOf(parsed) == null) {
                        fallback = parsed;
                    } else if (!StringsKt.isBlank(content)) {
                        String trimmed = StringsKt.trim((CharSequence) content).toString();
                        StyledText text = new StyledText(trimmed, EmptyList.INSTANCE);
                        fallback = CollectionsKt.listOf(new AnnotatedWrapper(text));
                    }
                    List blocks = (List) fallback;
                    Object level;
                    try {
                        level = RichTextParser2.detectLevel(content);
                    } catch (Throwable throwable) {
                        level = new Result.Failure(throwable);
                    }
                    Integer defaultLevel = 1;
                    // A throw from detectLevel arrives as Result.Failure and is replaced by 1. For example, a
                    // failing detectLevel with two parsed blocks yields ParseResult(1, blocks).
                    int levelValue = ((Number) (level instanceof Result.Failure ? defaultLevel : level)).intValue();
                    return new ParseResult(levelValue, blocks);
                }
                case 3: {
                    Signer signer = (Signer) this.subject;
                    ResultKt.throwOnFailure(result);
                    // Compares the collected signer with the captured one through areEqual, so two
                    // nulls also count as equal.
                    return Intrinsics.areEqual(signer, (Signer) this.capture);
                }
                case 4: {
                    ResultKt.throwOnFailure(result);
                    ArrayList uploaded = (ArrayList) this.subject;
                    UploadSession session = (UploadSession) this.capture;
                    // The first pass keeps only uploads whose id is not in the session's
                    // excludedIds, in their original order. For example, ids [a, b, c] with b
                    // excluded give [a, c].
                    ArrayList kept = new ArrayList<>();
                    int size = uploaded.size();
                    int index = 0;
                    while (index < size) {
                        Object item = uploaded.get(index);
                        index++;
                        UploadedMedia media = (UploadedMedia) item;
                        if (!session.excludedIds.contains(media.id)) {
                            kept.add(item);
                        }
                    }
                    // The second pass reports each kept item to the listener. The listener field
                    // is read again for every item, and an item is skipped whenever it is null.
                    UploadSession target = (UploadSession) this.capture;
                    int keptSize = kept.size();
                    int position = 0;
                    while (position < keptSize) {
                        Object item = kept.get(position);
                        position++;
                        UploadedMedia media = (UploadedMedia) item;
                        MediaListener listener = target.listener;
                        if (listener != null) {
                            listener.onUploaded(media);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.subject;
                    RestartableJob owner = (RestartableJob) this.capture;
                    AtomicReference jobRef = owner.jobRef;
                    // Takes the running job out of jobRef before launching and hands it to the new
                    // ScopeTask. Clearing the slot first leaves it empty for the compareAndSet
                    // below.
                    Job previous = (Job) jobRef.getAndSet(null);
                    Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScopeTask(previous, owner, null, (byte) 3));
                    // Returns true when the new job lands in the empty slot. If another caller has
                    // filled the slot since, the compareAndSet fails with a non-null value and the
                    // body returns false without storing the new job. A null read after a failed
                    // compareAndSet retries.
                    while (true) {
                        if (jobRef.compareAndSet(null, job)) {
                            return true;
                        } else if (jobRef.get() == null) {
                            continue;
                        }
                        return false;
                    }
                }
                case 6: {
                    ResultKt.throwOnFailure(result);
                    SyncState state = (SyncState) this.subject;
                    // True only when the collected state is a SyncCursor at or before the captured
                    // cursor's position. For example, positions 4 against 7 give true, 9 against 7
                    // give false, and any state that is not a SyncCursor gives false.
                    return state instanceof SyncCursor
                            && ((SyncCursor) state).position <= ((SyncCursor) (SyncState) this.capture).position;
                }
                case 7: {
                    NavEntry entry = (NavEntry) this.subject;
                    ResultKt.throwOnFailure(result);
                    // Returns true for any entry other than the captured one, compared through
                    // areEqual, and false for an equal one.
                    return !Intrinsics.areEqual(entry, (NavEntry) this.capture);
                }
                case 8: {
                    MessageRecord message = (MessageRecord) this.capture;
                    ResultKt.throwOnFailure(result);
                    // The lookup and the write share one transaction, so the rumor_id check and
                    // the insert or update apply together. If anything throws before
                    // setTransactionSuccessful, endTransaction in finally rolls the work back and
                    // the exception propagates.
                    SQLiteDatabase database = ((DatabaseManager) this.subject).getWritableDatabase();
                    database.beginTransaction();
                    boolean changed = false;
                    try {
                        String wrapId = message.wrapId;
                        // Only the first matching row is read. The exists flag tells a missing row
                        // apart from a row whose wrap_id is NULL.
                        Cursor cursor = database.rawQuery("SELECT wrap_id FROM messages WHERE rumor_id = ?",
                                new String[]{message.rumorId});
                        boolean exists;
                        String storedWrapId;
                        try {
                            if (cursor.moveToFirst()) {
                                storedWrapId = cursor.isNull(0) ? null : cursor.getString(0);
                                exists = true;
                            } else {
                                exists = false;
                                storedWrapId = null;
                            }
                        } catch (Throwable throwable) {
                            // On a read error, the cursor and the error go to CloseableKt.closeFinally before the
                            // rethrow, so the plain close below is reached only on success.
                            CloseableKt.closeFinally(cursor, throwable);
                            throw throwable;
                        }
                        cursor.close();
                        if (!exists) {
                            // 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that conflicts on a
                            // unique column is replaced rather than failing the insert.
                            database.insertWithOnConflict("messages", null, DatabaseManager.toValues(message), 5);
                            changed = true;
                        } else if (storedWrapId == null && wrapId != null) {
                            // Fills in a wrap id that was missing for an already stored message.
                            ContentValues values = new ContentValues();
                            values.put("wrap_id", wrapId);
                            database.update("messages", values, "rumor_id = ?", new String[]{message.rumorId});
                            changed = true;
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    // True for a newly inserted row or a filled-in wrap id. A message already
                    // stored with a wrap id, or arriving without one, leaves the table unchanged
                    // and yields false.
                    return changed;
                }
                case 9: {
                    ResultKt.throwOnFailure(result);
                    // Runs the action only when the captured boolean state reads true at the
                    // moment this body runs.
                    if ((Boolean) ((State) this.capture).getValue()) {
                        ((ActionHolder) this.subject).run();
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    ResultKt.throwOnFailure(result);
                    ImageHasher hasher = (ImageHasher) this.subject;
                    // Reads the whole content behind the captured URI string into memory through
                    // the hasher's resolver and returns it as a byte array.
                    Uri uri = Uri.parse((String) this.capture);
                    try {
                        InputStream stream = hasher.resolver.openInputStream(uri);
                        // A null stream from openInputStream is reported as a ReadFailure with no
                        // cause.
                        if (stream == null) {
                            throw new ReadFailure(null);
                        }
                        byte[] bytes;
                        try {
                            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                            // Reads in chunks of 65536 bytes into a growing buffer.
                            byte[] chunk = new byte[65536];
                            while (true) {
                                int read = stream.read(chunk);
                                if (read < 0) {
                                    break;
                                }
                                buffer.write(chunk, 0, read);
                                // Stops reading once the content grows beyond 40 MiB.
                                if (buffer.size() > 41943040) {
                                    // The check runs after each write, so the buffer can pass the
                                    // limit by less than one chunk before this throws. Content of
                                    // exactly 41943040 bytes is accepted, while 41943041 bytes
                                    // throw SizeLimitExceeded.
                                    throw new SizeLimitExceeded();
                                }
                            }
                            bytes = buffer.toByteArray();
                        } catch (Throwable throwable) {
                            // Any failure while reading, including the size limit, passes the
                            // stream and the error to CloseableKt.closeFinally before the rethrow. The plain close
                            // below is reached only after a full read.
                            CloseableKt.closeFinally(stream, throwable);
                            throw throwable;
                        }
                        stream.close();
                        return bytes;
                    } catch (IOException iOException) {
                        throw new ReadFailure(iOException);
                    } catch (SecurityException securityException) {
                        throw new ReadFailure(securityException);
                    }
                }
                case 11: {
                    ResultKt.throwOnFailure(result);
                    // The scope's coroutine context is what t02.w and t02.A receive when the yx6
                    // state object is built below. Its t field then holds what t02.A returns.
                    CoroutineContext context = ((CoroutineScope) this.subject).getCoroutineContext();
                    Action0 block = (Action0) this.capture;
                    // Runs the block on the current thread, interrupting it when the job is cancelled.
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        yx6 threadState = new yx6();
                        threadState.t = t02.A(t02.w(context), true, threadState);
                        while (true) {
                            Unsafe unsafe = UnsafeInstance.a;
                            long offset = yx6.u;
                            // State 0 leads through a compareAndSwapInt from 0 to 0, which is
                            // retried until it succeeds, and then to the block. States 2 and 3 go
                            // straight to the block. Any other state goes to yx6.p, and the body
                            // ends with a throw.
                            int state = unsafe.getIntVolatile(threadState, offset);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    yx6.p(state);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(threadState, offset, state, 0)) {
                                continue;
                            }
                            try {
                                // The block's return value is the body's result. threadState.o()
                                // runs in finally whether the block returns or throws.
                                return block.call();
                            } finally {
                                threadState.o();
                            }
                        }
                    } catch (InterruptedException interruptedException) {
                        // An InterruptedException from the block is turned into a
                        // CancellationException with the interrupt as its cause. Kotlin coroutines
                        // treat that exception type as cancellation rather than failure.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(interruptedException);
                    }
                }
                case 12: {
                    MutablePreferences preferences = (MutablePreferences) this.subject;
                    ResultKt.throwOnFailure(result);
                    // The stored contents are cleared before any entry is read, so the JSON array
                    // replaces the preferences rather than merging into them. An empty array
                    // leaves them empty.
                    preferences.clear();
                    JsonArray entries = (JsonArray) this.capture;
                    // Each entry is [key name, type tag, value].
                    for (JsonElement element : (List<JsonElement>) entries) {
                        // Each entry must have at least three elements. A shorter one throws
                        // IndexOutOfBoundsException out of the body.
                        List fields = JsonElementKt.getJsonArray(element);
                        String name = JsonElementKt.getJsonPrimitive((JsonElement) fields.get(0)).getContent();
                        String type = JsonElementKt.getJsonPrimitive((JsonElement) fields.get(1)).getContent();
                        JsonElement value = (JsonElement) fields.get(2);
                        // Type tags are handled as follows: b is a boolean, d a double, f a float,
                        // i an int, l a long, s a string, ba Base64 bytes, and ss a list of
                        // strings passed through CollectionsKt.toSet. An unknown tag is skipped without error.
                        switch (type) {
                            case "b": {
                                Preferences.Key key = new Preferences.Key(name);
                                String text = JsonElementKt.getJsonPrimitive(value).getContent();
                                boolean flag;
                                // Only the exact texts true and false are accepted. Anything else,
                                // such as TRUE or 1, goes to h11.h and the body returns null.
                                // Entries after it are then never read, while those before it stay
                                // written.
                                if (text.equals("true")) {
                                    flag = true;
                                } else {
                                    if (!text.equals("false")) {
                                        throw new IllegalArgumentException("The string doesn't represent a boolean value: ".concat(text));
                                    }
                                    flag = false;
                                }
                                preferences.set(key, flag);
                                break;
                            }
                            case "d":
                                // Numeric parse errors throw NumberFormatException out of the body
                                // through rethrow. For example, an i entry holding 1.5 fails this
                                // way.
                                preferences.set(new Preferences.Key(name), Double.parseDouble(JsonElementKt.getJsonPrimitive(value).getContent()));
                                break;
                            case "f":
                                preferences.set(new Preferences.Key(name), Float.parseFloat(JsonElementKt.getJsonPrimitive(value).getContent()));
                                break;
                            case "i":
                                preferences.set(new Preferences.Key(name), Integer.parseInt(JsonElementKt.getJsonPrimitive(value).getContent()));
                                break;
                            case "l":
                                preferences.set(new Preferences.Key(name), Long.parseLong(JsonElementKt.getJsonPrimitive(value).getContent()));
                                break;
                            case "s":
                                preferences.set(new Preferences.Key(name), JsonElementKt.getJsonPrimitive(value).getContent());
                                break;
                            case "ba": {
                                Preferences.Key key = new Preferences.Key(name);
                                String encoded = JsonElementKt.getJsonPrimitive(value).getContent();
                                // Uses the basic Base64 decoder, so text with URL-safe characters
                                // or line breaks throws IllegalArgumentException.
                                preferences.set(key, Base64.getDecoder().decode(encoded));
                                break;
                            }
                            case "ss": {
                                Preferences.Key key = new Preferences.Key(name);
                                JsonArray items = JsonElementKt.getJsonArray(value);
                                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                                for (JsonElement item : (List<JsonElement>) items) {
                                    list.add(JsonElementKt.getJsonPrimitive(item).getContent());
                                }
                                preferences.set(key, CollectionsKt.toSet(list));
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 13: {
                    ResultKt.throwOnFailure(result);
                    Object text = null;
                    // Returns the value FilesKt.readText gives for the key file of the captured name. It
                    // returns null when keyFile returns null or when the path is not a regular
                    // file, such as a directory.
                    File file = ((SettingsStore) this.subject).keyFile((String) this.capture, false);
                    if (file != null) {
                        if (!file.isFile()) {
                            file = null;
                        }
                        if (file != null) {
                            text = FilesKt.readText(file, Charsets.UTF_8);
                        }
                    }
                    return text;
                }
                case 14: {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.subject;
                    LifecycleCoroutineScopeImpl owner = (LifecycleCoroutineScopeImpl) this.capture;
                    Lifecycle lifecycle = owner.getLifecycle$lifecycle_common();
                    // Compares the lifecycle's state field i with INITIALIZED. At or above it, the
                    // owner is passed to lifecycle.a; below it, t02.g is applied to the scope's
                    // context instead.
                    if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                        lifecycle.addObserver(owner);
                    } else {
                        JobKt.cancel(scope.getCoroutineContext(), null);
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    ResultKt.throwOnFailure(result);
                    State state = (MutableState) this.capture;
                    // Calls the captured callback with target only while the notifications state
                    // is pending. The state is read separately for the check and for the argument.
                    if (((NotificationsState) state.getValue()).pending) {
                        ((Function1) this.subject).invoke(((NotificationsState) state.getValue()).target);
                    }
                    return Unit.INSTANCE;
                }
                case 16: {
                    ResultKt.throwOnFailure(result);
                    // Sets the captured text state to an empty string once the query state has a
                    // non-null submitted value; otherwise the text is left as it is.
                    if (((QueryState) ((MutableState) this.subject).getValue()).submitted != null) {
                        ((MutableState) this.capture).setValue("");
                    }
                    return Unit.INSTANCE;
                }
                case 17: {
                    String url = (String) this.subject;
                    ResultKt.throwOnFailure(result);
                    // Sends a HEAD request with Cache-Control: no-cache to the subject URL. It
                    // returns the HTTP status code as an Integer, or null when building or
                    // executing the request fails.
                    Lazy httpProvider = ((MelnenoApp) this.capture).http;
                    if (httpProvider == null) {
                        // http is a late-initialized property; reaching this point before it is
                        // set throws the uninitialized-property exception.
                        Intrinsics.throwUninitializedPropertyAccessException("http");
                        throw null;
                    }
                    OkHttpClient client = (OkHttpClient) httpProvider.get();
                    Response response;
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        Request.Builder builder = new Request.Builder();
                        builder.url(url);
                        // HEAD asks only for headers, so the response is closed without any body
                        // being read.
                        builder.method("HEAD", null);
                        builder.header("Cache-Control", "no-cache");
                        Request request = builder.build();
                        response = client.newCall(request).execute();
                    } catch (IOException | IllegalArgumentException exception) {
                        return null;
                    }
                    Integer code;
                    try {
                        // If reading the code fails, the response and the error go to CloseableKt.closeFinally and
                        // the throwable is rethrown. Only an IOException or
                        // IllegalArgumentException at that point turns into null.
                        code = response.code();
                    } catch (Throwable throwable) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            CloseableKt.closeFinally(response, throwable);
                            throw throwable;
                        } catch (IOException | IllegalArgumentException exception) {
                            return null;
                        }
                    }
                    Object status = null;
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // status is set only after close returns. A close that throws IOException
                        // or IllegalArgumentException therefore yields null even though the code
                        // was read: a 404 whose close fails returns null, not 404.
                        response.close();
                        status = code;
                    } catch (IOException | IllegalArgumentException exception) {
                    }
                    return status;
                }
                case 18: {
                    ResultKt.throwOnFailure(result);
                    ConnectionHandle handle = (ConnectionHandle) this.capture;
                    try {
                        // The catch takes any Throwable, so Errors end here as well as exceptions,
                        // and the body returns Unit either way.
                        ConnectionHandle.shutdown(handle);
                    } catch (Throwable throwable) {
                        // Failures while shutting down are ignored.
                    }
                    return Unit.INSTANCE;
                }
                case 19: {
                    ResultKt.throwOnFailure(result);
                    EventStream stream = (EventStream) this.capture;
                    Object outcome;
                    try {
                        // A close failure is not thrown. It is wrapped as Result.Failure inside the returned
                        // Result, and success yields a Result holding Unit.
                        stream.close();
                        outcome = Unit.INSTANCE;
                    } catch (Throwable throwable) {
                        outcome = new Result.Failure(throwable);
                    }
                    return ResultErrors.box(outcome);
                }
                case 20: {
                    ResultKt.throwOnFailure(result);
                    Iterable events = (List) this.subject;
                    // Converts each SDK event into the app's event type through its JSON form, so
                    // that fields and tags can be read with tagValue.
                    ArrayList parsed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events, 10));
                    for (Event event : (Iterable<Event>) events) {
                        parsed.add(EventCodec.fromJson(event.asJson()));
                    }
                    String author = (String) this.capture;
                    // Keeps only events whose pubkey equals the captured author, so events from
                    // other keys never become requests.
                    ArrayList fromAuthor = new ArrayList<>();
                    int size = parsed.size();
                    int index = 0;
                    while (index < size) {
                        Object item = parsed.get(index);
                        index++;
                        if (Intrinsics.areEqual(((com.melneno.tips.event.Event) item).pubkey, author)) {
                            fromAuthor.add(item);
                        }
                    }
                    ArrayList requests = new ArrayList<>();
                    int authorSize = fromAuthor.size();
                    int position = 0;
                    while (position < authorSize) {
                        Object item = fromAuthor.get(position);
                        position++;
                        com.melneno.tips.event.Event event = (com.melneno.tips.event.Event) item;
                        SendRequest request = null;
                        // A request needs kind 10038, a p tag that isHexKey accepts and an address
                        // tag that AddressParser accepts; missing any of these drops the event. An
                        // InvalidArgumentFailure from parsing is swallowed and counts as no
                        // address.
                        if (event.kind == 10038) {
                            String pubkey = event.tagValue("p");
                            if (pubkey != null) {
                                if (!StringUtils2.isHexKey(pubkey)) {
                                    pubkey = null;
                                }
                                if (pubkey != null) {
                                    String addressText = event.tagValue("address");
                                    if (addressText != null) {
                                        Address address = null;
                                        try {
                                            address = AddressParser.parse(addressText);
                                        } catch (InvalidArgumentFailure failure) {
                                        }
                                        if (address != null) {
                                            String networkName = event.tagValue("network");
                                            // The network is MAINNET or STAGENET only for those
                                            // exact lowercase names. Any other value, or a missing
                                            // tag, gives null.
                                            NetworkType network = networkName != null
                                                    ? networkName.equals("mainnet") ? NetworkType.MAINNET
                                                    : networkName.equals("stagenet") ? NetworkType.STAGENET : null : null;
                                            String heightText = event.tagValue("height");
                                            long height;
                                            // The height tag goes through StringsKt.toLongOrNull with 10. A null
                                            // result, a value of zero or less, or a missing tag
                                            // all give 0, so only a positive value is kept.
                                            if (heightText != null) {
                                                Long parsedHeight = StringsKt.toLongOrNull(heightText, 10);
                                                if (parsedHeight != null) {
                                                    if (parsedHeight.longValue() <= 0L) {
                                                        parsedHeight = null;
                                                    }
                                                    if (parsedHeight != null) {
                                                        height = parsedHeight;
                                                    } else {
                                                        height = 0L;
                                                    }
                                                } else {
                                                    height = 0L;
                                                }
                                            } else {
                                                height = 0L;
                                            }
                                            String eventAuthor = event.pubkey;
                                            String version = event.tagValue("version");
                                            // A missing version tag becomes an empty string, while
                                            // a missing protocol tag stays null in the request.
                                            String versionText = version == null ? "" : version;
                                            long createdAt = event.createdAt;
                                            String protocol = event.tagValue("protocol");
                                            request = new SendRequest(eventAuthor, pubkey, address, network, height,
                                                    versionText, createdAt, protocol);
                                        }
                                    }
                                }
                            }
                        }
                        if (request != null) {
                            requests.add(request);
                        }
                    }
                    // Picks the most recently created announcement.
                    Object latest = null;
                    Iterator iterator = requests.iterator();
                    if (iterator.hasNext()) {
                        latest = iterator.next();
                        if (iterator.hasNext()) {
                            long newest = ((SendRequest) latest).createdAt;
                            do {
                                Object candidate = iterator.next();
                                long createdAt = ((SendRequest) candidate).createdAt;
                                // The strict less-than keeps the earliest of equal timestamps. For
                                // example, createdAt values 100, 200, 200 select the first 200. An
                                // empty request list returns null.
                                if (newest < createdAt) {
                                    latest = candidate;
                                    newest = createdAt;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    return latest;
                }
                case 21: {
                    ResultKt.throwOnFailure(result);
                    // Only while the screen state is not yet loaded, starts a StoreTask through
                    // u97.S on the tracker's own scope. The body does not wait for that task and
                    // returns Unit at once.
                    if (!((NotificationsScreenState) ((MutableState) this.capture).getValue()).loaded) {
                        ChannelTracker tracker = ((NotificationsViewModel) this.subject).store;
                        BuildersKt.launch(tracker.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoreTask(tracker, null, (byte) 25));
                    }
                    return Unit.INSTANCE;
                }
                case 22: {
                    String key = (String) this.subject;
                    ResultKt.throwOnFailure(result);
                    Object cached = null;
                    // Looks up the key in the cache given by SingletonImageLoader.get(context).c(). A null cache, or
                    // no snapshot for the key, returns null.
                    DiskCache cache = SingletonImageLoader.get((Context) this.capture).getDiskCache();
                    if (cache != null) {
                        FileSystem fileSystem = cache.getFileSystem();
                        DiskCache.Snapshot snapshot = cache.openSnapshot(key);
                        if (snapshot != null) {
                            try {
                                Path dataPath = snapshot.getData();
                                // getData is called before each access; on a closed snapshot it throws
                                // IllegalStateException. The catch below answers any exception by
                                // closing the snapshot and rethrowing.
                                if (snapshot.getData() == null) {
                                    throw new IllegalStateException("snapshot is closed");
                                }
                                // Both the size lookup and the opened source use path index 1 of
                                // the entry. Null metadata gives a null size.
                                FileMetadata metadata = fileSystem.metadata(dataPath);
                                Long size = metadata != null ? (Long) metadata.getSize() : null;
                                if (snapshot.getData() == null) {
                                    throw new IllegalStateException("snapshot is closed");
                                }
                                Source source = fileSystem.source(dataPath);
                                RealBufferedSource buffered = new RealBufferedSource(source);
                                InputStream input = buffered.inputStream();
                                Receiver onClose = new Receiver(snapshot, (byte) 26);
                                // On success the snapshot stays open and goes to the Receiver
                                // passed with the stream; it is closed here only when building the
                                // stream throws. Cached entries carry a null content type.
                                cached = new SourceInputStream2(input, size, null, onClose);
                            } catch (Exception exception) {
                                snapshot.close();
                                throw exception;
                            }
                        }
                    }
                    return cached;
                }
                case 23: {
                    String url = (String) this.subject;
                    ResultKt.throwOnFailure(result);
                    OkHttpClient client = (OkHttpClient) this.capture;
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    Request request = builder.build();
                    // A blocking GET on the captured client. Exceptions from executing it
                    // propagate directly, since the try below covers only the work done after a
                    // response exists.
                    Response response = client.newCall(request).execute();
                    try {
                        // When response.f() is false, an IOException carrying the status code is
                        // thrown, for example HTTP 404.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        ResponseBody body = response.body();
                        if (body == null) {
                            throw new IOException("no body");
                        }
                        InputStream stream = body.source().inputStream();
                        long length = body.contentLength();
                        Long contentLength = null;
                        // A negative length is passed on as null; zero and above pass through as
                        // the content length.
                        if (length >= 0L) {
                            contentLength = length;
                        }
                        String contentType = response.header("Content-Type");
                        // On success the response goes to the Receiver passed with the stream. It
                        // is closed here only if something throws before the stream is returned.
                        Receiver onClose = new Receiver(response, (byte) 27);
                        return new SourceInputStream2(stream, contentLength, contentType, onClose);
                    } catch (Exception exception) {
                        response.close();
                        throw exception;
                    }
                }
                case 24: {
                    Ref.IntRef removedCount = (Ref.IntRef) this.capture;
                    MutablePreferences preferences = (MutablePreferences) this.subject;
                    ResultKt.throwOnFailure(result);
                    TipsPendingStore.getInstance();
                    String stored = (String) preferences.get(TipsPendingStore.pendingTips);
                    // A missing stored value is decoded from an empty string.
                    List tips = PendingTipsCodec.decode(stored != null ? stored : "");
                    ArrayList remaining = new ArrayList<>();
                    for (Object tip : tips) {
                        if (!((PendingTip) tip).completed) {
                            remaining.add(tip);
                        }
                    }
                    // Rewrites the stored list only when completed tips were dropped.
                    if ((removedCount.element = tips.size() - remaining.size()) > 0) {
                        TipsPendingStore.getInstance();
                        Preferences.Key pendingKey = TipsPendingStore.pendingTips;
                        Json json = PendingTipsCodec.json;
                        KSerializer serializer = PendingTip.Companion.serializer();
                        // Example: five stored tips with two completed set removedCount.o to 2 and
                        // store the other three. With none completed, o is 0 and the preferences
                        // are left untouched.
                        preferences.set(pendingKey, json.encodeToString(new ArrayListSerializer(serializer), remaining));
                    }
                    return Unit.INSTANCE;
                }
                case 25: {
                    MutablePreferences preferences = (MutablePreferences) this.subject;
                    ResultKt.throwOnFailure(result);
                    PreferenceKeys.getInstance();
                    // Stores the enum constant's name string, not its ordinal.
                    preferences.set(PreferenceKeys.tipDetails, ((TipDetails) this.capture).name());
                    return Unit.INSTANCE;
                }
                case 26: {
                    MutablePreferences preferences = (MutablePreferences) this.subject;
                    ResultKt.throwOnFailure(result);
                    PreferenceKeys.getInstance();
                    // The captured set is written unchanged under selectedItems.
                    preferences.set(PreferenceKeys.selectedItems, (Set) this.capture);
                    return Unit.INSTANCE;
                }
                case 27: {
                    MutablePreferences preferences = (MutablePreferences) this.subject;
                    ResultKt.throwOnFailure(result);
                    MoneroAccount account = (MoneroAccount) this.capture;
                    // A null account removes all seven wallet keys. Otherwise each key is
                    // overwritten with the matching field of the account.
                    if (account == null) {
                        PreferenceKeys.getInstance();
                        preferences.remove(PreferenceKeys.walletName);
                        PreferenceKeys.getInstance();
                        preferences.remove(PreferenceKeys.walletAddress);
                        PreferenceKeys.getInstance();
                        preferences.remove(PreferenceKeys.viewKey);
                        PreferenceKeys.getInstance();
                        preferences.remove(PreferenceKeys.spendKeyProtected);
                        PreferenceKeys.getInstance();
                        preferences.remove(PreferenceKeys.restoreHeight);
                        PreferenceKeys.getInstance();
                        preferences.remove(PreferenceKeys.seedWords);
                        PreferenceKeys.getInstance();
                        preferences.remove(PreferenceKeys.nodeAddress);
                    } else {
                        PreferenceKeys.getInstance();
                        preferences.set(PreferenceKeys.walletName, account.name);
                        PreferenceKeys.getInstance();
                        preferences.set(PreferenceKeys.walletAddress, account.address);
                        PreferenceKeys.getInstance();
                        preferences.set(PreferenceKeys.viewKey, account.viewKey);
                        PreferenceKeys.getInstance();
                        preferences.set(PreferenceKeys.spendKeyProtected, account.spendKey);
                        PreferenceKeys.getInstance();
                        Preferences.Key heightKey = PreferenceKeys.restoreHeight;
                        long restoreHeight = account.restoreHeight;
                        // restoreHeight is stored boxed as a Long.
                        preferences.set(heightKey, Long.valueOf(restoreHeight));
                        PreferenceKeys.getInstance();
                        // Seed words are stored as one string built by joinToString, with a single space
                        // passed as the separator.
                        preferences.set(PreferenceKeys.seedWords, CollectionsKt.joinToString(account.seedWords, " ", "", "", -1, "...", null));
                        PreferenceKeys.getInstance();
                        preferences.set(PreferenceKeys.nodeAddress, account.nodeAddress);
                    }
                    return Unit.INSTANCE;
                }
                case 28:
                    // Variant 28 runs in its own method, which writes an enum name in the same way
                    // as the default branch.
                    return writeEnumSetting(result);
                default: {
                    // Any variant not listed here, which is 29 when the instance comes from
                    // create, writes the method option's name under ContentSettings.method.
                    MutablePreferences preferences = (MutablePreferences) this.subject;
                    ResultKt.throwOnFailure(result);
                    ContentSettings.getInstance();
                    preferences.set(ContentSettings.method, ((MethodOption) this.capture).name());
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable leaves unchanged, including checked ones such as IOException from
            // the HTTP and stream variants.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
