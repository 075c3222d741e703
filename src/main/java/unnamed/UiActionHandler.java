/*
 * One-argument callback whose kind byte, fixed at construction, picks one of many separate bodies:
 * navigation listeners, count merging, profile and note rewriting, shutdown, clipboard, text
 * selection menus, placement and drawing. Every body reads the same two captured objects, receiver
 * and value, and casts them to the types that kind expects, so a mismatched pair fails with
 * ClassCastException. Kind 28 builds a shape outline in a cache scope and returns a draw-behind
 * step made from a new handler of kind 29. That handler falls to the default body, which draws the
 * outline in the current colour. Kinds 3, 10, 11, 12, 14 and 26 throw IllegalStateException.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.PersistableBundle;
import android.view.MotionEvent;

import com.melneno.nostr.model.Profile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem;
import androidx.compose.runtime.MutableState;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.State;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.ui.ZIndexNode;
import kotlin.sequences.SequencesKt;

public final class UiActionHandler implements Function1 {
    /**
     * Any value outside 0 to 28 runs the default body, which draws an outline.
     */
    public final byte kind;
    public final Object receiver;
    public final Object value;

    /**
     * Fixes kind 27, the body that scales a packed pair of floats into value.
     */
    public UiActionHandler(TextFieldLabelPosition.Attached host, SemanticsNodeWithAdjustedBounds receiver, MutableState value) {
        this.kind = 27;
        this.receiver = receiver;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ScopeReceiver scopeReceiver = (ScopeReceiver) obj;
                scopeReceiver.getClass();
                NavListener navListener = new NavListener((Destination) this.value);
                NavController navGraphHolder = (NavController) this.receiver;
                navGraphHolder.getClass();
                NavController navController = navGraphHolder;
                navController.getClass();
                // The controller registers the listener and, when a current entry exists, calls it
                // at once; "navigation" is emitted only when that entry's route is not "feed".
                navController.addOnDestinationChangedListener(navListener);
                return new Wrapper3(navGraphHolder, navListener, (byte) 5);
            case 1:
                Listener2 listener2 = (Listener2) this.value;
                ((Collector) this.receiver).c.add(new Pair2(obj, listener2));
                return Unit.INSTANCE;
            case 2:
                NavDestination entry = (NavDestination) this.value;
                NavController navController2 = (NavController) this.receiver;
                NavState navState = (NavState) obj;
                navState.getClass();
                // Both counters are cleared before any check, so even the early return below
                // leaves them at zero.
                NavStateInfo navStateInfo = navState.a;
                navStateInfo.b = 0;
                navStateInfo.c = 0;
                // Destinations that are not graphs stop after the reset.
                if (entry instanceof NavGraph) {
                    Iterator it = NavDestination.Companion.getHierarchy(entry).iterator();
                    // Nothing more to do once the current destination's parent lies in this graph's hierarchy.
                    while (it.hasNext()) {
                        NavDestination next = (NavDestination) it.next();
                        NavDestination entryD = navController2.getCurrentDestination();
                        if (Intrinsics.areEqual(next, entryD != null ? entryD.getParent() : null)) {
                            return Unit.INSTANCE;
                        }
                    }
                    // getGraph() fails with "You must call setGraph() before calling getGraph()"
                    // when no graph is set.
                    NavGraph navGraph = navController2.getGraph();
                    Iterator generatorSequence = SequencesKt.generateSequence(navGraph, new StartDestinationStep((byte) 27)).iterator();
                    if (!generatorSequence.hasNext()) {
                        o63.r("Sequence is empty.");
                        return null;
                    }
                    Object next2 = generatorSequence.next();
                    // Only the last element survives this loop, so navState.c gets the id of the
                    // final destination the sequence reaches from the graph.
                    while (generatorSequence.hasNext()) {
                        next2 = generatorSequence.next();
                    }
                    navState.c = ((NavDestination) next2).getId();
                    navState.e = true;
                }
                return Unit.INSTANCE;
            case 3:
                ScopeReceiver scopeReceiver2 = (ScopeReceiver) obj;
                throw new IllegalStateException("PointerInteropFilter.requestDisallowInterceptTouchEvent binding: its dispose result is a merged lambda (kind 12 of a class the tree does not hold); no creator selects kind 3");
            case 4:
                ScopeReceiver scopeReceiver3 = (ScopeReceiver) obj;
                return new Wrapper3((State) this.receiver, (Handler2) this.value, (byte) 6);
            case 5:
                ScopeReceiver scopeReceiver4 = (ScopeReceiver) obj;
                LifecycleOwner callback = (LifecycleOwner) this.value;
                NavController navGraphHolder3 = (NavController) this.receiver;
                navGraphHolder3.getClass();
                callback.getClass();
                // NavHost's effect: the controller moves its lifecycle observer to the new owner.
                navGraphHolder3.setLifecycleOwner(callback);
                return new Result3((byte) 2);
            case 6:
                Scope scope = (Scope) obj;
                Request request = (Request) this.receiver;
                // The request's g is called with null before the scope goes to the handler, so the
                // handler runs after that call.
                request.g(null);
                ((Handler3) this.value).e(scope);
                return Unit.INSTANCE;
            case 7:
                FollowCounts followCounts = (FollowCounts) obj;
                FollowCounts followCounts2 = (FollowCounts) this.receiver;
                Long lValueOf = null;
                // Old followers are kept only if they lie in 0 to 100,000,000 and exceed the
                // incoming count, where a missing incoming count acts as -1. Old 500 against new
                // 300 keeps 500, and old 500 against null keeps 500. Old 200,000,000 or a missing
                // old count takes the incoming value, which may be null.
                Long l = followCounts2.followers;
                if (l != null) {
                    long jLongValue = l.longValue();
                    if (0 <= jLongValue && jLongValue < 100000001L) {
                        Long l2 = followCounts.followers;
                        if (jLongValue > (l2 != null ? l2.longValue() : -1L)) {
                            lValueOf = l;
                        }
                    }
                    if (lValueOf == null) {
                        lValueOf = followCounts.followers;
                    }
                } else {
                    lValueOf = followCounts.followers;
                }
                Integer num;
                // The incoming following count wins when useIncoming is set or the old one is
                // missing; otherwise the old count stays.
                if (((Flags) this.value).useIncoming || (num = followCounts2.following) == null) {
                    num = followCounts.following;
                }
                return new FollowCounts(num, lValueOf);
            case 8:
                ProfileCache profileCache = (ProfileCache) this.receiver;
                Account2 account2 = (Account2) this.value;
                Snapshot snapshot = (Snapshot) obj;
                snapshot.getClass();
                MutableStateFlow mutableState2 = profileCache.store;
                Iterable iterable = snapshot.a;
                List arrayList = new ArrayList();
                // Keeps only ids that match HEX_ID_PATTERN and are not the account's own pubkey,
                // so the user's own key never enters the store.
                for (Object t : iterable) {
                    String id = (String) t;
                    if (ProfileCache.HEX_ID_PATTERN.matches(id) && !id.equals(account2.pubkey())) {
                        arrayList.add(t);
                    }
                }
                Set setY0 = CollectionUtils.Y0(arrayList);
                mutableState2.getClass();
                // The filtered set replaces the store's value as a whole rather than being merged
                // with it.
                mutableState2.setValue(setY0);
                return Unit.INSTANCE;
            case 9:
                String str = (String) obj;
                str.getClass();
                ((MutableState) this.value).setValue(Boolean.FALSE);
                ((Function1) this.receiver).invoke(str);
                return Unit.INSTANCE;
            case 10:
                throw new IllegalStateException("OffsetNode.measure placement: reads the package-private foundation OffsetNode (x, rtlAware); no creator selects kind 10");
            case 11:
                throw new IllegalStateException("OffsetNode.measure placement: reads the package-private foundation OffsetNode (x, y, rtlAware); no creator selects kind 11");
            case 12:
                Object obj4 = this.receiver;
                throw new IllegalStateException("bundled Compose callback over an entry's internal holder (Entry.o().b), which no public member reads; no creator selects kind 12");
            case 13:
                State lazyState = (MutableState) this.receiver;
                Placeable.PlacementScope drawScope3 = (Placeable.PlacementScope) obj;
                hb drawItems = new hb((ArrayList) this.value, (byte) 4);
                // Placed in the motion frame of reference only while drawItems runs.
                drawScope3.withMotionFrameOfReferencePlacement(drawItems);
                // Reading the state inside the placement block makes this placement observe it, so
                // a change to it runs placement again.
                lazyState.getValue();
                return Unit.INSTANCE;
            case 14:
                MotionEvent motionEvent = (MotionEvent) obj;
                throw new IllegalStateException("PointerInteropFilter pointerInputFilter dispatchToView: writes the filter's private state; no creator selects kind 14");
            case 15:
                Event2 event2 = (Event2) obj;
                event2.getClass();
                ((Dispatcher3) this.receiver).b.F(event2, (Token) this.value);
                return Unit.INSTANCE;
            case 16:
                List list = (List) obj;
                list.getClass();
                Profile profile = (Profile) this.value;
                Iterable iterable2 = (Iterable) list;
                // The result is a new list in the same order, sized from the input when it is a
                // collection and from 10 otherwise.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator it2 = iterable2.iterator();
                while (it2.hasNext()) {
                    NoteUi noteUi = (NoteUi) it2.next();
                    // Only notes by the profile's own pubkey get the fresh profile. A repost (kind
                    // 6) keeps its repostedAuthor, while any other note gets the profile there as
                    // well.
                    if (Intrinsics.areEqual(noteUi.note.pubkey, ((ProfileFeedViewModel) this.receiver).getProfilePubkey())) {
                        noteUi = NoteUi.copy$default(noteUi, profile, noteUi.note.kind == 6 ? noteUi.repostedAuthor : profile, false, null, false, null, false, false, false, false, false, null, false, false, 32761);
                    }
                    arrayList2.add(noteUi);
                }
                return arrayList2;
            case 17:
                Frame frame = (Frame) this.receiver;
                MutableScatterSet scatterSet = (MutableScatterSet) this.value;
                frame.z(obj);
                // The frame's z always runs; the set is only added to when one was captured.
                if (scatterSet != null) {
                    scatterSet.add(obj);
                }
                return Unit.INSTANCE;
            case 18:
                Throwable th = (Throwable) obj;
                Object obj5 = ((Shutdown) this.receiver).c;
                // All updates happen under the lock on the shutdown's c, so the stored cause and
                // the state change together.
                synchronized (obj5) {
                    Throwable th2 = (Throwable) this.value;
                    // An incoming throwable is passed to Coroutines2.o with the stored cause only
                    // when both exist and the incoming one is not a CancellationException.
                    if (th2 != null && th != null) {
                        if (th instanceof CancellationException) {
                            th = null;
                        }
                        if (th != null) {
                            Coroutines2.o(th2, th);
                        }
                    }
                    ((Shutdown) this.receiver).e = th2;
                    MutableState mutableState22 = ((Shutdown) this.receiver).u;
                    ShutDownState shutDownState = ShutDownState.ShutDown;
                    mutableState22.getClass();
                    mutableState22.setValue(shutDownState);
                }
                return Unit.INSTANCE;
            case 19:
                IntrinsicSizeProvider intrinsicSizeProvider = (IntrinsicSizeProvider) obj;
                // The captured value comes first and the argument second in the difference that
                // becomes the new delegate.
                NonNegativeDifference nonNegativeDifference = new NonNegativeDifference((IntrinsicSizeProvider) this.value, intrinsicSizeProvider);
                ((LazyPaddingValues) this.receiver).lazyDelegate.setValue(nonNegativeDifference);
                return Unit.INSTANCE;
            case 20:
                DragDelta dragDelta = (DragDelta) obj;
                // f is -1 when the delta's b flag is set and 1 otherwise. Which wu3.a form is used
                // depends on whether the drag state is horizontal.
                float f = dragDelta.b ? -1.0f : 1.0f;
                long j = dragDelta.a;
                ((OverscrollController) this.receiver).applyOverscroll(1, wu3.h(((DragState) this.value).d == Orientation.Horizontal ? wu3.a(j, 0.0f, 1) : wu3.a(j, 0.0f, 2), f));
                return Unit.INSTANCE;
            case 21:
                String str2 = (String) obj;
                str2.getClass();
                Context context = (Context) this.receiver;
                ClipData clipDataNewPlainText = ClipData.newPlainText("seed", str2);
                ClipDescription description = clipDataNewPlainText.getDescription();
                PersistableBundle persistableBundle = new PersistableBundle();
                // The IS_SENSITIVE extra asks the system to hide the clip's text in its clipboard
                // preview.
                persistableBundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
                description.setExtras(persistableBundle);
                context.getSystemService(ClipboardManager.class).setPrimaryClip(clipDataNewPlainText);
                // Clear the copied seed from the clipboard after a minute, replacing any pending clear.
                CoroutineScope seedScope = SeedCopyUi.scope;
                ClipboardClearJob clipboardClearJob = new ClipboardClearJob(context, "seed");
                seedScope.getClass();
                Job previousJob = SeedJobs.seedClearJob;
                if (previousJob != null) {
                    previousJob.cancel(null);
                }
                SeedJobs.seedClearJob = BuildersKt.launch(seedScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedTask(60000L, clipboardClearJob, null));
                ((MutableState) this.value).setValue(Long.valueOf(System.currentTimeMillis()));
                return Unit.INSTANCE;
            case 22:
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                Selection2 selection2 = (Selection2) this.value;
                AnnotatedString state = (AnnotatedString) obj;
                // UNDISPATCHED starts the effect on the calling thread, and it runs until its
                // first suspension before invoke returns.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new Effect(selection2, state, null, (byte) 18));
                return Unit.INSTANCE;
            case 23:
                Selection range = (Selection) obj;
                ((SelectionManager) this.receiver).setSelection(range);
                ((Function1) this.value).invoke(range);
                return Unit.INSTANCE;
            case 24:
                boolean z;
                TextContextMenuBuilderScope session3 = (TextContextMenuBuilderScope) obj;
                session3.separator();
                TextContextMenuBuilderScope menu = session3;
                boolean zK = ((SelectionManager) this.receiver).isNonEmptySelection$foundation();
                Callback3 callback3 = new Callback3((SelectionManager) this.receiver, (byte) 7);
                Resources resources = ((Context) this.value).getResources();
                Item2 item2 = new Item2(callback3, null, (byte) 0);
                // Copy is offered only when the selection is not empty.
                if (zK) {
                    Object obj6 = CoroutineUtils.d0;
                    menu.addComponent$foundation(new TextContextMenuItem(obj6, resources.getString(android.R.string.copy), android.R.attr.actionModeCopyDrawable, item2));
                }
                // z is whether every non-empty selectable's sub-selection spans its whole text (for
                // example, a selection from 2 to 7 over a five-character text counts as fully
                // selected). The selectables' registrar is private to the manager, whose own check
                // walks them in layout order.
                z = ((SelectionManager) this.receiver).isEntireContainerSelected$foundation();
                Callback3 callback32 = new Callback3((SelectionManager) this.receiver, (byte) 8);
                Callback3 callback33 = new Callback3((SelectionManager) this.receiver, (byte) 9);
                Resources resources2 = ((Context) this.value).getResources();
                Item2 item22 = new Item2(callback33, callback32, (byte) 0);
                // Select all is offered only when the container is not already fully selected.
                // Separators wrap both items even when neither is added.
                if (!z) {
                    Object obj8 = CoroutineUtils.f0;
                    menu.addComponent$foundation(new TextContextMenuItem(obj8, resources2.getString(android.R.string.selectAll), android.R.attr.actionModeSelectAllDrawable, item22));
                }
                session3.separator();
                return Unit.INSTANCE;
            case 25:
                ((Placeable.PlacementScope) obj).place((Placeable) this.receiver, 0, 0, ((ZIndexNode) this.value).getZIndex());
                return Unit.INSTANCE;
            case 26:
                Event2 event22 = (Event2) obj;
                event22.getClass();
                // Bundled WorkManager SystemIdInfoDao_Impl.insertSystemIdInfo body (the receiver is
                // the DAO copy WorkDaoProvider kind 3 builds):
                // ((SessionHolder2) this.receiver).store.F(event22, (Action2) this.value);
                throw new IllegalStateException("SystemIdInfoDao_Impl.insertSystemIdInfo: reads the DAO's private insert adapter (__insertAdapterOfSystemIdInfo); no creator selects kind 26");
            case 27:
                State scaleState = (State) this.receiver;
                MutableState target = (MutableState) this.value;
                ia5 packed = (ia5) obj;
                // Both halves of the packed value are floats, scaled by the current factor.
                float scale = ((Number) scaleState.getValue()).floatValue();
                // For example, a packed (2.0, 3.0) with a scale of 1.5 gives (3.0, 4.5).
                float fIntBitsToFloat = Float.intBitsToFloat((int) (packed.a >> 32)) * scale;
                float fIntBitsToFloat2 = Float.intBitsToFloat((int) (packed.a & 4294967295L)) * scale;
                // The target is written only when either half differs, so an equal result causes
                // no state write.
                if (Float.intBitsToFloat((int) (((ia5) target.getValue()).a >> 32)) != fIntBitsToFloat
                        || Float.intBitsToFloat((int) (((ia5) target.getValue()).a & 4294967295L)) != fIntBitsToFloat2) {
                    target.setValue(new ia5((((long) Float.floatToRawIntBits(fIntBitsToFloat)) << 32) | (((long) Float.floatToRawIntBits(fIntBitsToFloat2)) & 4294967295L)));
                }
                return Unit.INSTANCE;
            case 28:
                Shape shape = (Shape) this.receiver;
                hq5 colorHolder = (hq5) this.value;
                CacheDrawScope cacheScope = (CacheDrawScope) obj;
                // The outline is built once per cache pass, and each draw of the returned handler
                // reuses it.
                j71 outline = m71.a(shape, cacheScope);
                UiActionHandler drawOutline = new UiActionHandler(outline, colorHolder, (byte) 29);
                return cacheScope.onDrawBehind(drawOutline);
            default:
                j71 outline2 = (j71) this.receiver;
                hq5 colorHolder2 = (hq5) this.value;
                // The colour is read from the holder at every draw, so a new colour shows without
                // rebuilding the outline.
                m71.l((DrawScope) obj, outline2, ((BoxedColor) colorHolder2.a.get()).a);
                return Unit.INSTANCE;
        }
    }

    public UiActionHandler(NavDestination next, NavController navGraphHolder) {
        // Fixes kind 2: value is the destination and receiver the controller that kind reads.
        this.kind = 2;
        this.value = next;
        this.receiver = navGraphHolder;
    }

    /**
     * General constructor: the byte picks the kind, and the two objects are stored as receiver and
     * value in that order.
     */
    public UiActionHandler(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.receiver = obj;
        this.value = obj2;
    }

    /*
     * Kinds 8, 9, 18 and 21 are created (ProfileCache, NoteSheetsKt, DispatchLambda, SeedCopyUi);
     * the others are R8's merges of bundled navigation, layout and gesture code whose creators the
     * tree no longer holds. Kinds 10, 11, 12 and 14 read library members that are private or
     * package-private, and kind 3 returns a dispose result the tree does not hold: they throw. Kind 6's request handler has no library class to name: it stands,
     * inside this class only, for the merged lambda whose body the tree does not hold; nothing
     * creates it.
     */

    /** The request handler of kind 6. */
    public interface Handler3 {
        void e(Scope scope);
    }
}
