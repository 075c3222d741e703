/*
 * Bundles many unrelated one-argument callbacks into a single Function1 implementation. Each instance
 * holds two captured values and a caseId. invoke casts arg1, arg2 and its input to the types that
 * case expects and runs only that branch. Some branches only cause side effects and return Unit.INSTANCE.
 * Others return a value derived from the input, such as merged follow counts, an updated session
 * list, rewritten pending tips or segment text, or they register something and return a dispose or
 * cleanup object built from the same captures. A caseId paired with captures of the wrong types
 * fails with ClassCastException at its first cast.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;

import com.melneno.app.MainActivity;
import com.melneno.app.data.PendingTip;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.PollOption;
import com.melneno.nostr.model.Profile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.State;
import kotlin.collections.EmptyList;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.text.Regex;
import androidx.navigation.NavController;
import androidx.compose.ui.layout.Placeable;
import androidx.navigation.NavDestination;
import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;
import androidx.navigation.compose.ComposeNavigator;
import kotlin.jvm.internal.Ref;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.navigation.NavGraph;
import kotlin.Pair;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleObserver;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.sync.Mutex;
import coil3.Image;
import androidx.navigation.NavOptionsBuilder;
import kotlin.collections.SetsKt;
import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.TransformOriginKt;
import kotlin.sequences.SequencesKt;
import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import coil3.compose.AsyncImagePainter;
import androidx.compose.ui.input.pointer.PointerInteropFilter;
import androidx.navigation.NavOptions;
import androidx.work.impl.constraints.ConstraintsState;
import androidx.compose.material3.SheetState;
import kotlinx.coroutines.channels.ProducerScope;

public final class LambdaDispatcher implements Function1 {
    public final byte caseId;
    public final Object arg1;
    public final Object arg2;

    /**
     * The captures come first and the caseId last, unlike the field order. The caseId must match
     * the types the matching branch casts arg1 and arg2 to.
     */
    public LambdaDispatcher(Object arg1, Object arg2, byte caseId) {
        this.caseId = caseId;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object input) {
        byte id = this.caseId;
        float zero = 0.0f;
        int index = 0;
        boolean succeeded = true;
        SignerResult signerResult = null;
        Object result = null;
        switch (id) {
            // Registers entry with owner.a and sets owner.b to TRUE, then returns a DisposeLambdas
            // (tag 2) holding the same owner and entry for the later dispose step.
            case 0:
                InfiniteTransition owner = (InfiniteTransition) this.arg1;
                InfiniteTransition.TransitionAnimationState entry = (InfiniteTransition.TransitionAnimationState) this.arg2;
                DisposableEffectScope effectScope = (DisposableEffectScope) input;
                owner.addAnimation$animation_core(entry);
                return new DisposeLambdas(owner, entry, (byte) 2);
            // Hands the captured key to holder.q.i and returns a DisposeLambdas (tag 3) over the
            // same holder and key.
            case 1:
                ny2 holder = (ny2) this.arg1;
                Object key = this.arg2;
                DisposableEffectScope effectScope2 = (DisposableEffectScope) input;
                holder.q.i(key);
                return new DisposeLambdas(holder, key, (byte) 3);
            // Wraps the restored map from input together with both captures in a new ny2.
            case 2:
                SaveableStateRegistry registryOwner = (SaveableStateRegistry) this.arg1;
                SaveableStateHolder registryEntry = (SaveableStateHolder) this.arg2;
                Map restored = (Map) input;
                return new ny2(registryOwner, restored, registryEntry);
            // rl3.t yields a list of pairs, or null, in which case nothing is placed. Each pair's
            // o is the placeable and p an optional offset provider.
            case 3:
                List measurables = (List) this.arg1;
                m23 measureScope = (m23) this.arg2;
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) input;
                throw new IllegalStateException("LinksTextMeasurePolicy placement: reads BasicTextKt.measureWithTextRangeMeasureConstraints, private in foundation; no creator selects case 3");
            // The item counts as active when dragState.d's value equals keyOf applied to itemKey.
            // Only the active item gets dragState.e's value; every other item gets 0. The key is
            // computed again below for the second check.
            case 4:
                ReorderDragState dragState = (ReorderDragState) this.arg1;
                Object itemKey = this.arg2;
                GraphicsLayerScope layerScope = (GraphicsLayerScope) input;
                layerScope.getClass();
                Object value = dragState.d.getValue();
                Function1 keyOf = dragState.a;
                layerScope.setTranslationY(Intrinsics.areEqual(value, keyOf.invoke(itemKey)) ? dragState.e.h() : zero);
                if (Intrinsics.areEqual(dragState.d.getValue(), keyOf.invoke(itemKey))) {
                    // Only the active item also gets the fixed 1.02 values for scaleX and scaleY and 8.0 for
                    // shadowElevation.
                    layerScope.setScaleX(1.02f);
                    layerScope.setScaleY(1.02f);
                    layerScope.setShadowElevation(8.0f);
                }
                return Unit.INSTANCE;
            // Routes an activity result back to the signer bridge. With no pending request id
            // nothing is reported and unit is returned.
            case 5:
                MainActivity activity = (MainActivity) this.arg1;
                State pendingRequest = (MutableState) this.arg2;
                ActivityResult activityResult = (ActivityResult) input;
                MainActivity.Companion companion = MainActivity.Companion;
                Unit unit = Unit.INSTANCE;
                activityResult.getClass();
                String requestId = (String) pendingRequest.getValue();
                if (requestId != null) {
                    SignerBridge signerBridge = activity.getSession().getSignerBridge();
                    // -1 is Activity.RESULT_OK. Any other code, including a cancel, is reported as
                    // not succeeded, but the extras are still passed along.
                    if (activityResult.getResultCode() != -1) {
                        succeeded = false;
                    }
                    SignerContractCompanion contractCompanion = SignerContract.Companion;
                    Intent data = activityResult.getData();
                    contractCompanion.getClass();
                    if (data != null) {
                        // With no Intent data, signerResult stays null and onResult receives null.
                        // A missing "rejected" extra is read as false.
                        signerResult = new SignerResult(data.getStringExtra("result"), data.getStringExtra("event"), data.getStringExtra("package"), data.getBooleanExtra("rejected", false));
                        result = signerResult;
                    }
                    signerBridge.onResult(requestId, succeeded, signerResult);
                    return unit;
                }
                return unit;
            // The pending action is launched on the view model's scope only when an id is pending
            // and the user confirmed.
            case 6:
                MutableState pendingId = (MutableState) this.arg1;
                ConfirmationViewModel viewModel = (ConfirmationViewModel) this.arg2;
                boolean confirmed = ((Boolean) input).booleanValue();
                String pending = (String) pendingId.getValue();
                if (pending != null && confirmed) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchLambdas(viewModel, pending, null, (byte) 0));
                }
                // The id is cleared whether or not the user confirmed, so a second call does
                // nothing until a new id is stored.
                pendingId.setValue(null);
                return Unit.INSTANCE;
            // Turns one rich text segment into plain text. The captured replacement doubles as the
            // output variable.
            case 7:
                Map names = (Map) this.arg1;
                String replacement = (String) this.arg2;
                RichTextSegment segment = (RichTextSegment) input;
                segment.getClass();
                // A mention renders as "@" plus the name found for its pubkey, or Profile's
                // fallback name when the map has none. A SubstitutedSegment uses the captured
                // replacement when it is non-null. Everything else uses the segment's own text.
                if (segment instanceof MentionSegment) {
                    String pubkey = ((MentionSegment) segment).pubkey;
                    pubkey.getClass();
                    names.getClass();
                    String name = (String) names.get(pubkey);
                    if (name == null) {
                        name = Profile.Companion.fallbackName(pubkey);
                    }
                    replacement = "@".concat(name);
                } else if (!(segment instanceof SubstitutedSegment) || replacement == null) {
                    replacement = segment.getText();
                }
                return replacement;
            case 8:
                SheetState refreshState = (SheetState) this.arg1;
                Animatable scaleAnimation = (Animatable) this.arg2;
                GraphicsLayerScope layerScope2 = (GraphicsLayerScope) input;
                float offset = refreshState.getOffset$material3();
                // The height is the float stored in the low 32 bits of F.
                float height = nj3.height(layerScope2);
                // NaN values or a zero height skip every transform, which also avoids dividing by
                // zero below.
                if (!Float.isNaN(offset) && !Float.isNaN(height) && height != 0.0f) {
                    float scale = ((Number) scaleAnimation.getValue()).floatValue();
                    layerScope2.setScaleX(nj3.d(layerScope2, scale));
                    layerScope2.setScaleY(nj3.e(layerScope2, scale));
                    // Passes 0.5 and (offset + height) / height to t32.k. For example, offset 20
                    // and height 80 give 1.25.
                    nj3.setTransformOrigin(layerScope2, TransformOriginKt.TransformOrigin(0.5f, (offset + height) / height));
                }
                return Unit.INSTANCE;
            case 9:
                TaggedItemCollector collector = (TaggedItemCollector) this.arg1;
                q26 tag = (q26) this.arg2;
                // Appends each input, tagged, to collector.c in call order.
                collector.c.add(new TaggedItem(input, tag));
                return Unit.INSTANCE;
            case 10:
                Mutex lock = (Mutex) this.arg1;
                // The cause is ignored; whatever the input, lock.b is called with waiter.p.
                Throwable cause = (Throwable) input;
                throw new IllegalStateException("MutexImpl.CancellableContinuationWithOwner.resume callback: the waiter class is package-private in kotlinx.coroutines; no creator selects case 10");
            case 11:
                NavDestination destination = (NavDestination) this.arg1;
                NavController controller = (NavController) this.arg2;
                NavOptionsBuilder builder = (NavOptionsBuilder) input;
                builder.getClass();
                // The builder's popUpTo fields b and c are reset to 0 before the graph check.
                builder.anim(anim -> { anim.setEnter(0); anim.setExit(0); return Unit.INSTANCE; });
                if (destination instanceof NavGraph) {
                    Object destinationMarker = NavDestination.Companion;
                    // Walks the hierarchy from l22.z(destination) looking for an entry equal to
                    // the current destination's q. With no current destination the comparison is
                    // against null.
                    Iterator hierarchy = l22.z(destination).iterator();
                    boolean inCurrentGraph = false;
                    while (hierarchy.hasNext()) {
                        NavDestination ancestor = (NavDestination) hierarchy.next();
                        NavDestination currentDestination = controller.getCurrentDestination();
                        if (Intrinsics.areEqual(ancestor, currentDestination != null ? currentDestination.getParent() : null)) {
                            inCurrentGraph = true;
                            break;
                        }
                    }
                    // No destination in the hierarchy is the current destination's parent
                    if (!inCurrentGraph) {
                        Object graphMarker = NavGraph.Companion;
                        NavGraph graph = controller.getGraph();
                        // Without a graph, h11.k is called with the setGraph message and null is
                        // returned instead of unit.
                        if (graph == null) {
                            throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                        }
                        Iterator startChain = SequencesKt.generateSequence(graph, new NoCaptureLambdas((byte) 5)).iterator();
                        if (!startChain.hasNext()) {
                            fq3.t("Sequence is empty.");
                            return result;
                        }
                        // Only the last element of the chain from the graph is kept. Its p.a is
                        // written to builder.c and builder.e is set.
                        Object last = startChain.next();
                        while (startChain.hasNext()) {
                            last = startChain.next();
                        }
                        builder.popUpTo(((NavDestination) last).getId(), popUp -> { popUp.setSaveState(true); return Unit.INSTANCE; });
                        builder.setRestoreState(true);
                    }
                }
                result = Unit.INSTANCE;
                return result;
            case 12:
                DisposableEffectScope effectScope3 = (DisposableEffectScope) input;
                // Compose's pointer-interop effect: applied library internals to the filter and target.
                throw new IllegalStateException("a DisposableEffect over library pointer-interop internals (i73.b, ut3) no public API reaches; no creator selects case 12");
            case 13:
                State state = (State) this.arg1;
                ComposeNavigator io = (ComposeNavigator) this.arg2;
                DisposableEffectScope effectScope4 = (DisposableEffectScope) input;
                // Returns a DisposeLambdas (tag 5) over the captured state and io without any
                // other work.
                return new DisposeLambdas(state, io, (byte) 5);
            case 14:
                NavController navController = (NavController) this.arg1;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.arg2;
                DisposableEffectScope effectScope5 = (DisposableEffectScope) input;
                navController.getClass();
                lifecycleOwner.getClass();
                navController.setLifecycleOwner(lifecycleOwner);
                return new StatelessLambdas((byte) 3);
            case 15:
                Job job = (Job) this.arg1;
                ProducerScope callback = (ProducerScope) this.arg2;
                ConstraintsState context = (ConstraintsState) input;
                // job.g(null) runs before callback.d, so the callback always sees the job already
                // handled.
                job.cancel((CancellationException) null);
                ChannelSends.trySend(callback, context);
                return Unit.INSTANCE;
            case 16:
                List items = (List) this.arg1;
                Function1 itemContent = (Function1) this.arg2;
                LazyListScope listScope = (LazyListScope) input;
                listScope.getClass();
                // A null list is swapped for tm1.o so that size() below cannot throw.
                if (items == null) {
                    items = EmptyList.INSTANCE;
                }
                // The same items list feeds the key, content-type and content lambdas, so index i
                // means the same element in all three.
                listScope.items(items.size(), new KeyLambdas(new NoCaptureLambdas((byte) 8), items, (byte) 28), new ContentTypeLambdas(items, (byte) 15), (Function4) new ComposableLambdaImpl(802480018, true, new ItemContentLambdas(items, itemContent, (byte) 0)));
                return Unit.INSTANCE;
            case 17:
                FollowCounts incoming = (FollowCounts) this.arg1;
                Ref.BooleanRef keepExisting = (Ref.BooleanRef) this.arg2;
                FollowCounts existing = (FollowCounts) input;
                Long followers = incoming.followers;
                if (followers != null) {
                    long longValue = followers.longValue();
                    // Incoming followers are accepted only in 0..100000000 and only when strictly
                    // above the existing count, which counts as -1 when absent. With existing 500,
                    // incoming 480 keeps 500 and incoming 520 gives 520. With no existing count,
                    // incoming 0 gives 0.
                    if (0 <= longValue && longValue < 100000001L) {
                        Long existingFollowers = existing.followers;
                        if (longValue <= (existingFollowers != null ? existingFollowers.longValue() : -1L)) {
                            followers = null;
                        }
                    } else {
                        followers = null;
                    }
                    if (followers == null) {
                        followers = existing.followers;
                    }
                } else {
                    followers = existing.followers;
                }
                Integer following;
                // Following is kept from existing when keepExisting.o is set or when the incoming
                // value is null.
                if (keepExisting.element || (following = incoming.following) == null) {
                    following = existing.following;
                }
                return FollowCounts.copy(existing, following, followers, null, 4);
            case 18:
                KeyListRepository repository = (KeyListRepository) this.arg1;
                AccountKeys accountKeys = (AccountKeys) this.arg2;
                KeyLists keyLists = (KeyLists) input;
                Regex hexKey = KeyListRepository.HEX_KEY;
                keyLists.getClass();
                MutableStateFlow primaryFlow = repository.primaryKeys;
                Iterable primary = keyLists.primaryKeys;
                ArrayList primaryFiltered = new ArrayList();
                Iterator primaryIterator = primary.iterator();
                while (primaryIterator.hasNext()) {
                    Object next = primaryIterator.next();
                    String candidate = (String) next;
                    // Primary keys must pass hexKey.e and differ from the account's own pubkey.
                    // Secondary keys below only need to pass hexKey.e.
                    if (hexKey.matches(candidate) && !candidate.equals(accountKeys.publicKeyHex())) {
                        primaryFiltered.add(next);
                    }
                }
                Set primarySet = CollectionsKt.toSet(primaryFiltered);
                primaryFlow.getClass();
                // Each filtered list becomes a Set before it is published, so repeated keys appear
                // once.
                primaryFlow.setValue(primarySet);
                MutableStateFlow secondaryFlow = repository.secondaryKeys;
                Iterable secondary = keyLists.secondaryKeys;
                ArrayList secondaryFiltered = new ArrayList();
                Iterator secondaryIterator = secondary.iterator();
                while (secondaryIterator.hasNext()) {
                    Object nextSecondary = secondaryIterator.next();
                    if (hexKey.matches((String) nextSecondary)) {
                        secondaryFiltered.add(nextSecondary);
                    }
                }
                Set secondarySet = CollectionsKt.toSet(secondaryFiltered);
                secondaryFlow.getClass();
                secondaryFlow.setValue(secondarySet);
                return Unit.INSTANCE;
            case 19:
                Function2 onLoaded = (Function2) this.arg1;
                MutableState loaded = (MutableState) this.arg2;
                AsyncImagePainter.State.Success success = (AsyncImagePainter.State.Success) input;
                success.getClass();
                Image image = success.getResult().getImage();
                // loaded is set before the optional callback runs, so it is TRUE even when
                // onLoaded is null.
                loaded.setValue(Boolean.TRUE);
                if (onLoaded != null) {
                    onLoaded.invoke(image.getWidth(), image.getHeight());
                }
                return Unit.INSTANCE;
            case 20:
                throw new IllegalStateException("foundation OffsetNode placement: the node class is package-private in foundation; no creator selects case 20");
            case 21:
                throw new IllegalStateException("foundation OffsetPxNode placement: the node class is package-private in foundation; no creator selects case 21");
            case 22:
                throw new IllegalStateException("pager PagerCacheWindowScope prefetch callback: the scope class is package-private in foundation; no creator selects case 22");
            case 23:
                State layoutState = (MutableState) this.arg1;
                ArrayList placements2 = (ArrayList) this.arg2;
                Placeable.PlacementScope placementScope4 = (Placeable.PlacementScope) input;
                PlaceLambdas placeAll = new PlaceLambdas(placements2, (byte) 5);
                // o is true only while placeAll runs and is reset right after, so later placements
                // see it false.
                placementScope4.withMotionFrameOfReferencePlacement(placeAll);
                layoutState.getValue();
                return Unit.INSTANCE;
            case 24:
                PointerInteropFilter touchHandler = (PointerInteropFilter) this.arg2;
                MotionEvent motionEvent = (MotionEvent) input;
                // Masked action 0 is ACTION_DOWN. Only the down event's handler result sets
                // Dispatching or NotDispatching. Later events still reach the handler, but their
                // result is ignored, so the choice made on down holds until the next down.
                if (motionEvent.getActionMasked() == 0) {
                    throw new IllegalStateException("PointerInteropFilter.pointerInputFilter.dispatchToView: the filter state is private in compose ui; no creator selects case 24");
                } else {
                    ((Function1) touchHandler.getOnTouchEvent()).invoke(motionEvent);
                }
                return Unit.INSTANCE;
            case 25:
                String optionId = ((PollOption) this.arg1).id;
                MutableState selected = (MutableState) this.arg2;
                // A true input passes the current set and the option id to o46.b0, a false input
                // to o46.Y, and the result replaces the stored set.
                selected.setValue(((Boolean) input).booleanValue() ? SetsKt.plus((Set) selected.getValue(), optionId) : SetsKt.minus((Set) selected.getValue(), optionId));
                return Unit.INSTANCE;
            case 26:
                PollManager pollManager = (PollManager) this.arg1;
                Note note = (Note) this.arg2;
                boolean loading = ((Boolean) input).booleanValue();
                if (pollManager != null) {
                    String noteId = note.id;
                    noteId.getClass();
                    PollState pollState;
                    // Only the lookup runs inside the lock on states. isLoading is written outside
                    // it, and then an update is launched on the manager's scope.
                    synchronized (pollManager.states) {
                        pollState = (PollState) pollManager.states.get(noteId);
                    }
                    // An unknown note id, or a null manager, changes nothing.
                    if (pollState != null) {
                        pollState.isLoading = loading;
                        BuildersKt.launch(pollManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PollUpdateLambdas(pollManager, pollState, null, (byte) 1));
                    }
                }
                return Unit.INSTANCE;
            case 27:
                r55 host = (r55) this.arg1;
                q55 payload = (q55) this.arg2;
                ts5 receiverScope = (ts5) input;
                receiverScope.getClass();
                host.b.M(receiverScope, payload);
                return Unit.INSTANCE;
            case 28:
                Source source = (Source) this.arg1;
                SessionInfo session = (SessionInfo) this.arg2;
                SessionList sessionList = (SessionList) input;
                sessionList.getClass();
                List sessions = sessionList.sessions;
                source.getClass();
                boolean known = false;
                // Sessions are matched by pubkey.
                if (!sessions.isEmpty()) {
                    Iterator sessionIterator = sessions.iterator();
                    while (sessionIterator.hasNext()) {
                        if (Intrinsics.areEqual(((SessionInfo) sessionIterator.next()).pubkey, session.pubkey)) {
                            known = true;
                            break;
                        }
                    }
                }
                ArrayList updated;
                if (known) {
                    // When the session is known, every matching entry is replaced by the incoming
                    // session, and a null name or picture falls back to that entry's value. When
                    // it is unknown, the session is appended by CollectionsKt.plus. For example, an incoming
                    // session with a null picture keeps the stored picture.
                    updated = new ArrayList(CollectionsKt.collectionSizeOrDefault(sessions, 10));
                    Iterator mapIterator = sessions.iterator();
                    while (mapIterator.hasNext()) {
                        SessionInfo entrySession = (SessionInfo) mapIterator.next();
                        if (Intrinsics.areEqual(entrySession.pubkey, session.pubkey)) {
                            String name2 = session.name;
                            if (name2 == null) {
                                name2 = entrySession.name;
                            }
                            String picture = session.picture;
                            if (picture == null) {
                                picture = entrySession.picture;
                            }
                            entrySession = SessionInfo.copy(session, name2, picture);
                        }
                        updated.add(entrySession);
                    }
                } else {
                    updated = (ArrayList) CollectionsKt.plus(sessions, session);
                }
                return SessionList.copy(sessionList, updated, null, 2);
            default:
                String tipId = (String) this.arg1;
                List updatedList = (List) this.arg2;
                Iterable<PendingTip> tips = (List) input;
                tips.getClass();
                // Every tip whose id equals tipId is copied with updatedList. Other tips pass
                // through unchanged and in the same order.
                ArrayList updatedTips = new ArrayList(CollectionsKt.collectionSizeOrDefault(tips, 10));
                for (PendingTip tip : tips) {
                    if (Intrinsics.areEqual(tip.id, tipId)) {
                        tip = PendingTip.copy(tip, updatedList, 3583);
                    }
                    updatedTips.add(tip);
                }
                return updatedTips;
        }
    }
}
