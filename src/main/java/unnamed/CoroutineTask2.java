/*
 * Runs one of thirty small suspend bodies, chosen by the kind byte: signer content-provider
 * queries, image re-encoding, cache and preference writes, navigation updates and launching field
 * tasks. invoke takes the scope, editor or list it is called with and asks create for a fresh task
 * of the same kind carrying the same receiver, arg1 and arg2. It then runs that copy's
 * invokeSuspend with the unit value. invokeSuspend switches on kind, checks the incoming result,
 * and either runs the body inline or calls one of the private helpers. Any throwable leaves
 * through rethrowUnchecked unchanged.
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
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Network;
import android.net.Uri;
import android.os.BaseBundle;

import com.melneno.app.MainActivity;
import com.melneno.app.data.PendingTip;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.repo.ListsCodec;
import unnamed.EventCodec;
import unnamed.TaskTypes.AccountEntry;
import unnamed.TaskTypes.LinkOpener;
import unnamed.TaskTypes.LookupResult;
import unnamed.TaskTypes.MediaResolver;
import unnamed.TaskTypes.TipReceipt;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

import rust.nostr.sdk.Event;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.State;
import androidx.datastore.preferences.core.Preferences;
import kotlinx.coroutines.CoroutineStart;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.MutableState;
import androidx.datastore.preferences.core.MutablePreferences;

/*
 * StateHolder and PrefsEditor are this file's names for Compose's MutableState and DataStore's
 * MutablePreferences; they are declared as type parameters bounded by those classes, so the
 * file's casts to them check against the real classes.
 */
public final class CoroutineTask2<StateHolder extends MutableState, PrefsEditor extends MutablePreferences>
        extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body. Kinds 0 to 28 have their own case in create, invoke and invokeSuspend.
     * Every other value reaches the default branch of all three switches, so it behaves as kind
     * 29, the media-resolve body.
     */
    public final byte kind;
    /**
     * First captured argument. Its type depends on kind, for example the ExternalSigner for kinds
     * 1 and 2 or the owner string for kind 19, and create passes it unchanged to the copy.
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * Not final because create assigns it after construction for kinds 1, 2, 4, 14, 17, 18, 20 to
     * 23, 25, 26 and 27, taking the value invoke was called with. For the other kinds it is fixed
     * at construction and copied by create.
     */
    public Object receiver;

    /**
     * Always builds a kind 5 task. The field order must match create's kind 5 branch, which passes
     * the same three values back in: navigator as receiver, pending list as arg1, state as arg2.
     */
    public CoroutineTask2(StateHolder entriesState, SheetNavigator navigator, ObservableList pending,
            Continuation continuation) {
        super(2, continuation);
        this.kind = 5;
        this.arg2 = entriesState;
        this.receiver = navigator;
        this.arg1 = pending;
    }

    /**
     * Kind 19: decodes every Event in the receiver list from its JSON and keeps the receipts
     * TipReceiptParser accepts. It filters them by owner (arg1) and by target membership in arg2,
     * then returns their payloads in list order. Example: three events, where one parses to no
     * receipt and one has another owner, yield a one-payload list.
     */
    private final Object collectTipValues(Object result) {
        ResultKt.throwOnFailure(result);
        Iterable events = (List) this.receiver;
        ArrayList receipts = new ArrayList<>();
        for (Event event : (Iterable<Event>) events) {
            // Each event is converted through its JSON form into the other event model before
            // parsing. A null from TipReceiptParser just skips that event.
            com.melneno.tips.event.Event parsed = EventCodec.decode(event.asJson());
            TipReceipt receipt = TipReceiptParser.parse(parsed);
            if (receipt != null) {
                receipts.add(receipt);
            }
        }
        String owner = (String) this.arg1;
        Collection targets = (Collection) this.arg2;
        ArrayList matching = new ArrayList<>();
        int size = receipts.size();
        int i = 0;
        int index = 0;
        while (index < size) {
            Object item = receipts.get(index);
            index++;
            TipReceipt receipt = (TipReceipt) item;
            // Both conditions must hold, so a receipt whose target is not in arg2 is dropped even
            // when its owner matches.
            if (Intrinsics.areEqual(receipt.owner, owner) && CollectionsKt.contains((Iterable) targets, receipt.target)) {
                matching.add(item);
            }
        }
        ArrayList payloads = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
        int matchingSize = matching.size();
        // i was declared next to index and left at 0, so this second pass walks matching from its
        // first element.
        while (i < matchingSize) {
            Object item = matching.get(i);
            i++;
            payloads.add(((TipReceipt) item).payload);
        }
        return CollectionsKt.toList(payloads);
    }

    /**
     * Kind 20: rewrites the stored sessions on the editor the task was invoked with. arg1 maps the
     * snapshot read from that editor to a new one. The sessions are written as one string, each
     * entry encoded by arg2's encode and joined by newlines, and the selected value is written or
     * removed. Example: two sessions encoding to A and B are stored as "A\nB".
     */
    private final Object saveSessions(Object result) throws UnsupportedEncodingException {
        PrefsEditor editor = (PrefsEditor) this.receiver;
        ResultKt.throwOnFailure(result);
        // The snapshot handed to arg1 is read from the same editor that receives the writes below.
        SessionSnapshot snapshot = (SessionSnapshot) ((Function1) arg1).invoke(SessionPrefs.read(editor));
        editor.set(SessionPrefs.KEY_SESSIONS,
                CollectionsKt.joinToString(snapshot.sessions, "\n", "", "", -1, "...",
                new MethodRef(1, (SessionPrefs) arg2, SessionPrefs.class, "encode", "encode(Lcom/melneno/app/data/SessionInfo;)Ljava/lang/String;",
                0, (byte) 2)));
        // A null selection removes the key instead of storing an empty value.
        String selected = snapshot.selected;
        if (selected != null) {
            editor.set(SessionPrefs.KEY_SELECTED, selected);
        } else {
            editor.remove(SessionPrefs.KEY_SELECTED);
        }
        // These three removals run on every save, whatever the new snapshot holds.
        editor.remove(SessionPrefs.KEY_CLEARED_FIRST);
        editor.remove(SessionPrefs.KEY_CLEARED_SECOND);
        editor.remove(SessionPrefs.KEY_CLEARED_THIRD);
        return Unit.INSTANCE;
    }

    /**
     * Kind 23: writes every entry of the map in arg2 into the editor the task was invoked with,
     * through PrefsWriter.writeAll.
     */
    private final Object writePrefs(Object result) {
        PrefsEditor editor = (PrefsEditor) this.receiver;
        ResultKt.throwOnFailure(result);
        Map values = (Map) this.arg2;
        PrefsWriter.writeAll(editor, values);
        return Unit.INSTANCE;
    }

    /**
     * Kind 24: opens a share link at most once per flag. The flag in arg2 is set to true before
     * the receiver string is parsed, so a link that fails to parse still uses up the flag.
     * Example: a first run with an unparseable link sets the flag and skips the callback; a second
     * run with a valid link then does nothing.
     */
    private final Object openShareLinkOnce(Object result) {
        ResultKt.throwOnFailure(result);
        StateHolder opened = (StateHolder) this.arg2;
        // Unboxing assumes the state holds a non-null Boolean.
        boolean booleanValue = (Boolean) opened.getValue();
        Unit unit = Unit.INSTANCE;
        if (!booleanValue) {
            opened.setValue(Boolean.TRUE);
            String link = (String) this.receiver;
            ShareLink shareLink = ShareLinkParser.parse(link);
            // The callback in arg1 only sees links for which ShareLinkParser.parse returned a
            // non-null value.
            if (shareLink != null) {
                ((Function1) arg1).invoke(shareLink);
            }
        }
        return unit;
    }

    /**
     * Kind 25: starts three jobs in the scope invoke passed in, all with the UNDISPATCHED mode, in
     * the order sync, watch, observe. The controller's field state and the session are shared by
     * all three. The watch and observe tasks receive the same FieldUpdater instance.
     */
    private final Object launchFieldTasks(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        FieldController controller = (FieldController) this.arg1;
        FieldState state = controller.fieldState;
        InputSession session = (InputSession) this.arg2;
        FieldUpdater updater = new FieldUpdater(state, controller, (byte) 1);
        FieldSyncTask syncTask = new FieldSyncTask(state, session, null, (byte) 0);
        CoroutineStart mode = CoroutineStart.UNDISPATCHED;
        // The values returned by these three launches are not kept; the helper returns unit.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, mode, syncTask);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, mode, new FieldWatchTask(controller, state, session, updater, null, (byte) 3));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, mode, new FieldObserveTask(state, session, updater, null, (byte) 17));
        return Unit.INSTANCE;
    }

    /**
     * Kind 26: launches three FieldSyncTask jobs on the given scope. Two are built from state then
     * session with variants 1 and 2, and a third comes from the constructor taking session first.
     * It returns the third launch's value, which invoke passes back to its caller.
     */
    private final Object launchFieldSync(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        FieldState state;
        InputSession session;
        FieldSyncTask firstTask = new FieldSyncTask(state = (FieldState) this.arg1, session = (InputSession) this.arg2, null, (byte) 1);
        CoroutineStart mode = CoroutineStart.UNDISPATCHED;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, mode, firstTask);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, mode, new FieldSyncTask(state, session, null, (byte) 2));
        // Only this launch's value is returned; the first two are dropped.
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, mode, new FieldSyncTask(session, state, null));
    }

    /**
     * Kind 27: the pending list comes from invoke's input and the tip id from arg2.
     * guard.wasPending latches true the first time the id is found, and nothing here resets it.
     * Example: a first call with the id present sets the latch and returns false, and a later call
     * without it returns true. A call made before the id was ever seen returns false.
     */
    private final Object checkPendingTip(Object result) {
        TipGuard guard = (TipGuard) this.arg1;
        List pendingTips = (List) this.receiver;
        ResultKt.throwOnFailure(result);
        String tipId = (String) this.arg2;
        boolean stillPending = true;
        int found;
        lookup: {
            notFound: {
                // An empty list skips the search and counts as not found.
                if (pendingTips == null || !pendingTips.isEmpty()) {
                    Iterator iterator = pendingTips.iterator();
                    // The loop stops at the first PendingTip whose id equals arg2. If the iterator
                    // runs out first, control breaks out to found = 0.
                    do {
                        if (!iterator.hasNext()) {
                            break notFound;
                        }
                    } while (!Intrinsics.areEqual(((PendingTip) iterator.next()).id, tipId));
                    found = 1;
                    break lookup;
                }
            }
            found = 0;
        }
        // found is either 1 or 0, and only a hit moves the latch.
        if (found != 0) {
            guard.wasPending = true;
        }
        // true once the tip was seen pending and has now left the list
        return !guard.wasPending || found != 0 ? false : stillPending;
    }

    /**
     * Kind 28: for a link target with no handler, starts an external VIEW activity for its url and
     * tells the opener whether that worked. A null target, or one with a handler, does nothing and
     * the opener is not called.
     */
    private final Object openLink(Object result) {
        ResultKt.throwOnFailure(result);
        LinkTarget target = (LinkTarget) this.receiver;
        if (target != null && target.handler == null) {
            LinkOpener opener = (LinkOpener) this.arg1;
            Context context = (Context) this.arg2;
            String url = target.url;
            boolean opened = false;
            try {
                // 268435456 = FLAG_ACTIVITY_NEW_TASK
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)).addFlags(268435456));
                // Set only after startActivity returns. When no activity can handle the url, that
                // exception is swallowed and false is reported. Any other exception skips onOpened
                // and leaves the task.
                opened = true;
            } catch (ActivityNotFoundException e) {}
            opener.onOpened(opened);
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a fresh task of the same kind for each run. Kinds whose main object was fixed at
     * construction copy this.receiver into the five-argument constructor and ignore value. The
     * others use the four-argument constructor and then set receiver to value, which is the scope,
     * editor or list invoke received. Kind 5 goes back through its own constructor, and any
     * unlisted kind yields kind 29.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        byte kind = this.kind;
        Object second = this.arg2;
        Object first = this.arg1;
        switch (kind) {
            case 0:
                return new CoroutineTask2((ScreenModel) this.receiver, (Function0) first, (StateHolder) second, continuation, (byte) 0);
            case 1:
                {
                    CoroutineTask2 task = new CoroutineTask2((ExternalSigner) first, (String) second, continuation, (byte) 1);
                    task.receiver = value;
                    return task;
                }
            case 2:
                {
                    CoroutineTask2 task = new CoroutineTask2((ExternalSigner) first, (SignerRequest) second, continuation, (byte) 2);
                    task.receiver = value;
                    return task;
                }
            case 3:
                return new CoroutineTask2((Drawable) this.receiver, (Function0) first, (Function0) second, continuation, (byte) 3);
            case 4:
                {
                    CoroutineTask2 task = new CoroutineTask2((NoteLoader) first, (Note) second, continuation, (byte) 4);
                    task.receiver = value;
                    return task;
                }
            case 5:
                // Arguments are read back in the order the kind 5 constructor stores them: arg2 is
                // the state, receiver the navigator and arg1 the pending list.
                return new CoroutineTask2((StateHolder) second, (SheetNavigator) this.receiver, (ObservableList) first, continuation);
            case 6:
                return new CoroutineTask2((ChatDatabase) this.receiver, (String) first, (MessageStatus) second, continuation, (byte) 6);
            case 7:
                return new CoroutineTask2((OwnListsStore) this.receiver, (String) first, (List) second, continuation, (byte) 7);
            case 8:
                return new CoroutineTask2((OverlayState) this.receiver, (Function0) first, (State) second, continuation, (byte) 8);
            case 9:
                return new CoroutineTask2((byte[]) this.receiver, (ImageHasher) first, (ImageRequest) second, continuation, (byte) 9);
            case 10:
                return new CoroutineTask2((PackageCache) this.receiver, (String) first, (String) second, continuation, (byte) 10);
            case 11:
                return new CoroutineTask2((LookupCache) this.receiver, (File) first, (String) second, continuation, (byte) 11);
            case 12:
                return new CoroutineTask2((ArrayList) this.receiver, (ListCacheDir) first, (Set) second, continuation, (byte) 12);
            case 13:
                return new CoroutineTask2((ListScreenModel) this.receiver, (Function0) first, (StateHolder) second, continuation, (byte) 13);
            case 14:
                {
                    // For kind 14 the scope invoke receives becomes the receiver, and it is the
                    // scope the two SessionTask jobs are launched in.
                    CoroutineTask2 task = new CoroutineTask2((InputSession) first, (FieldSettings) second, continuation, (byte) 14);
                    task.receiver = value;
                    return task;
                }
            case 15:
                return new CoroutineTask2((MainActivity) this.receiver, (MainNetworkCallback) first, (Network) second, continuation, (byte) 15);
            case 16:
                return new CoroutineTask2((ActiveAccount) this.receiver, (RouteController) first, (StateHolder) second, continuation, (byte) 16);
            case 17:
                {
                    CoroutineTask2 task = new CoroutineTask2((RouteController) first, (StateHolder) second, continuation, (byte) 17);
                    task.receiver = value;
                    return task;
                }
            case 18:
                {
                    CoroutineTask2 task = new CoroutineTask2((AccountEntry) first, (AccountService) second, continuation, (byte) 18);
                    task.receiver = value;
                    return task;
                }
            case 19:
                return new CoroutineTask2((List) this.receiver, (String) first, (Collection) second, continuation, (byte) 19);
            case 20:
                {
                    CoroutineTask2 task = new CoroutineTask2((Function1) first, (SessionPrefs) second, continuation, (byte) 20);
                    task.receiver = value;
                    return task;
                }
            case 21:
                {
                    CoroutineTask2 task = new CoroutineTask2((SupportPrefs) first, (String) second, continuation, (byte) 21);
                    task.receiver = value;
                    return task;
                }
            case 22:
                {
                    CoroutineTask2 task = new CoroutineTask2((HintPrefs) first, (String) second, continuation, (byte) 22);
                    task.receiver = value;
                    return task;
                }
            case 23:
                {
                    CoroutineTask2 task = new CoroutineTask2((PrefsWriter) first, (Map) second, continuation, (byte) 23);
                    task.receiver = value;
                    return task;
                }
            case 24:
                return new CoroutineTask2((String) this.receiver, (Function1) first, (StateHolder) second, continuation, (byte) 24);
            case 25:
                {
                    CoroutineTask2 task = new CoroutineTask2((FieldController) first, (InputSession) second, continuation, (byte) 25);
                    task.receiver = value;
                    return task;
                }
            case 26:
                {
                    CoroutineTask2 task = new CoroutineTask2((FieldState) first, (InputSession) second, continuation, (byte) 26);
                    task.receiver = value;
                    return task;
                }
            case 27:
                {
                    CoroutineTask2 task = new CoroutineTask2((TipGuard) first, (String) second, continuation, (byte) 27);
                    task.receiver = value;
                    return task;
                }
            case 28:
                return new CoroutineTask2((LinkTarget) this.receiver, (LinkOpener) first, (Context) second, continuation, (byte) 28);
            // Any kind without its own case, including 29 itself, builds a kind 29 media-resolve
            // task from the receiver, the Uri and the options.
            default:
                return new CoroutineTask2((MediaResolver) this.receiver, (Uri) first, (ResolveOptions) second, continuation, (byte) 29);
        }
    }

    /**
     * Casts input to the type the body expects: a CoroutineScope for most kinds, a PrefsEditor for
     * kinds 20 to 23 and a List for kind 27. A value of another type fails with ClassCastException
     * before anything runs. Kinds whose body returns data (1, 2, 6, 9, 11, 12, 14, 18, 19, 26, 27
     * and the default) pass invokeSuspend's result back; the rest discard it and return unit.
     */
    @Override
    public final Object invoke(Object input, Object continuation) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 1:
                // Kinds 1 and 2 return the signer's answer or null, and a rejection thrown inside
                // the body propagates from here.
                return ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
            case 2:
                return ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
            case 3:
                {
                    ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 4:
                {
                    ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 5:
                {
                    ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 6:
                return ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
            case 7:
                {
                    ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 8:
                {
                    ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 9:
                return ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
            case 10:
                {
                    ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 11:
                return ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
            case 12:
                return ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
            case 13:
                {
                    ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 14:
                return ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
            case 15:
                {
                    ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 16:
                {
                    ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 17:
                {
                    ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 18:
                return ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
            case 19:
                return ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
            // The editor passed here becomes the copy's receiver, so the body writes to that same
            // editor.
            case 20:
                {
                    ((CoroutineTask2) create((PrefsEditor) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 21:
                {
                    ((CoroutineTask2) create((PrefsEditor) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 22:
                {
                    ((CoroutineTask2) create((PrefsEditor) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 23:
                {
                    ((CoroutineTask2) create((PrefsEditor) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 24:
                {
                    ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 25:
                {
                    ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 26:
                return ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
            case 27:
                // Kind 27 is invoked with the current pending list instead of a scope and returns
                // the Boolean from checkPendingTip.
                return ((CoroutineTask2) create((List) input, (Continuation) continuation)).invokeSuspend(unit);
            case 28:
                {
                    ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            default:
                return ((CoroutineTask2) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(unit);
        }
    }

    /**
     * Runs the body for this task's kind on the result of the previous step. Every body calls
     * ResultKt.throwOnFailure(result) before its main work, though some read fields first. All
     * throwables, checked or not, are caught and rethrown unchanged through rethrowUnchecked.
     * Several locals below are shared by the cases, and their initial values matter.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            byte kind = this.kind;
            // i starts at 0. Kind 9 uses it as the swap flag, kind 12 as a loop index and kind 18
            // as the result flag.
            int i = 0;
            // j starts at 1. Kind 1 uses it as the rejected-column flag, cleared when the column
            // is missing, and the GIF path of kind 9 uses it as the starting sample size.
            int j = 1;
            String placeholder = null;
            File tempFile = null;
            // outcome stays null unless a case sets it, so paths that never assign it return null.
            Object outcome = null;
            switch (kind) {
                // Kinds 0 and 13 share this body on different screen models. When the panel state
                // in arg2 is active, the ui state is replaced by a copy and then the arg1 callback
                // runs. An inactive panel leaves both untouched.
                case 0:
                    ResultKt.throwOnFailure(result);
                    if (((PanelState) ((StateHolder) this.arg2).getValue()).active) {
                        MutableStateFlow cell = (MutableStateFlow) ((ScreenModel) this.receiver).uiState.flow;
                        Object current;
                        // Each retry builds the copy from the value just read, so the stored copy
                        // is always based on the latest value. The loop ends once compareAndSet
                        // succeeds.
                        while (!cell.compareAndSet(current = cell.getValue(), PanelState.copy((PanelState) current, false, null, null, false, 31))) {}
                        ((Function0) this.arg1).invoke();
                    }
                    return Unit.INSTANCE;
                // Kind 1: asks an external signer app for a signed event through its content
                // provider and decodes the JSON it returns. A SignerRejectedException is thrown
                // when the provider exposes a rejected column. The result is null when the
                // authority check fails, no cursor comes back, or the first row has no non-blank
                // event. Any other failure while querying or reading is swallowed and also gives
                // null.
                case 1:
                    {
                        EmptyReply emptyReply = EmptyReply.INSTANCE;
                        RejectedReply rejectedReply = RejectedReply.INSTANCE;
                        ResultKt.throwOnFailure(result);
                        // The three strings are arg2, an empty string and the signer's current
                        // user, in that order. The same values serve as both projection and
                        // selection arguments below.
                        String[] columns = new String[3];
                        ExternalSigner signer = (ExternalSigner) this.arg1;
                        String packageName = signer.packageName;
                        columns[0] = (String) this.arg2;
                        columns[1] = "";
                        columns[2] = signer.currentUser;
                        String address = "content://" + packageName + ".SIGN_EVENT";
                        Collection projection = CollectionsKt.listOf(columns);
                        Object response;
                        readCursor: {
                            Throwable error;
                            failed: {
                                Cursor cursor;
                                try {
                                    Uri uri = Uri.parse(address);
                                    // The query only runs when the signer's authorityCheck accepts
                                    // the parsed authority. Otherwise cursor stays null and the
                                    // result is null without touching the resolver.
                                    if (!(Boolean) signer.authorityCheck.invoke(uri.getAuthority())) {
                                        cursor = null;
                                    } else {
                                        String[] args = (String[]) projection.toArray(new String[0]);
                                        cursor = signer.context.getContentResolver().query(uri, args, "1", args, null);
                                    }
                                    // A null cursor skips both reading and closing.
                                    if (cursor == null) {
                                        response = null;
                                        break readCursor;
                                    }
                                } catch (Throwable caught) {
                                    error = caught;
                                    break failed;
                                }
                                try {
                                    // The mere presence of a rejected column marks a rejection,
                                    // whatever the row contains.
                                    if (cursor.getColumnIndex("rejected") < 0) {
                                        j = 0;
                                    }
                                    // An empty cursor makes moveToFirst false, which leaves string
                                    // null.
                                    boolean moveToFirst = cursor.moveToFirst();
                                    int columnIndex = cursor.getColumnIndex("event");
                                    String string;
                                    if (moveToFirst && columnIndex >= 0) {
                                        string = cursor.getString(columnIndex);
                                    } else {
                                        string = null;
                                    }
                                    SignerReply reply;
                                    // Rejection takes priority. Otherwise a first row with a
                                    // non-blank event becomes an EventReply, and everything else
                                    // is an empty reply.
                                    if (j != 0) {
                                        reply = rejectedReply;
                                    } else if (moveToFirst && string != null && !StringsKt.isBlank(string)) {
                                        reply = new EventReply(string);
                                    } else {
                                        reply = emptyReply;
                                    }
                                    if (reply instanceof EventReply) {
                                        response = EventCodec.decode(((EventReply) reply).json);
                                    } else {
                                        if (reply.equals(rejectedReply)) {
                                            // Thrown inside the read block, so it goes through the
                                            // same close-and-capture path as any read error and
                                            // reaches FailureResult. It is rethrown later, after
                                            // the cursor is closed.
                                            throw new SignerRejectedException(0);
                                        }
                                        if (!reply.equals(emptyReply)) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        response = null;
                                    }
                                } catch (Throwable caught) {
                                    // The caught throwable is thrown and caught again so that
                                    // closeFinally runs with it. Unless closing itself throws, the
                                    // original throwable is what ends up in error.
                                    try {
                                        throw caught;
                                    } catch (Throwable rethrown) {
                                        try {
                                            CloseableKt.closeFinally(cursor, caught);
                                            throw rethrown;
                                        } catch (Throwable closeError) {
                                            error = closeError;
                                            break failed;
                                        }
                                    }
                                }
                                // Closing happens here only after a clean read; an exception from
                                // close becomes the recorded failure.
                                try {
                                    cursor.close();
                                    break readCursor;
                                } catch (Throwable caught) {
                                    error = caught;
                                }
                            }
                            // Every failure path ends here with the throwable wrapped as a
                            // FailureResult.
                            response = new FailureResult(error);
                        }
                        // Only a signer rejection escapes. Any other wrapped failure, such as a
                        // query error or bad event JSON, leaves outcome null.
                        Throwable failure = ResultErrors.exceptionOf(response);
                        if (failure == null) {
                            outcome = response;
                        } else if (failure instanceof SignerRejectedException) {
                            throw failure;
                        }
                        return outcome;
                    }
                // Kind 2: sends a prepared request to the signer through signer.query and returns
                // the first row's answer as a string. A rejected column throws
                // SignerRejectedException. An empty cursor, a missing column, or a null or empty
                // value all give null. Other failures are swallowed into null, as in kind 1.
                case 2:
                    {
                        ResultKt.throwOnFailure(result);
                        ExternalSigner signer = (ExternalSigner) this.arg1;
                        SignerRequest request = (SignerRequest) this.arg2;
                        Object response;
                        readCursor: {
                            Throwable error;
                            failed: {
                                Cursor cursor;
                                try {
                                    cursor = signer.query(request);
                                    if (cursor == null) {
                                        response = null;
                                        break readCursor;
                                    }
                                } catch (Throwable caught) {
                                    error = caught;
                                    break failed;
                                }
                                try {
                                    if (cursor.getColumnIndex("rejected") >= 0) {
                                        throw new SignerRejectedException(0);
                                    }
                                    if (cursor.moveToFirst()) {
                                        // prefer "result", fall back to "signature"
                                        int columnIndex = cursor.getColumnIndex("result");
                                        Integer integer = new Integer(columnIndex);
                                        if (integer.intValue() < 0) {
                                            integer = null;
                                        }
                                        int intValue;
                                        if (integer != null) {
                                            intValue = integer;
                                        } else {
                                            intValue = cursor.getColumnIndex("signature");
                                        }
                                        // Example: with no result column (index -1) and signature
                                        // at index 2 holding "ab", the value "ab" is returned.
                                        // With neither column present the index is negative and
                                        // the answer is null.
                                        if (intValue >= 0) {
                                            String string = cursor.getString(intValue);
                                            response = string;
                                            // An empty string is treated the same as a null value.
                                            if (response == null || string.length() <= 0) {
                                                response = null;
                                            }
                                        } else {
                                            response = null;
                                        }
                                    } else {
                                        response = null;
                                    }
                                } catch (Throwable caught) {
                                    try {
                                        throw caught;
                                    } catch (Throwable rethrown) {
                                        try {
                                            CloseableKt.closeFinally(cursor, caught);
                                            throw rethrown;
                                        } catch (Throwable closeError) {
                                            error = closeError;
                                            break failed;
                                        }
                                    }
                                }
                                try {
                                    cursor.close();
                                    break readCursor;
                                } catch (Throwable caught) {
                                    error = caught;
                                }
                            }
                            response = new FailureResult(error);
                        }
                        // Same filtering as kind 1: only a rejection propagates.
                        Throwable failure = ResultErrors.exceptionOf(response);
                        if (failure == null) {
                            outcome = response;
                        } else if (failure instanceof SignerRejectedException) {
                            throw failure;
                        }
                        return outcome;
                    }
                // Kind 3: registers an AnimationEndCallback built from the two callbacks on the
                // receiver drawable.
                case 3:
                    {
                        ResultKt.throwOnFailure(result);
                        // The receiver must be an AnimatedImageDrawable. Any other drawable fails
                        // this cast, and the ClassCastException leaves through rethrowUnchecked.
                        AnimatedImageDrawable drawable = (AnimatedImageDrawable) (Drawable) this.receiver;
                        Function0 onStart = (Function0) this.arg1;
                        Function0 onEnd = (Function0) this.arg2;
                        drawable.registerAnimationCallback(new AnimationEndCallback(onStart, onEnd));
                        return Unit.INSTANCE;
                    }
                // Kind 4: asks the loader's source to prefetch the single note id. Every failure
                // is swallowed, including a source of another class failing the cast, so the
                // prefetch itself never fails the task.
                case 4:
                    {
                        ResultKt.throwOnFailure(result);
                        NoteLoader loader = (NoteLoader) this.arg1;
                        Note note = (Note) this.arg2;
                        try {
                            NoteSource source = loader.source;
                            List ids = CollectionsKt.listOf(note.id);
                            ((NoteSourceImpl) source).prefetch(ids);
                        } catch (Throwable e) {}
                        return Unit.INSTANCE;
                    }
                // Kind 5: completes the transition of every entry in arg2's set that is neither on
                // the navigator's back stack nor in the pending list. Example: with entries A and
                // B, where A is still on the back stack and B is in neither, only B is completed.
                case 5:
                    {
                        ResultKt.throwOnFailure(result);
                        Iterable entries = (Iterable) (Set) ((StateHolder) this.arg2).getValue();
                        SheetNavigator navigator = (SheetNavigator) this.receiver;
                        ObservableList pending = (ObservableList) this.arg1;
                        for (RouteEntry entry : (Iterable<RouteEntry>) entries) {
                            // The back stack is read again for each entry, so changes made by an
                            // earlier completeTransition are seen by later checks.
                            if (!((List) navigator.navState().backStack.entries.getValue()).contains(entry) && !pending.contains(entry)) {
                                navigator.navState().completeTransition(entry);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                // Kind 6: sets the status of every message row with the given rumor_id to the new
                // status and returns how many rows changed. Rows already at that status are
                // excluded by the where clause, so repeating the call returns 0.
                case 6:
                    {
                        ResultKt.throwOnFailure(result);
                        SQLiteDatabase writableDatabase = ((ChatDatabase) this.receiver).getWritableDatabase();
                        ContentValues values = new ContentValues();
                        String[] selectionArgs = new String[2];
                        MessageStatus status = (MessageStatus) this.arg2;
                        // The enum name is both the value written and the value excluded, so
                        // status is stored as text.
                        values.put("status", status.name());
                        selectionArgs[0] = (String) this.arg1;
                        selectionArgs[1] = status.name();
                        int update = writableDatabase.update("messages", values, "rumor_id = ? AND status != ?", selectionArgs);
                        return new Integer(update);
                    }
                // Kind 7: writes the account's own lists to own-lists.json via a temp file in the
                // same directory that is then renamed over the target. Nothing is written for an
                // account already in deletedAccounts. Errors other than cancellation are swallowed
                // after the temp file is deleted; cancellation deletes it and is rethrown.
                case 7:
                    {
                        Unit unit = Unit.INSTANCE;
                        ResultKt.throwOnFailure(result);
                        OwnListsStore store = (OwnListsStore) this.receiver;
                        ConcurrentHashMap.KeySetView deletedAccounts = store.deletedAccounts;
                        String account = (String) this.arg1;
                        if (!deletedAccounts.contains(account)) {
                            File target = new File(StoragePaths.accountDir(store.rootDir, account), "own-lists.json");
                            try {
                                File parentFile = target.getParentFile();
                                if (parentFile != null) {
                                    parentFile.mkdirs();
                                }
                                // Creating the temp file beside the target keeps the rename inside
                                // one directory.
                                tempFile = File.createTempFile(target.getName(), ".tmp", target.getParentFile());
                                // outcome only marks, for the catch blocks, that a temp file
                                // exists; the body still returns unit.
                                outcome = tempFile;
                                FilesKt.writeText(tempFile, ListsCodec.encode((List) this.arg2), Charsets.UTF_8);
                                // the account may have been removed while writing
                                if (deletedAccounts.contains(account) || !tempFile.renameTo(target)) {
                                    // When the account was removed, the short-circuit skips the
                                    // rename and the temp file is just deleted. After a failed
                                    // rename the temp file is deleted too.
                                    tempFile.delete();
                                }
                                // Any existing target is deleted as well, so a removed account
                                // keeps no lists file.
                                if (deletedAccounts.contains(account)) {
                                    target.delete();
                                }
                            } catch (CancellationException e) {
                                if (outcome != null) {
                                    tempFile.delete();
                                }
                                throw e;
                            } catch (Exception e) {
                                if (outcome != null) {
                                    tempFile.delete();
                                }
                            }
                        }
                        return unit;
                    }
                // Kind 8: runs the arg1 callback when the readable state is true and the overlay
                // is neither dismissed nor closing.
                case 8:
                    ResultKt.throwOnFailure(result);
                    if ((Boolean) ((State) this.arg2).getValue()) {
                        OverlayState overlay = (OverlayState) this.receiver;
                        if (!overlay.dismissed && !overlay.closing) {
                            ((Function0) this.arg1).invoke();
                        }
                    }
                    return Unit.INSTANCE;
                // Kind 9: turns raw image bytes into an EncodedImage. GIF data keeps its GIF form
                // after GifProcessor. Other formats are decoded, transformed by their EXIF
                // orientation, scaled so the longer side fits request.maxSize, and compressed to
                // PNG when the bitmap has alpha or to JPEG otherwise. Both paths throw
                // TooLargeException above 10485760 bytes.
                case 9:
                    {
                        ResultKt.throwOnFailure(result);
                        byte[] bytes = (byte[]) this.receiver;
                        // "GIF87a" / "GIF89a" header
                        if (bytes.length >= 6 && bytes[0] == 71 && bytes[1] == 73 && bytes[2] == 70 && bytes[3] == 56) {
                            byte version = bytes[4];
                            if ((version == 55 || version == 57) && bytes[5] == 97) {
                                Object processed;
                                try {
                                    // Any failure in GifProcessor is caught and the original bytes
                                    // are kept; only a non-null converted result replaces them.
                                    processed = GifProcessor.process(bytes);
                                } catch (Throwable e) {
                                    processed = new FailureResult(e);
                                }
                                byte[] converted = (byte[]) (processed instanceof FailureResult ? null : processed);
                                if (converted != null) {
                                    bytes = converted;
                                }
                                // The limit applies to the bytes that will be returned, after any
                                // conversion.
                                if (bytes.length > 10485760) {
                                    throw new TooLargeException();
                                }
                                BitmapFactory.Options bounds = ImageHasher.readBounds(bytes);
                                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                                int outWidth = bounds.outWidth;
                                int outHeight = bounds.outHeight;
                                // j starts at 1 and doubles while the longer side divided by the
                                // next power of two is still at least 32. The small bitmap is used
                                // only for the placeholder hash. Example: 400 by 300 goes to 2, 4,
                                // then 8; at 16 the quotient 25 is below 32, so inSampleSize is 8.
                                while (true) {
                                    int max = Math.max(outWidth, outHeight);
                                    int next = j * 2;
                                    if (max / next < 32) {
                                        break;
                                    }
                                    j = next;
                                }
                                decodeOptions.inSampleSize = j;
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
                                if (bitmap != null) {
                                    // A bitmap that fails to decode leaves the placeholder null,
                                    // but the GIF is still returned.
                                    placeholder = ImageHasher.placeholderHash(bitmap);
                                    outcome = placeholder;
                                }
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                                // Width and height are the bounds read from the bytes, not the
                                // sampled bitmap's size, and the digest covers the returned bytes.
                                return new EncodedImage(bytes, "image/gif", bounds.outWidth, bounds.outHeight, ImageHasher.digest(bytes), placeholder);
                            }
                        }
                        // Non-GIF path. It is also taken for data shorter than six bytes and for
                        // data that starts like a GIF but has another version byte.
                        ImageRequest request = (ImageRequest) this.arg2;
                        BitmapFactory.Options bounds = ImageHasher.readBounds(bytes);
                        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                        int outWidth = bounds.outWidth;
                        int outHeight = bounds.outHeight;
                        short sampleLimit = request.maxSize;
                        int sampleSize = 1;
                        // Same doubling as the GIF path but bounded by request.maxSize. Example:
                        // with maxSize 1024 and a 4000 by 3000 source, 4000/2 = 2000 keeps going
                        // and 4000/4 = 1000 stops, so inSampleSize is 2.
                        while (true) {
                            int max = Math.max(outWidth, outHeight);
                            int next = sampleSize * 2;
                            if (max / next < sampleLimit) {
                                break;
                            }
                            sampleSize = next;
                        }
                        decodeOptions.inSampleSize = sampleSize;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
                        // A null bitmap means the bytes could not be decoded, and the task fails.
                        if (bitmap == null) {
                            throw new ImageDecodeException(null);
                        }
                        boolean hasAlpha = bitmap.hasAlpha();
                        int orientation = 1;
                        // Orientation falls back to 1, meaning no transform, when EXIF cannot be
                        // read.
                        try {
                            orientation = new ExifInterface(new ByteArrayInputStream(bytes)).getAttributeInt("Orientation", 1);
                        } catch (Exception e) {}
                        short maxSize = request.maxSize;
                        Matrix matrix = new Matrix();
                        // orientations 5..8 swap width and height
                        switch (orientation) {
                            case 2:
                                {
                                    matrix.postScale(-1.0F, 1.0F);
                                    break;
                                }
                            case 3:
                                {
                                    matrix.postRotate(180.0F);
                                    break;
                                }
                            case 4:
                                {
                                    matrix.postScale(1.0F, -1.0F);
                                    break;
                                }
                            case 5:
                                {
                                    matrix.postRotate(90.0F);
                                    matrix.postScale(-1.0F, 1.0F);
                                    i = 1;
                                    break;
                                }
                            case 6:
                                {
                                    matrix.postRotate(90.0F);
                                    i = 1;
                                    break;
                                }
                            case 7:
                                {
                                    matrix.postRotate(270.0F);
                                    matrix.postScale(-1.0F, 1.0F);
                                    i = 1;
                                    break;
                                }
                            case 8:
                                {
                                    matrix.postRotate(270.0F);
                                    i = 1;
                                    break;
                                }
                            default:
                                break;
                        }
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        ValuePair size;
                        // For the swapping orientations the target width and height come from the
                        // bitmap's height and width, so the scale below is computed in the rotated
                        // frame.
                        if (i != 0) {
                            Integer first = height;
                            Integer second = width;
                            size = new ValuePair(first, second);
                        } else {
                            Integer first = width;
                            Integer second = height;
                            size = new ValuePair(first, second);
                        }
                        int targetWidth = ((Number) size.first).intValue();
                        int targetHeight = ((Number) size.second).intValue();
                        int max = Math.max(targetWidth, targetHeight);
                        ValuePair scaled;
                        // Example: a 2000 by 1500 bitmap with orientation 6 becomes 1500 by 2000.
                        // With maxSize 1024 the scale is 0.512, giving 768 by 1024. Images already
                        // within maxSize keep their size.
                        if (max <= maxSize) {
                            Integer first = targetWidth;
                            Integer second = targetHeight;
                            scaled = new ValuePair(first, second);
                        } else {
                            // Each side is rounded and kept at least 1, so a very thin image never
                            // gets a zero dimension.
                            double scale = (double) maxSize / max;
                            Integer first = Math.max(1, MathKt.roundToInt(targetWidth * scale));
                            Integer second = Math.max(1, MathKt.roundToInt(targetHeight * scale));
                            scaled = new ValuePair(first, second);
                        }
                        // The scale is appended after the orientation steps, so one createBitmap
                        // call applies both.
                        matrix.postScale((float) ((Number) scaled.first).intValue() / targetWidth,
                                (float) ((Number) scaled.second).intValue() / targetHeight);
                        Bitmap transformed;
                        // With orientation 1 and no scaling the matrix is identity, and the
                        // decoded bitmap is used as it is.
                        if (matrix.isIdentity()) {
                            transformed = bitmap;
                        } else {
                            transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                                    true);
                        }
                        // The source bitmap is recycled only when a new one was created; otherwise
                        // it is the one still needed below.
                        if (transformed != bitmap) {
                            bitmap.recycle();
                        }
                        EncodedImage encoded;
                        try {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // hasAlpha was read from the decoded bitmap before any transform. PNG
                            // is written at quality 100 and JPEG at 85, and a false return from
                            // compress fails the task.
                            if (hasAlpha ? !transformed.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                    : !transformed.compress(Bitmap.CompressFormat.JPEG, 85, stream)) {
                                throw new ImageDecodeException(null);
                            }
                            byte[] compressed = stream.toByteArray();
                            if (compressed.length > 10485760) {
                                throw new TooLargeException();
                            }
                            // The placeholder hash is computed here, before the finally block
                            // recycles the bitmap.
                            encoded = new EncodedImage(compressed, hasAlpha ? "image/png" : "image/jpeg", transformed.getWidth(),
                                    transformed.getHeight(), ImageHasher.digest(compressed), ImageHasher.placeholderHash(transformed));
                        } finally {
                            // Recycles whether compression succeeded or threw.
                            transformed.recycle();
                        }
                        return encoded;
                    }
                // Kind 10: writes the string in arg2 to the cache file for the key in arg1,
                // through a sibling .tmp file and a rename. Success returns unit. If the rename
                // fails, the temp file is deleted, Failures.report is called, and null is returned
                // unless that call throws.
                case 10:
                    {
                        ResultKt.throwOnFailure(result);
                        PackageCache cache = (PackageCache) this.receiver;
                        File target = cache.fileFor((String) this.arg1, true);
                        File dir = cache.dir;
                        // mkdirs runs on every write, so a missing cache directory is created
                        // before the temp file is written.
                        dir.mkdirs();
                        File temp = new File(dir, target.getName() + ".tmp");
                        FilesKt.writeText(temp, (String) this.arg2, Charsets.UTF_8);
                        if (temp.renameTo(target)) {
                            outcome = Unit.INSTANCE;
                        } else {
                            temp.delete();
                            Failures.report("package not written");
                        }
                        return outcome;
                    }
                // Kind 11: reads a cached lookup for the key in arg2 from the file in arg1. It
                // returns null when the file is missing, has fewer than four lines, does not start
                // with v1, or was stored for another key. It also returns null when reading or
                // parsing throws. Example: lines v1, 123, k, MISS for key k give a CachedLookup
                // with no result and timestamp 123.
                case 11:
                    {
                        ResultKt.throwOnFailure(result);
                        File cacheFile = (File) this.arg1;
                        String key = (String) this.arg2;
                        Object entry;
                        try {
                            if (!cacheFile.isFile()) {
                                return outcome;
                            }
                            Charset charset = Charsets.UTF_8;
                            ArrayList lines = new ArrayList<>();
                            LineCollector collector = new LineCollector(lines, (byte) 3);
                            TextStreamsKt.forEachLine(new BufferedReader(new InputStreamReader(new FileInputStream(cacheFile), charset)), collector);
                            // line layout: version, timestamp, key, then "MISS" or the cached fields
                            if (lines.size() < 4 || !Intrinsics.areEqual(lines.get(0), "v1") || !Intrinsics.areEqual(lines.get(2), key)) {
                                return outcome;
                            }
                            // A timestamp that is not a number throws here and the whole read
                            // becomes a failure, so null is returned.
                            long parseLong = Long.parseLong((String) lines.get(1));
                            if (Intrinsics.areEqual(lines.get(3), "MISS")) {
                                entry = new CachedLookup(null, parseLong);
                            } else {
                                String first = (String) lines.get(3);
                                String second = (String) lines.get(4);
                                CharSequence third = (CharSequence) lines.get(5);
                                String optional = (String) (third.length() == 0 ? null : third);
                                // Only the exact string 1 enables the entry; anything else,
                                // including 0 or true, gives false.
                                boolean enabled = Intrinsics.areEqual(lines.get(6), "1");
                                LookupResult found = new LookupResult(first, second, optional, enabled);
                                entry = new CachedLookup(found, parseLong);
                            }
                        } catch (Throwable e) {
                            entry = new FailureResult(e);
                        }
                        // A FailureResult never leaves here; outcome keeps its initial null.
                        if (!(entry instanceof FailureResult)) {
                            outcome = entry;
                        }
                        outcome = (CachedLookup) outcome;
                        return outcome;
                    }
                // Kind 12: removes cached list files. Each CachedListFile in the receiver is
                // marked removed, and its file and .tmp sibling are deleted. Then every file in
                // the cache directory whose name begins with list- is deleted, unless that name
                // with any .tmp suffix dropped is in the keep set in arg2. Returns unit, or null
                // when the directory listing fails.
                case 12:
                    {
                        ResultKt.throwOnFailure(result);
                        ArrayList removedFiles = (ArrayList) this.receiver;
                        int size = removedFiles.size();
                        int index = 0;
                        while (index < size) {
                            Object item = removedFiles.get(index);
                            index++;
                            CachedListFile listFile = (CachedListFile) item;
                            // The removed flag is set before the deletes.
                            listFile.removed = true;
                            listFile.file.delete();
                            new File(listFile.file.getParentFile(), listFile.file.getName() + ".tmp").delete();
                        }
                        File[] files = ((ListCacheDir) this.arg1).dir.listFiles();
                        if (files != null) {
                            Set keep = (Set) this.arg2;
                            ArrayList stale = new ArrayList<>();
                            for (File candidate : files) {
                                String name = candidate.getName();
                                if (StringsKt.startsWith(name, "list-", false)) {
                                    String baseName = candidate.getName();
                                    // Example: keep holds list-a and the files are list-a,
                                    // list-a.tmp and list-b. Only list-b is stale, so a leftover
                                    // temp file of a kept list survives.
                                    if (!keep.contains(StringsKt.removeSuffix(baseName, ".tmp"))) {
                                        stale.add(candidate);
                                    }
                                }
                            }
                            int staleCount = stale.size();
                            // i is still 0 here, since kind 12 does not use it earlier.
                            while (i < staleCount) {
                                Object item = stale.get(i);
                                i++;
                                ((File) item).delete();
                            }
                            outcome = Unit.INSTANCE;
                        }
                        return outcome;
                    }
                // Same body as kind 0, acting on a ListScreenModel's ui state.
                case 13:
                    ResultKt.throwOnFailure(result);
                    if (((PanelState) ((StateHolder) this.arg2).getValue()).active) {
                        MutableStateFlow cell = (MutableStateFlow) ((ListScreenModel) this.receiver).uiState.flow;
                        Object current;
                        while (!cell.compareAndSet(current = cell.getValue(), PanelState.copy((PanelState) current, false, null, null, false, 31))) {}
                        ((Function0) this.arg1).invoke();
                    }
                    return Unit.INSTANCE;
                // Kind 14: launches two SessionTask jobs, variant 1 then variant 2, on the scope
                // invoke passed in. Both share the session and settings, and the second launch's
                // value is returned.
                case 14:
                    {
                        ResultKt.throwOnFailure(result);
                        CoroutineScope scope = (CoroutineScope) this.receiver;
                        CoroutineStart mode = CoroutineStart.UNDISPATCHED;
                        InputSession session;
                        FieldSettings settings;
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, mode, new SessionTask(session = (InputSession) this.arg1, settings = (FieldSettings) this.arg2, null, (byte) 1));
                        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, mode, new SessionTask(session, settings, null, (byte) 2));
                    }
                // Kind 15: marks the activity's network watch as matched when the network in arg2
                // has the handle the watch holds. The identity check against arg1 ignores events
                // from a callback the activity no longer holds. A watch with a null handle never
                // matches.
                case 15:
                    {
                        ResultKt.throwOnFailure(result);
                        MainActivity activity = (MainActivity) this.receiver;
                        if (activity.networkCallback == (MainNetworkCallback) this.arg1) {
                            NetworkStateHolder watch = activity.networkWatch;
                            long networkHandle = ((Network) this.arg2).getNetworkHandle();
                            Long handle = (Long) watch.handle;
                            // Example: a watch holding handle 42 is matched by a network whose
                            // getNetworkHandle returns 42, and every other network is ignored.
                            if (handle != null && networkHandle == handle.longValue()) {
                                watch.matched = true;
                            }
                        }
                        return Unit.INSTANCE;
                    }
                // Kind 16: acts on a pending open request that belongs to the active account. The
                // request in arg2 is consumed through MainActivity.PENDING_OPEN. The dm route for
                // the peer opens first when a peer is set, then the messages route when requested,
                // so both may happen in one run.
                case 16:
                    {
                        RouteController controller = (RouteController) this.arg1;
                        Unit unit = Unit.INSTANCE;
                        ResultKt.throwOnFailure(result);
                        MainIntentState pending = (MainIntentState) ((StateHolder) this.arg2).getValue();
                        String accountKey = ((ActiveAccount) this.receiver).key;
                        // A request whose owner differs from the active account's key is left
                        // untouched.
                        if (pending != null && pending.pubkeyHex.equals(accountKey)) {
                            // consume the pending request only once
                            if (MainActivity.PENDING_OPEN.compareAndSet(pending, null)) {
                                String peer = pending.peerHex;
                                if (peer != null) {
                                    // The peer value is encoded by RouteEncoding before being
                                    // appended to the dm/ route.
                                    NavigationHelper.openRoute("dm/", RouteEncoding.encode(peer), controller);
                                }
                                if (pending.openMessages) {
                                    controller.navigate("messages", new RouteOptions((byte) 22));
                                }
                            }
                        }
                        return unit;
                    }
                // Kind 17: when a compose request is pending, makes sure an empty compose screen
                // is showing. An entry counts as empty when none of replyTo, quote, text, article
                // and parent has a string argument. If an empty compose entry is already on the
                // back stack, it pops back to it. Then, unless the top entry is an empty compose
                // screen, it navigates to compose.
                case 17:
                    {
                        Unit unit = Unit.INSTANCE;
                        RouteController controller = (RouteController) this.arg1;
                        ResultKt.throwOnFailure(result);
                        if ((ComposeRequest) ((StateHolder) this.arg2).getValue() != null) {
                            Object found;
                            try {
                                // Any throwable from the lookup is wrapped and treated as no
                                // entry, so no popping happens.
                                found = controller.entryFor("compose?replyTo={replyTo}&quote={quote}&text={text}&article={article}&parent={parent}");
                            } catch (Throwable e) {
                                found = new FailureResult(e);
                            }
                            RouteEntry composeEntry = (RouteEntry) (found instanceof FailureResult ? null : found);
                            popToCompose: {
                                if (composeEntry != null) {
                                    String route = (String) composeEntry.destination.info.route;
                                    BaseBundle arguments = composeEntry.arguments();
                                    if (Intrinsics.areEqual(route, "compose?replyTo={replyTo}&quote={quote}&text={text}&article={article}&parent={parent}")) {
                                        List names = CollectionsKt.listOf(new String[]{"replyTo", "quote", "text", "article", "parent"});
                                        if (!names.isEmpty()) {
                                            for (String name : (List<String>) names) {
                                                // A single non-null argument marks the entry as in
                                                // use and skips popping entirely.
                                                if ((arguments != null ? arguments.getString(name) : null) == null) {
                                                    continue;
                                                }
                                                break popToCompose;
                                            }
                                        }
                                        // an empty compose screen is on the stack: pop back to it
                                        while (controller.stack.top() != composeEntry && controller.previousEntry() != null && controller.popBack()) {}
                                    }
                                }
                            }
                            // The top is read again after any popping, so this check sees the
                            // stack as it now is.
                            RouteEntry top = controller.stack.top();
                            RouteDestination destination;
                            String topRoute;
                            if (top != null && (destination = top.destination) != null) {
                                topRoute = (String) destination.info.route;
                            } else {
                                topRoute = null;
                            }
                            BaseBundle topArguments;
                            if (top != null) {
                                topArguments = top.arguments();
                            } else {
                                topArguments = null;
                            }
                            hasArguments: {
                                // Example: a compose top whose five arguments are all null makes
                                // the body return without navigating. A compose top with a text
                                // argument, or any other route, leads to a new compose screen.
                                if (Intrinsics.areEqual(topRoute, "compose?replyTo={replyTo}&quote={quote}&text={text}&article={article}&parent={parent}")) {
                                    List names = CollectionsKt.listOf(new String[]{"replyTo", "quote", "text", "article", "parent"});
                                    if (names.isEmpty()) {
                                        return unit;
                                    }
                                    for (String name : (List<String>) names) {
                                        if ((topArguments != null ? topArguments.getString(name) : null) == null) {
                                            continue;
                                        }
                                        break hasArguments;
                                    }
                                    return unit;
                                }
                            }
                            RouteController.navigateTo(controller, "compose");
                        }
                        return unit;
                    }
                // Kind 18: returns a Boolean computed from the account type. For ordinal 0 it is
                // true when the secret lookup succeeds but finds no value, or finds one that
                // SecretKeyValue rejects; it is false when the lookup itself throws. For ordinal 1
                // it is true when the account has no remote. Any other ordinal calls
                // WhenBranches.noMatch and returns null if that call returns.
                case 18:
                    {
                        ResultKt.throwOnFailure(result);
                        AccountEntry account = (AccountEntry) this.arg1;
                        int ordinal = account.type.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                WhenBranches.noMatch();
                                return outcome;
                            }
                            if (account.remote == null) {
                                i = 1;
                            }
                        } else {
                            AccountService service = (AccountService) this.arg2;
                            Object stored;
                            try {
                                SecretStore secrets = service.secrets;
                                String key = account.key;
                                // The secret's key is a fixed prefix joined to
                                // StoragePaths.keySuffix of the account key.
                                stored = secrets.get("nsec.".concat(StoragePaths.keySuffix(key)));
                            } catch (Throwable e) {
                                stored = new FailureResult(e);
                            }
                            if (ResultErrors.exceptionOf(stored) == null) {
                                String secret = (String) stored;
                                if (secret != null) {
                                    try {
                                        // An exception from the SecretKeyValue constructor leaves
                                        // outcome null, which the next check turns into true.
                                        outcome = new SecretKeyValue(secret);
                                    } catch (Exception e) {}
                                }
                                // outcome is null here exactly when the secret was missing or did
                                // not parse.
                                if (outcome == null) {
                                    i = 1;
                                }
                            }
                        }
                        // Example: a type-0 account whose stored secret parses gives false; the
                        // same account with no stored secret gives true.
                        outcome = i != 0;
                        return outcome;
                    }
                // Kinds 19, 20 and 23 to 28 run in the private helpers above.
                case 19:
                    return collectTipValues(result);
                case 20:
                    return saveSessions(result);
                case 21:
                    {
                        PrefsEditor editor = (PrefsEditor) this.receiver;
                        ResultKt.throwOnFailure(result);
                        // The key name comes from KeyUtil.join on the support-done prefix and
                        // arg2, and the value stored is always true.
                        String keyName = Intrinsics.stringPlus("hint.support_done.", (String) this.arg2);
                        Preferences.Key key = new Preferences.Key(keyName);
                        Boolean done = Boolean.TRUE;
                        editor.set(key, done);
                        return Unit.INSTANCE;
                    }
                case 22:
                    {
                        PrefsEditor editor = (PrefsEditor) this.receiver;
                        ResultKt.throwOnFailure(result);
                        // The key comes from HintPrefs.keyFor(arg2); this kind only removes and
                        // never writes.
                        editor.remove(HintPrefs.keyFor((String) this.arg2));
                        return Unit.INSTANCE;
                    }
                case 23:
                    return writePrefs(result);
                case 24:
                    return openShareLinkOnce(result);
                case 25:
                    return launchFieldTasks(result);
                case 26:
                    return launchFieldSync(result);
                case 27:
                    return checkPendingTip(result);
                case 28:
                    return openLink(result);
                // Kind 29, also reached by any unlisted kind: resolves the Uri in arg1 through the
                // receiver resolver, with a callback built from the options. It fails with
                // ImageDecodeException when nothing is resolved.
                default:
                    {
                        ResultKt.throwOnFailure(result);
                        MediaResolver resolver = (MediaResolver) this.receiver;
                        Uri uri = (Uri) this.arg1;
                        ResolveOptions options = (ResolveOptions) this.arg2;
                        ResolvedMedia media = (ResolvedMedia) resolver.resolve(uri, new ResolveCallback(options, (byte) 3));
                        if (media == null) {
                            throw new ImageDecodeException(null);
                        }
                        return media;
                    }
            }
        } catch (Throwable thrown) {
            // The original throwable is rethrown as it is. rethrowUnchecked never returns, and the
            // throw keyword only gives this path a terminating statement.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Leaves receiver null; create fills it in afterwards for the kinds that take it from the
     * invoke value.
     */
    public CoroutineTask2(Object first, Object second, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.arg1 = first;
        this.arg2 = second;
    }

    /**
     * Used by the kinds whose receiver is fixed when the task is built and copied on every create.
     */
    public CoroutineTask2(Object receiver, Object first, Object second, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.receiver = receiver;
        this.arg1 = first;
        this.arg2 = second;
    }

    /**
     * Because of erasure the cast to T has no run-time check, so the throwable is thrown unchanged
     * and unwrapped, checked or not. The RuntimeException return type only lets a caller write
     * throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
