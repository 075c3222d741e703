/*
 * A single coroutine body type that runs one of many small jobs, picked by caseId, and shared by
 * callers that need a Function2 suspend lambda. Callers build a template instance with the
 * captured argument and sometimes a receiver. The coroutine machinery then calls invoke or create,
 * which makes a fresh copy carrying the same caseId. Then invokeSuspend runs the chosen branch.
 * The branches cover job replacement, a rank test, a message upsert in SQLite, preference writes,
 * tip-event parsing, an HTTP fetch, a cache read, blocking waits and media metadata reads. None of
 * them suspends, so each branch finishes in one call to invokeSuspend.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import com.melneno.tips.event.EventParser;

import rust.nostr.sdk.Event;
import rust.nostr.sdk.EventStream;

import sun.misc.Unsafe;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import androidx.compose.runtime.State;
import kotlin.io.CloseableKt;
import kotlin.collections.CollectionsKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlinx.coroutines.CompletableDeferred;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.GlobalScope;
import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlin.text.StringsKt;

/**
 * A single suspend lambda type whose body is chosen by caseId (0 to 25 but 4, which moved out to
 * ReadBytesTask, with the default serving
 * 26 and any other id). The receiver and argument are cast per case, so the pair must match the id
 * used at construction.
 */
public final class DispatchingSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Picks the branch in create, invoke and invokeSuspend. Copies made by create keep the same
     * id, except that any unknown id becomes 26 in the copy.
     */
    public final byte caseId;
    /**
     * Not final because create sets it on copies after construction. For scope-style cases it
     * holds the coroutine's first parameter, such as a CoroutineScope, MutablePreferences or
     * String; for the others it holds an object captured at construction.
     */
    public Object receiver;
    /**
     * The captured input for the branch; each case casts it to its own type, so a mismatched value
     * fails with ClassCastException when create or invokeSuspend runs.
     */
    public final Object argument;

    /**
     * Used for cases whose receiver is captured up front (2, 3, 7, 8, 10, 11, 22, 24, 25, 26);
     * arity 2 matches the two-parameter invoke.
     */
    public DispatchingSuspendLambda(Object receiver, Object argument, Continuation completion, byte i) {
        super(2, completion);
        this.caseId = i;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Used for cases whose receiver is the lambda's first parameter; receiver stays null until
     * create assigns the incoming value.
     */
    public DispatchingSuspendLambda(Object argument, Continuation completion, byte i) {
        super(2, completion);
        this.caseId = i;
        this.argument = argument;
    }

    /**
     * Builds the per-call copy the coroutine runtime resumes. Value is the first lambda parameter:
     * some cases store it as the new receiver, while the others ignore it and reuse the captured
     * receiver.
     */
    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        switch (this.caseId) {
            case 0:
                // For case 0 the incoming CoroutineScope becomes the receiver that invokeSuspend
                // launches into.
                DispatchingSuspendLambda copy = new DispatchingSuspendLambda((Slot) this.argument, completion, (byte) 0);
                copy.receiver = value;
                return copy;
            case 1:
                DispatchingSuspendLambda copy2 = new DispatchingSuspendLambda((Candidate) this.argument, completion, (byte) 1);
                copy2.receiver = value;
                return copy2;
            case 2:
                // Here value is ignored: the copy reuses the database captured in this template,
                // and invokeSuspend never reads the scope.
                return new DispatchingSuspendLambda((AppDatabase) this.receiver, (PendingDm) this.argument, completion, (byte) 2);
            case 3:
                return new DispatchingSuspendLambda((Refreshable) this.receiver, (State) this.argument, completion, (byte) 3);
            case 5:
                DispatchingSuspendLambda copy3 = new DispatchingSuspendLambda((ValueProvider2) this.argument, completion, (byte) 5);
                copy3.receiver = value;
                return copy3;
            case 6:
                DispatchingSuspendLambda copy4 = new DispatchingSuspendLambda((LifecycleObserver) this.argument, completion, (byte) 6);
                copy4.receiver = value;
                return copy4;
            case 7:
                return new DispatchingSuspendLambda((Function1) this.receiver, (MutableState) this.argument, completion, (byte) 7);
            case 8:
                return new DispatchingSuspendLambda((List) this.receiver, (FileHolder) this.argument, completion, (byte) 8);
            case 9:
                DispatchingSuspendLambda copy5 = new DispatchingSuspendLambda((EventStream) this.argument, completion, (byte) 9);
                copy5.receiver = value;
                return copy5;
            case 10:
                return new DispatchingSuspendLambda((List) this.receiver, (String) this.argument, completion, (byte) 10);
            case 11:
                return new DispatchingSuspendLambda((NotificationSyncOwner) this.receiver, (MutableState) this.argument, completion, (byte) 11);
            case 12:
                DispatchingSuspendLambda copy6 = new DispatchingSuspendLambda((Context) this.argument, completion, (byte) 12);
                copy6.receiver = value;
                return copy6;
            case 13:
                DispatchingSuspendLambda copy7 = new DispatchingSuspendLambda((OkHttpClient) this.argument, completion, (byte) 13);
                copy7.receiver = value;
                return copy7;
            case 14:
                DispatchingSuspendLambda copy8 = new DispatchingSuspendLambda((SessionData) this.argument, completion, (byte) 14);
                copy8.receiver = value;
                return copy8;
            case 15:
                DispatchingSuspendLambda copy9 = new DispatchingSuspendLambda((PresetSource) this.argument, completion, (byte) 15);
                copy9.receiver = value;
                return copy9;
            case 16:
                DispatchingSuspendLambda copy10 = new DispatchingSuspendLambda((Set) this.argument, completion, (byte) 16);
                copy10.receiver = value;
                return copy10;
            case 17:
                DispatchingSuspendLambda copy11 = new DispatchingSuspendLambda((Continuation3) this.argument, completion, (byte) 17);
                copy11.receiver = value;
                return copy11;
            case 18:
                DispatchingSuspendLambda copy12 = new DispatchingSuspendLambda((Network2) this.argument, completion, (byte) 18);
                copy12.receiver = value;
                return copy12;
            case 19:
                DispatchingSuspendLambda copy13 = new DispatchingSuspendLambda((String) this.argument, completion, (byte) 19);
                copy13.receiver = value;
                return copy13;
            case 20:
                DispatchingSuspendLambda copy14 = new DispatchingSuspendLambda((Event2) this.argument, completion, (byte) 20);
                copy14.receiver = value;
                return copy14;
            case 21:
                DispatchingSuspendLambda copy15 = new DispatchingSuspendLambda((Function2) this.argument, completion, (byte) 21);
                copy15.receiver = value;
                return copy15;
            case 22:
                return new DispatchingSuspendLambda((Registry) this.receiver, (String) this.argument, completion, (byte) 22);
            case 23:
                DispatchingSuspendLambda copy16 = new DispatchingSuspendLambda((FlowController) this.argument, completion, (byte) 23);
                copy16.receiver = value;
                return copy16;
            case 24:
                return new DispatchingSuspendLambda((Gate) this.receiver, (MutableState) this.argument, completion, (byte) 24);
            case 25:
                return new DispatchingSuspendLambda((VideoCompressor) this.receiver, (String) this.argument, completion, (byte) 25);
            // Casts assume the template was built with a VideoCompressor and a Uri; any other id
            // lands here and is rebuilt as id 26.
            default:
                return new DispatchingSuspendLambda((VideoCompressor) this.receiver, (Uri) this.argument, completion, (byte) 26);
        }
    }

    /**
     * Runs the body at once by creating a copy and resuming it with Unit. Because no branch
     * suspends, the returned value is the branch's actual result.
     */
    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                // obj is the scope passed by the launcher; create makes it the receiver of the
                // copy.
                return ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((DispatchingSuspendLambda) create((Candidate) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                // The branch's result is discarded and Unit returned, matching a lambda declared
                // to return Unit.
                return Unit.INSTANCE;
            case 5:
                return ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                return ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 11:
                ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                // For cases 12 and 13 the first parameter is a String (a cache key or a URL)
                // rather than a scope.
                return ((DispatchingSuspendLambda) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((DispatchingSuspendLambda) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 14:
                ((DispatchingSuspendLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                // Preference-editing cases receive the MutablePreferences being edited as the
                // first parameter and return Unit.
                return Unit.INSTANCE;
            case 15:
                ((DispatchingSuspendLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                ((DispatchingSuspendLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                ((DispatchingSuspendLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                ((DispatchingSuspendLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                ((DispatchingSuspendLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                ((DispatchingSuspendLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                return ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 22:
                return ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 23:
                return ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 24:
                ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                return ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                // Covers 26 and any other id, all resolved in create to the Uri-based frame read.
                return ((DispatchingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Runs the chosen branch synchronously. Every Throwable, including checked IOException and
     * InterruptedException that Java would otherwise require declared, is rethrown unchanged
     * through sneakyThrow.
     */
    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.caseId) {
                case 0: {
                    // Rethrows if the coroutine was resumed with a failure result, so a branch
                    // body only runs on a successful resume.
                    ResultKt.throwOnFailure(result);
                    CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                    Slot slot = (Slot) this.argument;
                    AtomicReference jobRef = slot.jobRef;
                    // Clears the slot first and hands the old job to the new coroutine, so the old
                    // job is passed on rather than lost when the slot is emptied.
                    Job previous = (Job) jobRef.getAndSet(null);
                    // The new job starts right away on the receiver scope with its default
                    // dispatch.
                    Job launched = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReplacingLambda(previous, slot, null, (byte) 3));
                    // Stores the new job only if the slot is still empty and returns true. If
                    // another caller has already filled it, returns false and leaves that job in
                    // place. If the value read is null again, the CAS is retried.
                    while (true) {
                        if (jobRef.compareAndSet(null, launched)) {
                            return true;
                        }
                        if (jobRef.get() != null) {
                            return false;
                        }
                    }
                }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    // True only when the receiver is a RankedCandidate whose rank is at most the
                    // argument's, e.g. 2 vs 3 gives true, 3 vs 2 false. The argument is cast only
                    // after the receiver passes the instanceof test.
                    Candidate candidate = (Candidate) this.receiver;
                    return candidate instanceof RankedCandidate
                            && ((RankedCandidate) candidate).rank <= ((RankedCandidate) this.argument).rank;
                }
                case 2: {
                    PendingDm pendingDm = (PendingDm) this.argument;
                    ResultKt.throwOnFailure(result);
                    // The lookup and the write share one transaction, so a concurrent writer
                    // cannot insert the same rumor_id between the check and the insert.
                    SQLiteDatabase writableDatabase = ((AppDatabase) this.receiver).getWritableDatabase();
                    writableDatabase.beginTransaction();
                    boolean changed = false;
                    try {
                        String str = pendingDm.rumorId;
                        String str2 = pendingDm.wrapId;
                        // The existing row is found by rumor_id; only its wrap_id is needed to
                        // choose between insert, update and no change.
                        Cursor rawQuery = writableDatabase.rawQuery("SELECT wrap_id FROM messages WHERE rumor_id = ?", new String[]{str});
                        String storedWrapId;
                        boolean z;
                        try {
                            if (rawQuery.moveToFirst()) {
                                // Separates a present row with a null wrap_id (storedWrapId null,
                                // z true) from no row at all (z false).
                                storedWrapId = rawQuery.isNull(0) ? null : rawQuery.getString(0);
                                z = true;
                            } else {
                                z = false;
                                storedWrapId = null;
                            }
                        } catch (Throwable th) {
                            // Closes the cursor while keeping the original throwable, and any
                            // close failure is attached as suppressed; on success it is closed
                            // explicitly just below.
                            CloseableKt.closeFinally(rawQuery, th);
                            throw th;
                        }
                        rawQuery.close();
                        if (!z) {
                            // No row yet: the full message is written; conflict mode 5 is
                            // CONFLICT_REPLACE, so a conflicting row is replaced instead of
                            // failing.
                            writableDatabase.insertWithOnConflict("messages", null, AppDatabase.toContentValues(pendingDm), 5);
                            changed = true;
                        } else if (storedWrapId == null && str2 != null) {
                            // Row exists without a wrap id and the pending one has it: only
                            // wrap_id is filled. A row that already has a wrap_id, or a pending
                            // message without one, leaves changed false.
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("wrap_id", str2);
                            writableDatabase.update("messages", contentValues, "rumor_id = ?", new String[]{pendingDm.rumorId});
                            changed = true;
                        }
                        // Marked successful only after the write, so any exception above skips
                        // this and endTransaction rolls back.
                        writableDatabase.setTransactionSuccessful();
                    } finally {
                        // Always ends the transaction, committing or rolling back, even when the
                        // query or write throws.
                        writableDatabase.endTransaction();
                    }
                    // True only when a row was inserted or its wrap_id was filled in.
                    return changed;
                }
                case 3:
                    ResultKt.throwOnFailure(result);
                    // The state must hold a Boolean; refresh runs only when it is true at the
                    // moment this body runs.
                    if (((Boolean) ((State) this.argument).getValue()).booleanValue()) {
                        ((Refreshable) this.receiver).refresh();
                    }
                    return Unit.INSTANCE;
                case 5: {
                    ResultKt.throwOnFailure(result);
                    // The job in this context gets a completion handler, so cancelling the parent
                    // can interrupt the blocking getValue2 call below.
                    CoroutineContext context = ((CoroutineScope) this.receiver).getCoroutineContext();
                    ValueProvider2 valueProvider2 = (ValueProvider2) this.argument;
                    try {
                        // Lets the InterruptedException handler below compile.
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        MutexState mutexState = new MutexState();
                        // The handler is registered before the state is read; its returned handle
                        // is stored on mutexState.
                        mutexState.job = JobKt.invokeOnCompletion(JobKt.getJob(context), true, mutexState);
                        while (true) {
                            Unsafe unsafe = UnsafeAccess.unsafe;
                            long offset = MutexState.stateOffset;
                            // State 0 is moved to 0 by CAS and then proceeds; states 2 and 3 go
                            // straight to the provider. Any other value is passed to
                            // MutexState.invalidState and never reaches the provider.
                            int state = unsafe.getIntVolatile(mutexState, offset);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    MutexState.invalidState(state);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(mutexState, offset, state, 0)) {
                                continue;
                            }
                            try {
                                // The provider's value is the branch result; the interrupt state
                                // is cleared in finally whether getValue2 returns or throws.
                                return valueProvider2.getValue2();
                            } finally {
                                mutexState.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException e3) {
                        // An interrupt during the blocking call is turned into a
                        // CancellationException with the interrupt as its cause, which coroutine
                        // code treats as cancellation, not failure.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e3);
                    }
                }
                case 6: {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                    LifecycleObserver lifecycleObserver = (LifecycleObserver) this.argument;
                    Registration registration = lifecycleObserver.registration;
                    // Lifecycle.State orders DESTROYED before INITIALIZED, so only a destroyed
                    // registration cancels the scope; every later state dispatches the observer.
                    if (registration.state.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                        registration.dispatch(lifecycleObserver);
                    } else {
                        // Cancels the job in the receiver scope's context, ending the coroutine
                        // that was waiting on this registration.
                        JobKt.cancel(coroutineScope.getCoroutineContext(), null);
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    ResultKt.throwOnFailure(result);
                    State state = (MutableState) this.argument;
                    // The state is read twice, so a visible value is passed to the callback as it
                    // stands on the second read.
                    if (((UiState) state.getValue()).visible) {
                        ((Function1) this.receiver).invoke(((UiState) state.getValue()).value);
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    ResultKt.throwOnFailure(result);
                    // Every store in the list is deleted first; their results do not affect the
                    // boolean returned.
                    Iterator it = ((List) this.receiver).iterator();
                    while (it.hasNext()) {
                        ((FileBackedStore) it.next()).delete2();
                    }
                    File file = ((FileHolder) this.argument).file;
                    MappedSortedIterable mappedSortedIterable = new MappedSortedIterable(file);
                    // Walks the files reachable from the holder's file in the order the sequence
                    // gives them.
                    BaseIterator fileIterator = new FileSequenceIterator(mappedSortedIterable);
                    boolean z4 = true;
                    while (fileIterator.hasNext()) {
                        File file2 = (File) fileIterator.next();
                        // delete() is evaluated before the running flag, so every file is
                        // attempted even after a failure. A file that is already gone counts as
                        // success; one leftover file makes the result false.
                        z4 = (file2.delete() || !file2.exists()) && z4;
                    }
                    return z4;
                }
                case 9: {
                    ResultKt.throwOnFailure(result);
                    EventStream eventStream = (EventStream) this.argument;
                    // Closing is wrapped so that a failure is returned as a value: the result is
                    // always a Success holding either Unit or a Failure with the throwable.
                    Object outcome = Unit.INSTANCE;
                    try {
                        eventStream.close();
                    } catch (Throwable th9) {
                        outcome = new Failure(th9);
                    }
                    return new Success(outcome);
                }
                case 10: {
                    ResultKt.throwOnFailure(result);
                    List<Event> iterable = (List) this.receiver;
                    // Presized to the event count, using 10 if the iterable's size is not known.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Event event : iterable) {
                        // getClass() throws NullPointerException on a null element before any
                        // parsing.
                        event.getClass();
                        EventMapper eventMapper = EventParser.json;
                        // Each native event is parsed again from its JSON form into the app's
                        // event model.
                        arrayList.add(EventParser.parse(event.asJson()));
                    }
                    String str4 = (String) this.argument;
                    ArrayList arrayList2 = new ArrayList();
                    int size = arrayList.size();
                    for (int index = 0; index < size; index++) {
                        Object next = arrayList.get(index);
                        // Keeps only events whose author pubkey equals the argument string; a null
                        // argument matches only events with a null pubkey.
                        if (Intrinsics.areEqual(((com.melneno.tips.event.Event) next).pubkey, str4)) {
                            arrayList2.add(next);
                        }
                    }
                    ArrayList arrayList3 = new ArrayList();
                    int size2 = arrayList2.size();
                    for (int index = 0; index < size2; index++) {
                        com.melneno.tips.event.Event tipEvent = (com.melneno.tips.event.Event) arrayList2.get(index);
                        Tip tip = null;
                        // Only this event kind can yield a tip; any other kind leaves tip null and
                        // is dropped.
                        if (tipEvent.kind == 10038) {
                            String recipient = tipEvent.tagValue("p");
                            // The p tag must be present and pass the hex-key check; otherwise the
                            // event yields no tip.
                            if (recipient != null && KeyFormat.isHexKey(recipient)) {
                                String addressTag = tipEvent.tagValue("address");
                                if (addressTag != null) {
                                    WalletAddress address = null;
                                    try {
                                        // Parsing may throw InvalidAddressException, which leaves
                                        // address null so the event is skipped.
                                        address = WalletAddressParser.parse(addressTag);
                                    } catch (InvalidAddressException ignored) {
                                        // An unparsable address yields no tip.
                                    }
                                    if (address != null) {
                                        String networkTag = tipEvent.tagValue("network");
                                        // Exactly mainnet or stagenet maps to a network; any other
                                        // value or a missing tag gives null, which still allows a
                                        // tip.
                                        NetworkType network = networkTag != null
                                                ? networkTag.equals("mainnet") ? NetworkType.MAINNET
                                                : networkTag.equals("stagenet") ? NetworkType.STAGENET : null : null;
                                        String heightTag = tipEvent.tagValue("height");
                                        // Height defaults to 0: "120" gives 120, while "-5", "0",
                                        // "abc" or a missing tag all give 0.
                                        long height = 0L;
                                        if (heightTag != null) {
                                            Long parsedHeight = StringsKt.toLongOrNull(heightTag, 10);
                                            if (parsedHeight != null && parsedHeight.longValue() > 0L) {
                                                height = parsedHeight;
                                            }
                                        }
                                        // A missing version tag becomes the empty string; the
                                        // protocol tag may stay null.
                                        String version = tipEvent.tagValue("version");
                                        if (version == null) {
                                            version = "";
                                        }
                                        tip = new Tip(tipEvent.pubkey, recipient, address, network, height, version,
                                                tipEvent.createdAt, tipEvent.tagValue("protocol"));
                                    }
                                }
                            }
                        }
                        if (tip != null) {
                            arrayList3.add(tip);
                        }
                    }
                    // Picks the tip with the greatest createdAt; an empty list returns null. Ties
                    // keep the earlier tip because the test is strict, e.g. times 100, 200, 200
                    // select the second.
                    Object latest = null;
                    Iterator it4 = arrayList3.iterator();
                    if (it4.hasNext()) {
                        latest = it4.next();
                        if (it4.hasNext()) {
                            long j2 = ((Tip) latest).createdAt;
                            do {
                                Object next3 = it4.next();
                                long j3 = ((Tip) next3).createdAt;
                                if (j2 < j3) {
                                    latest = next3;
                                    j2 = j3;
                                }
                            } while (it4.hasNext());
                        }
                    }
                    return latest;
                }
                case 11:
                    ResultKt.throwOnFailure(result);
                    // A new sync effect is launched only when the current state says no sync is
                    // active.
                    if (!((SyncState) ((MutableState) this.argument).getValue()).active) {
                        NotificationSync notificationSync = ((NotificationSyncOwner) this.receiver).sync;
                        // Launched in the sync's own scope, so the effect is not tied to this
                        // coroutine's lifetime.
                        BuildersKt.launch(notificationSync.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new Effect(notificationSync, null, (byte) 3));
                    }
                    return Unit.INSTANCE;
                case 12: {
                    String key = (String) this.receiver;
                    ResultKt.throwOnFailure(result);
                    // A null config means nothing is cached yet, and the branch returns null.
                    ConfigHolder configHolder = (ConfigHolder) AppGraph.from((Context) this.argument).container.state.getValue();
                    Object cached = null;
                    if (configHolder != null) {
                        RetryPolicy retryPolicy = configHolder.retryPolicy;
                        SettingsStore settingsStore = configHolder.store;
                        // The key's bytes are hashed with SHA-256 and the digest is the snapshot
                        // key; no snapshot means a null result.
                        Snapshot found = settingsStore.snapshot(Utf8Bytes.encode(key).hashWith("SHA-256").finish());
                        EventData eventData = found != null ? new EventData(found) : null;
                        if (eventData != null) {
                            try {
                                Snapshot snapshot = eventData.snapshot;
                                // The closed check is repeated before each access to the snapshot
                                // entry.
                                if (snapshot.closed) {
                                    throw new IllegalStateException("snapshot is closed");
                                }
                                // Index 1 selects the entry's second file for both the size
                                // metadata and the data; a null metadata leaves the length
                                // unknown.
                                Entry metadata = retryPolicy.metadata((Key) snapshot.entry.files.get(1));
                                Long l2 = metadata != null ? (Long) metadata.size : null;
                                if (snapshot.closed) {
                                    throw new IllegalStateException("snapshot is closed");
                                }
                                CacheCursor source = retryPolicy.open((Key) snapshot.entry.files.get(1));
                                source.getClass();
                                // The stream is wrapped together with a task that holds the entry
                                // data; the entry is not closed here on success.
                                cached = new ClosingStream(new QueryStream(new CursorState(source), (byte) 1), l2, null, new ComputeTask(eventData, (byte) 20));
                            } catch (Exception e) {
                                // If building the stream fails, the entry data is closed before
                                // rethrowing, so the entry is released on this path.
                                eventData.close();
                                throw e;
                            }
                        }
                    }
                    return cached;
                }
                case 13: {
                    String url = (String) this.receiver;
                    ResultKt.throwOnFailure(result);
                    OkHttpClient client = (OkHttpClient) this.argument;
                    // The builder's default method is GET, so this fetches the URL with no body.
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    Request httpRequest = builder.build();
                    // execute() blocks the calling thread until the response headers arrive.
                    Response response = client.newCall(httpRequest).execute();
                    try {
                        int code = response.code();
                        // Only 2xx passes: 204 is accepted, while 304 or 404 throw IOException
                        // with the code, such as "HTTP 404".
                        if (!(200 <= code && code < 300)) {
                            throw new IOException("HTTP " + code);
                        }
                        ResponseBody body = response.body();
                        if (body == null) {
                            throw new IOException("no body");
                        }
                        InputStream stream = body.source().inputStream();
                        Long contentLength = body.contentLength();
                        // OkHttp reports an unknown length as -1, which becomes null here.
                        Long length = contentLength.longValue() >= 0L ? contentLength : null;
                        String contentType = response.header("Content-Type");
                        // On success the response stays open and is handed to the stream's task,
                        // so the caller owns it.
                        return new ClosingStream(stream, length, contentType, new ComputeTask(response, (byte) 21));
                    } catch (Exception e) {
                        // Any failure after execute closes the response before rethrowing, so the
                        // connection is released on this path.
                        response.close();
                        throw e;
                    }
                }
                case 14: {
                    MutablePreferences mutablePrefs = (MutablePreferences) this.receiver;
                    ResultKt.throwOnFailure(result);
                    // The getInstance().getClass() pairs throw NullPointerException if the
                    // singleton is null, before each key is used.
                    SessionKeys.getInstance().getClass();
                    SessionData sessionData = (SessionData) this.argument;
                    mutablePrefs.put(SessionKeys.ID, sessionData.id);
                    SessionKeys.getInstance().getClass();
                    mutablePrefs.put(SessionKeys.TYPE, sessionData.type.name());
                    String str5 = sessionData.extra;
                    FirstLoginHint firstLoginHint = SessionKeys.EXTRA;
                    // A null extra removes the stored key instead of writing null, so an older
                    // value does not remain.
                    if (str5 != null) {
                        SessionKeys.getInstance().getClass();
                        mutablePrefs.put(firstLoginHint, str5);
                    } else {
                        SessionKeys.getInstance().getClass();
                        mutablePrefs.remove(firstLoginHint);
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    MutablePreferences mutablePrefs2 = (MutablePreferences) this.receiver;
                    ResultKt.throwOnFailure(result);
                    SettingsRepository.getInstance().getClass();
                    // Enums are stored by name(), so renaming a constant breaks reading back
                    // values already saved.
                    mutablePrefs2.put(SettingsRepository.PRESET_SOURCE, ((PresetSource) this.argument).name());
                    return Unit.INSTANCE;
                }
                case 16: {
                    MutablePreferences mutablePrefs3 = (MutablePreferences) this.receiver;
                    ResultKt.throwOnFailure(result);
                    SettingsRepository.getInstance().getClass();
                    // Replaces the whole stored set with the argument.
                    mutablePrefs3.put(SettingsRepository.ENABLED_ITEMS, (Set) this.argument);
                    return Unit.INSTANCE;
                }
                case 17: {
                    MutablePreferences mutablePrefs4 = (MutablePreferences) this.receiver;
                    ResultKt.throwOnFailure(result);
                    Continuation3 continuation3 = (Continuation3) this.argument;
                    FirstLoginHint firstLoginHint2 = SettingsRepository.WALLET_LABEL;
                    FirstLoginHint firstLoginHint3 = SettingsRepository.WALLET_WORDS;
                    FirstLoginHint firstLoginHint4 = SettingsRepository.WALLET_HEIGHT;
                    FirstLoginHint firstLoginHint5 = SettingsRepository.WALLET_NODE;
                    FirstLoginHint firstLoginHint6 = SettingsRepository.WALLET_SPEND_KEY;
                    FirstLoginHint firstLoginHint7 = SettingsRepository.WALLET_VIEW_KEY;
                    FirstLoginHint firstLoginHint8 = SettingsRepository.WALLET_ADDRESS;
                    // A null argument clears all seven wallet keys; otherwise all seven are
                    // written, so no mix of old and new values remains.
                    if (continuation3 == null) {
                        SettingsRepository.getInstance().getClass();
                        mutablePrefs4.remove(firstLoginHint8);
                        SettingsRepository.getInstance().getClass();
                        mutablePrefs4.remove(firstLoginHint7);
                        SettingsRepository.getInstance().getClass();
                        mutablePrefs4.remove(firstLoginHint6);
                        SettingsRepository.getInstance().getClass();
                        mutablePrefs4.remove(firstLoginHint5);
                        SettingsRepository.getInstance().getClass();
                        mutablePrefs4.remove(firstLoginHint4);
                        SettingsRepository.getInstance().getClass();
                        mutablePrefs4.remove(firstLoginHint3);
                        SettingsRepository.getInstance().getClass();
                        mutablePrefs4.remove(firstLoginHint2);
                    } else {
                        SettingsRepository.getInstance().getClass();
                        mutablePrefs4.put(firstLoginHint8, continuation3.address);
                        SettingsRepository.getInstance().getClass();
                        mutablePrefs4.put(firstLoginHint7, continuation3.viewKey);
                        SettingsRepository.getInstance().getClass();
                        mutablePrefs4.put(firstLoginHint6, continuation3.spendKey);
                        SettingsRepository.getInstance().getClass();
                        mutablePrefs4.put(firstLoginHint5, continuation3.node);
                        SettingsRepository.getInstance().getClass();
                        // Height is stored as a boxed Long.
                        mutablePrefs4.put(firstLoginHint4, new Long(continuation3.height));
                        SettingsRepository.getInstance().getClass();
                        // Words are joined with single spaces; limit -1 means no truncation, so
                        // the "..." marker is never added, e.g. [a, b, c] gives "a b c".
                        mutablePrefs4.put(firstLoginHint3, CollectionsKt.joinToString(continuation3.words, " ", "", "", -1, "...", null));
                        SettingsRepository.getInstance().getClass();
                        mutablePrefs4.put(firstLoginHint2, continuation3.label);
                    }
                    return Unit.INSTANCE;
                }
                case 18: {
                    MutablePreferences mutablePrefs5 = (MutablePreferences) this.receiver;
                    ResultKt.throwOnFailure(result);
                    UiSettings.getInstance().getClass();
                    // Stored by enum name, like the other enum-valued settings.
                    mutablePrefs5.put(UiSettings.NETWORK, ((Network2) this.argument).name());
                    return Unit.INSTANCE;
                }
                case 19: {
                    MutablePreferences mutablePrefs6 = (MutablePreferences) this.receiver;
                    ResultKt.throwOnFailure(result);
                    UiSettings.getInstance().getClass();
                    // The string argument is written as given.
                    mutablePrefs6.put(UiSettings.DISPLAY_NAME, (String) this.argument);
                    return Unit.INSTANCE;
                }
                case 20: {
                    MutablePreferences mutablePrefs7 = (MutablePreferences) this.receiver;
                    ResultKt.throwOnFailure(result);
                    UiSettings.getInstance().getClass();
                    // Stored by enum name; changing constant names changes what is read back.
                    mutablePrefs7.put(UiSettings.EVENT_MODE, ((Event2) this.argument).name());
                    return Unit.INSTANCE;
                }
                case 21: {
                    ResultKt.throwOnFailure(result);
                    // The scope must carry a ContinuationInterceptor; getClass() throws
                    // NullPointerException if there is none, and the cast fails if it is not a
                    // CoroutineDispatcher.
                    CoroutineContext.Element element = ((CoroutineScope) this.receiver).getCoroutineContext().get(ContinuationInterceptor.Key);
                    element.getClass();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) element;
                    // The deferred has no parent job, so it is not cancelled with this coroutine.
                    CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred((Job) null);
                    Function2 block = (Function2) this.argument;
                    CompletingLambda completingLambda = new CompletingLambda(deferred, block, null, (byte) 15);
                    // UNDISPATCHED runs the launched body on this thread until its first
                    // suspension; it runs in GlobalScope, so it is not a child of the caller's
                    // scope.
                    BuildersKt.launch(GlobalScope.INSTANCE, dispatcher, CoroutineStart.UNDISPATCHED, completingLambda);
                    // Skipped when the deferred is already complete once launch returns; its value
                    // is then taken directly below.
                    while (!deferred.isCompleted()) {
                        Object outcome;
                        try {
                            // Lets the InterruptedException handler below compile.
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            // Blocks this thread on the same dispatcher until the await lambda
                            // returns, and returns its result.
                            outcome = BuildersKt.runBlocking(dispatcher, new AwaitLambda(deferred, null, (byte) 4));
                        } catch (InterruptedException e) {
                            // An interrupt while blocking only retries; the loop exits once the
                            // deferred is complete.
                            continue;
                        }
                        return outcome;
                    }
                    // Reached only when the deferred completed before the loop began.
                    return deferred.getCompleted();
                }
                case 22:
                    ResultKt.throwOnFailure(result);
                    // Returns whatever the registry's entries give for this name.
                    return ((Registry) this.receiver).entries().get((String) this.argument);
                case 23: {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope coroutineScope2 = (CoroutineScope) this.receiver;
                    FlowController flowController = (FlowController) this.argument;
                    BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowTask(flowController, null, (byte) 1));
                    // Both flow tasks start on the same scope, and only the second task's Job is
                    // returned; the first keeps running.
                    return BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowTask(flowController, null, (byte) 2));
                }
                case 24:
                    ResultKt.throwOnFailure(result);
                    // Only ever sets the state to true; when the policy refuses, an earlier value
                    // is left as it was.
                    if (((Gate) this.receiver).policy.allows()) {
                        ((MutableState) this.argument).setValue(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                case 25: {
                    ResultKt.throwOnFailure(result);
                    VideoCompressor videoCompressor = (VideoCompressor) this.receiver;
                    // getClass() throws NullPointerException if parsing yields null.
                    Uri parse2 = Uri.parse((String) this.argument);
                    parse2.getClass();
                    // The metadata read returns a Long; a null result throws LoadException instead
                    // of returning null.
                    Long value = (Long) videoCompressor.withMetadataRetriever(parse2, new ReadLambda((byte) 29));
                    if (value == null) {
                        throw new LoadException(null);
                    }
                    return value;
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    VideoCompressor videoCompressor2 = (VideoCompressor) this.receiver;
                    Uri uri = (Uri) this.argument;
                    uri.getClass();
                    // A frame is read through the compressor's retriever; a null frame throws
                    // LoadException, so callers get a Frame or an exception.
                    Frame frame = (Frame) videoCompressor2.withMetadataRetriever(uri, new FrameLambda((byte) 0));
                    if (frame == null) {
                        throw new LoadException(null);
                    }
                    return frame;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keeps the compiler satisfied that this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates as is, checked or not.
        throw (T) thrown;
    }
}
