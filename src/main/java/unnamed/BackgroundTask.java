/*
 * Packs many small callbacks into one ValueProvider2: the label byte fixed at construction selects
 * which branch provide() runs, and arg1 to arg3 hold that branch's three inputs, cast on each call
 * to the types the branch expects. Branches cover UI reactions (sharing, copying or opening media
 * URLs, follow toggles, relay settings), Compose runtime and layout work (bring-into-view, request
 * draining, layer outline updates, recomposing with a swapped reader), and cleanup such as
 * unregistering a network callback. Branches 2, 9, 10, 15 and 18 return a computed value and the
 * rest return Unit. An argument of the wrong type for its label fails with ClassCastException only
 * when provide() runs.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.melneno.nostr.model.NoteMedia;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.platform.UriHandler;
import androidx.lifecycle.ViewModelKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.changelist.ChangeList;
import androidx.compose.material3.SheetValue;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.customview.poolingcontainer.PoolingContainerListener;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.foundation.gestures.ContentInViewNode;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SlotReader;
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope;
import androidx.collection.MutableIntObjectMap;
import java.util.NoSuchElementException;
import kotlin.NoWhenBranchMatchedException;
import androidx.compose.ui.node.NodeCoordinator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMapKt;
import androidx.compose.foundation.gestures.BringIntoViewSpec;

public final class BackgroundTask implements ValueProvider2 {
    /**
     * Values 0 to 28 have their own case; any other value, including negative bytes, falls to the
     * default branch that detaches listeners from a view.
     */
    public final byte label;
    /**
     * Meaning and type depend on label; for label 14, for example, these are the URI handler, the
     * media note and the state cleared after opening.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Fixes label 14, the open-URL branch; the observer argument is not stored.
     */
    public BackgroundTask(Host observer, UriHandler callback, NoteMedia note, MutableState isMuted) {
        this.label = 14;
        this.arg1 = callback;
        this.arg2 = note;
        this.arg3 = isMuted;
    }

    /**
     * Fixes label 7, the recompose-with-reader branch; only the composer, change list and reader
     * are kept.
     */
    public BackgroundTask(ComposerImpl owner, ChangeList changes, SlotReader reader, CompositionMarker marker) {
        this.label = 7;
        this.arg1 = owner;
        this.arg2 = changes;
        this.arg3 = reader;
    }

    /**
     * General form for any branch; callers must pass the arguments in the order and types that
     * branch casts them to.
     */
    public BackgroundTask(Object callback, Object note, Object isMuted, byte label) {
        this.label = label;
        this.arg1 = callback;
        this.arg2 = note;
        this.arg3 = isMuted;
    }

    @Override // unnamed.ValueProvider2
    public final Object provide() {
        Unit unit = Unit.INSTANCE;
        switch (label) {
            case 0: {
                ContinuationFailureHandler handler = (ContinuationFailureHandler) arg1;
                Slot slot = (Slot) arg2;
                Entry entry = (Entry) arg3;
                // The handler is released whatever the generation; only the counter decrement
                // depends on it.
                handler.release();
                AtomicInteger counter = (AtomicInteger) slot.counter;
                int generation = entry.generation;
                int current;
                // Decrement only while bits 27-30 still hold the entry's generation.
                do {
                    current = counter.get();
                } while (!counter.compareAndSet(current, (current >>> 27 & 0xf) == generation ? current - 1 : current));
                return unit;
            }
            case 1: {
                Check check = (Check) arg1;
                CoroutineScope scope = (CoroutineScope) arg2;
                MutableState state = (MutableState) arg3;
                // Nothing happens unless the check is pending; then the continuation is launched
                // and the state set to false without waiting for the coroutine.
                if (check.isPending()) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskContinuation(check, null, (byte) 0));
                    state.setValue(Boolean.FALSE);
                }
                return unit;
            }
            case 2: {
                BringIntoViewNode node = (BringIntoViewNode) arg1;
                Object result = null;
                // A null result from localBounds skips the rest, and the branch returns null.
                Bounds bounds = BringIntoViewNode.localBounds(node, (NodeCoordinator) arg2, (Function0) arg3);
                if (bounds != null) {
                    ContentInViewNode scrollNode = node.scrollNode;
                    // A viewport size equal to -1L means parents are not yet placed, as the
                    // message says; the branch throws rather than computing an offset from it.
                    if (PackedSizes.isEqual(scrollNode.viewportSize, -1L)) {
                        InlineClassHelperKt.throwIllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // The xor flips the sign bits of both packed coordinates, negating the offset.
                    result = bounds.translate(scrollNode.relocationOffset(bounds, scrollNode.containerSize(), 0L) ^ 0x8000000080000000L);
                }
                return result;
            }
            case 3: {
                ContentInViewNode node = (ContentInViewNode) arg1;
                ValueRef ref = (ValueRef) arg2;
                BringIntoViewSpec spec = (BringIntoViewSpec) arg3;
                RequestQueue queue = node.requests;
                // Drains satisfied requests from the end of the queue: each whose current bounds
                // are unknown or already in view is removed and resumed with Unit, and the loop
                // stops at the first request still out of view.
                while (true) {
                    MutableVector items = queue.items;
                    int size = items.getSize();
                    if (size == 0) {
                        break;
                    }
                    if (size == 0) {
                        throw new NoSuchElementException("MutableVector is empty.");
                    }
                    size--;
                    // Peeks at the last request without removing it; removal happens only after
                    // visibility is confirmed.
                    Bounds bounds = (Bounds) ((BoundsRequest) items.content[size]).currentBounds.provide();
                    boolean visible;
                    if (bounds == null) {
                        visible = true;
                    } else {
                        visible = ContentInViewNode.isInView(node, bounds, 0L, 0L, 3);
                    }
                    if (!visible) {
                        break;
                    }
                    MutableVector current = queue.items;
                    ((BoundsRequest) current.removeAt(current.getSize() - 1)).continuation.resumeWith(unit);
                }
                // The focused child is checked only until it is seen in view once; after that the
                // flag stays cleared.
                if (node.checkFocusedChild) {
                    Bounds focused = (Bounds) node.focusedChildBounds.provide();
                    if (focused != null && ContentInViewNode.isInView(node, focused, 0L, 0L, 3)) {
                        node.checkFocusedChild = false;
                    }
                }
                // The remaining scroll distance goes back to the caller through ref, not as the
                // branch result.
                ref.value = node.scrollDelta(spec, 0L);
                return unit;
            }
            case 4: {
                Context context = (Context) arg1;
                Loader loader = (Loader) arg2;
                MutableState copiedAt = (MutableState) arg3;
                // Shares the loaded text, then stores the current epoch milliseconds in copiedAt.
                DeepLink.share(context, loader.details.text);
                copiedAt.setValue(System.currentTimeMillis());
                return unit;
            }
            case 5: {
                Loader loader = (Loader) arg1;
                ValueProvider2 onExit = (ValueProvider2) arg2;
                // Back handling is ignored while the state is loading.
                if (!((CreateAccountState) ((State) arg3).getValue()).isLoading) {
                    StateCell state = loader.state;
                    CreateAccountState value = (CreateAccountState) state.getValue();
                    int ordinal = value.step.ordinal();
                    // Later steps map to the one before them: ordinal 1 to Welcome, 2 to Backup, 3
                    // to Name; any larger ordinal throws NoWhenBranchMatchedException.
                    if (ordinal != 0) {
                        Step previous;
                        if (ordinal == 1) {
                            previous = Step.Welcome;
                        } else if (ordinal == 2) {
                            previous = Step.Backup;
                        } else if (ordinal == 3) {
                            previous = Step.Name;
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                        Object expected;
                        CreateAccountState updated;
                        // The copy is rebuilt from the freshly read value on every retry, so a
                        // concurrent update is not overwritten.
                        do {
                            expected = state.getValue();
                            updated = CreateAccountState.copy((CreateAccountState) expected, previous, false, null, null, false, false, null, 254);
                        } while (!state.compareAndSet(expected, updated));
                    } else if (value.canExit) {
                        onExit.provide();
                    } else {
                        Object expected;
                        while (!state.compareAndSet(expected = state.getValue(),
                                CreateAccountState.copy((CreateAccountState) expected, null, false, null, null, true, false, null, 239))) {}
                    }
                }
                return unit;
            }
            case 6: {
                FeedViewModel viewModel = (FeedViewModel) arg1;
                CoroutineScope scope = (CoroutineScope) arg2;
                TabState tab = (TabState) arg3;
                // Refreshes the feed first, then launches a coroutine on the given scope that
                // works on the tab state.
                viewModel.refresh();
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendStateMachine2(tab, null, (byte) 3));
                return unit;
            }
            case 7: {
                ComposerImpl writer = (ComposerImpl) arg1;
                ChangeList changes = (ChangeList) arg2;
                SlotReader reader = (SlotReader) arg3;
                ChangeTracker tracker = writer.changes;
                ChangeList previousChanges = tracker.changeList;
                // Each piece of composer state swapped below is restored in its own finally block,
                // so an exception from composeContent still leaves the change list, reader, node
                // counts, provider updates and tracking flag as they were.
                try {
                    tracker.changeList = changes;
                    SlotReader savedReader = writer.getReader$runtime();
                    int[] savedCounts = writer.nodeCounts;
                    MutableIntObjectMap savedUpdates = writer.providerUpdates;
                    // Cleared so the nested composition starts without the outer pass's node
                    // counts and provider updates.
                    writer.nodeCounts = null;
                    writer.providerUpdates = null;
                    try {
                        writer.reader = reader;
                        boolean savedEnabled = tracker.enabled;
                        try {
                            // Change tracking is off for the nested pass; the saved flag, true or
                            // false, is put back afterwards.
                            tracker.enabled = false;
                            writer.composeContent(null, null);
                        } finally {
                            tracker.enabled = savedEnabled;
                        }
                    } finally {
                        writer.reader = savedReader;
                        writer.nodeCounts = savedCounts;
                        writer.providerUpdates = savedUpdates;
                    }
                } finally {
                    tracker.changeList = previousChanges;
                }
                return unit;
            }
            case 8: {
                Flags registered = (Flags) arg1;
                ConnectivityManager manager = (ConnectivityManager) arg2;
                NetworkStateCallback callback = (NetworkStateCallback) arg3;
                // Unregisters only when the flag shows the callback was registered, so a callback
                // that was never registered is not passed to the manager.
                if (registered.value) {
                    LogSink logger = LogSink.get();
                    int level = LogTags.level;
                    logger.getClass();
                    manager.unregisterNetworkCallback(callback);
                }
                return unit;
            }
            case 9: {
                State first = (MutableState) arg1;
                State second = (MutableState) arg2;
                ValueProvider2 count = (ValueProvider2) arg3;
                // Both states are read at call time, so the Item carries their latest values;
                // count must provide a Number, which is truncated to int.
                return new Item((Function4) first.getValue(), (Function1) second.getValue(), ((Number) count.provide()).intValue());
            }
            case 10: {
                State layoutState = (State) arg1;
                TabState tab = (TabState) arg2;
                Ratio ratio = (Ratio) arg3;
                LazyListIntervalContent info = (LazyListIntervalContent) layoutState.getValue();
                // Pairs the tab's current index range with the list content read from layoutState.
                Combined combined = new Combined((IndexRange) ((Holder) tab.position.range).getValue(), info);
                return new Result2(tab, info, ratio, combined);
            }
            case 11: {
                BinaryAction action = (BinaryAction) arg1;
                Cursor2 ref = (Cursor2) arg2;
                EntryKey key = (EntryKey) arg3;
                Store store = (Store) ref.value;
                MutableScatterMap wrappers = store.wrappers;
                // The wrappers map is created on first use, and each key gets one Wrapper that
                // later calls for the same key reuse.
                if (wrappers == null) {
                    long[] emptyGroup = ScatterMapKt.EmptyGroup;
                    wrappers = new MutableScatterMap();
                    store.wrappers = wrappers;
                }
                Object existing = wrappers.get(key);
                if (existing == null) {
                    existing = new Wrapper(store);
                    wrappers.put(key, existing);
                }
                Wrapper wrapper = (Wrapper) existing;
                // dirty is reset before the action runs, so the action starts from a clean
                // wrapper.
                wrapper.dirty = false;
                action.invoke(wrapper, key);
                return unit;
            }
            case 12: {
                Scope viewModel = (Scope) arg1;
                NoteMedia media = (NoteMedia) arg2;
                ((MutableState) arg3).setValue(null);
                String url = media.url;
                // getClass throws NullPointerException when the media has no url, before any
                // coroutine is launched.
                url.getClass();
                // The download runs in the view model's scope, so it is tied to the view model
                // rather than to the composition.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new Download(viewModel, url, null, (byte) 1));
                return unit;
            }
            case 13: {
                Sink0 clipboard = (Sink0) arg1;
                NoteMedia media = (NoteMedia) arg2;
                MutableState state = (MutableState) arg3;
                Text text = new Text(media.url);
                ((ClipboardSink) clipboard).setText(text);
                state.setValue(null);
                return unit;
            }
            case 14: {
                UriHandler callback = (UriHandler) arg1;
                NoteMedia media = (NoteMedia) arg2;
                MutableState state = (MutableState) arg3;
                // Any failure from openUri is swallowed, so the state is cleared in every case.
                try {
                    callback.openUri(media.url);
                } catch (Throwable ignored) {}
                state.setValue(null);
                return unit;
            }
            case 15: {
                SheetState sheet = (SheetState) arg1;
                CoroutineScope scope = (CoroutineScope) arg2;
                SheetState target = (SheetState) arg3;
                // The SheetBlock coroutine on target is launched only if the sheet's
                // confirmValueChange allows Expanded; the branch returns TRUE either way.
                if ((Boolean) sheet.anchoredState.confirmValueChange.invoke(SheetValue.Expanded)) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetBlock(target, null, (byte) 6));
                }
                return Boolean.TRUE;
            }
            case 16: {
                Function1 block = (Function1) arg1;
                NodeCoordinator coordinator = (NodeCoordinator) arg2;
                Flags outlineChanged = (Flags) arg3;
                ReusableGraphicsLayerScope scope = NodeCoordinator.sharedLayerScope;
                // block writes into the shared static layer scope, and the comparisons below read
                // what it left there.
                block.invoke(scope);
                boolean sameShape = Intrinsics.areEqual(coordinator.lastShape, scope.shape);
                boolean clipChanged = false;
                if (coordinator.lastClip != scope.clip) {
                    clipChanged = true;
                }
                Outline outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density);
                scope.outline = outline;
                boolean sameBounds = Intrinsics.areEqual(coordinator.lastOutlineBounds, outline != null ? outline.getBounds() : null);
                // outlineChanged reports only whether the outline bounds moved; a change of shape
                // or clip alone leaves it false.
                outlineChanged.value = !sameBounds;
                // The cached shape, clip and bounds are updated only when at least one of the
                // three changed.
                if (!sameShape || clipChanged || !sameBounds) {
                    coordinator.lastShape = scope.shape;
                    coordinator.lastClip = scope.clip;
                    Outline current = scope.outline;
                    Bounds rounded = Bounds.ZERO;
                    Bounds bounds;
                    // With no outline, lastOutlineBounds falls back to Bounds.ZERO.
                    if (current == null || (bounds = current.getBounds()) == null) {
                        bounds = rounded;
                    }
                    coordinator.lastOutlineBounds = bounds;
                    Outline latest = scope.outline;
                    if (latest != null) {
                        Bounds latestBounds = latest.getBounds();
                        if (latestBounds != null) {
                            // The rounded rectangle from roundOut becomes the integer bounds; ZERO
                            // stays when there is no outline.
                            IntRect outer = RectMath.roundOut(latestBounds);
                            rounded = new Bounds(outer.getLeft(), outer.getTop(), outer.getRight(), outer.getBottom());
                        }
                    }
                    coordinator.lastRoundedBounds = rounded;
                    // Semantics are invalidated only once the layer has been applied before, and
                    // only when the clip changed or clipping is on and the shape changed.
                    if (coordinator.layerApplied && (clipChanged || coordinator.lastClip && !sameShape)) {
                        coordinator.layoutNode.invalidateSemantics();
                    }
                }
                // Set after the checks, so the first application never invalidates semantics.
                coordinator.layerApplied = true;
                return unit;
            }
            case 17: {
                TipTarget target = (TipTarget) arg1;
                Function1 onKey = (Function1) arg2;
                Function1 onName = (Function1) arg3;
                // TipTargetNone does nothing; any other subtype not matched here throws
                // NoWhenBranchMatchedException.
                if (target instanceof TipTargetByKey) {
                    onKey.invoke(((TipTargetByKey) target).value);
                } else if (target instanceof TipTargetByName) {
                    onName.invoke(((TipTargetByName) target).value);
                } else if (!target.equals(TipTargetNone.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            }
            case 18: {
                LeafSourceInfo leaf = (LeafSourceInfo) arg1;
                SourceInfoChild child = (SourceInfoChild) arg2;
                Walker walker = (Walker) arg3;
                // With a leaf, the child moves by the distance to that leaf's offset, so
                // collection starts there.
                if (leaf != null) {
                    child.advance(child.offsetOf(leaf) - child.position);
                }
                List segments = SegmentCollector.collect(child, null, child.position, null);
                Segment last = (Segment) CollectionsKt.lastOrNull(segments);
                Integer key;
                if (last != null) {
                    key = last.key;
                } else {
                    key = null;
                }
                // key is null when no segment was collected; the walker is still asked for its
                // segments for null.
                List pending = walker.segmentsFor(key);
                // The first pending segment is replaced by one at the same offset with a null
                // middle field and the key; e.g. pending [A at 10, B] becomes [new at 10, B].
                if (key != null && !pending.isEmpty()) {
                    Segment head = (Segment) CollectionsKt.first(pending);
                    List rest = CollectionsKt.drop(pending, 1);
                    int offset = head.offset;
                    pending = CollectionsKt.plus(CollectionsKt.listOf(new Segment(offset, null, key)), rest);
                }
                // Result: the collected segments followed by the adjusted pending ones, paired
                // with the walker's snapshot.
                return new Pair2(CollectionsKt.plus(segments, pending), walker.snapshot());
            }
            case 19:
                // Passes arg2 and arg3 straight to openLink; label 24 does the same with the
                // item's url.
                ContextOps.openLink((Context) arg1, (String) arg2, (String) arg3);
                return unit;
            case 20: {
                MutableState state = (MutableState) arg1;
                TabState tab = (TabState) arg2;
                CoroutineScope scope = (CoroutineScope) arg3;
                // The state is set to true before the scroll is started.
                state.setValue(Boolean.TRUE);
                ProfileComposablesKt.scrollToTop(tab, scope);
                return unit;
            }
            case 21: {
                ProfileViewModel viewModel = (ProfileViewModel) arg1;
                MutableState dialogShown = (MutableState) arg2;
                State uiState = (MutableState) arg3;
                dialogShown.setValue(Boolean.FALSE);
                // The current isFollowing value picks the direction: following leads to unfollow,
                // otherwise follow; a null repository makes it a no-op once the dialog is closed.
                boolean following = ((ProfileUiState) uiState.getValue()).isFollowing;
                ProfileNotesFeed feed = viewModel.notesFeed;
                if (following) {
                    String pubkey = feed.pubkey;
                    ProfileRepository repository = feed.repository;
                    if (repository != null) {
                        repository.unfollow(pubkey, new Callback2(feed, (byte) 0));
                    }
                } else {
                    ProfileRepository repository = feed.repository;
                    if (repository != null) {
                        repository.follow(feed.pubkey, new Callback3(feed, (byte) 29));
                    }
                }
                return unit;
            }
            case 22: {
                Function1 action = (Function1) arg1;
                List list = (List) arg2;
                MutableState input = (MutableState) arg3;
                // The action receives the list before the input is cleared to an empty string.
                action.invoke(list);
                input.setValue("");
                return unit;
            }
            case 23: {
                Function1 action = (Function1) arg1;
                String value = (String) arg2;
                ((MutableState) arg3).setValue(Boolean.FALSE);
                action.invoke(value);
                return unit;
            }
            case 24: {
                Context context = (Context) arg1;
                LinkItem item = (LinkItem) arg2;
                String value = (String) arg3;
                ContextOps.openLink(context, item.url, value);
                return unit;
            }
            case 25: {
                BinaryAction action = (BinaryAction) arg1;
                String value = (String) arg2;
                ((MutableState) arg3).setValue(Boolean.FALSE);
                // The second argument is a fixed relay address, not taken from the inputs.
                action.invoke(value, "wss://relay.example");
                return unit;
            }
            case 26: {
                SettingsState settings = (SettingsState) arg1;
                Function1 addRelay = (Function1) arg2;
                MutableState limitReached = (MutableState) arg3;
                List defaults = TagUtils.DEFAULTS;
                List relays = settings.relays;
                relays.getClass();
                // At four or more relays nothing is added and limitReached is set; e.g. three
                // relays still allow one more add.
                if (relays.size() >= 4) {
                    limitReached.setValue(Boolean.TRUE);
                } else {
                    addRelay.invoke("wss://relay.example");
                }
                return unit;
            }
            case 27: {
                Context context = (Context) arg1;
                Link link = (Link) arg2;
                MutableState copiedAt = (MutableState) arg3;
                DeepLink.share(context, link.text);
                copiedAt.setValue(System.currentTimeMillis());
                return unit;
            }
            case 28: {
                Hint hint = (Hint) arg1;
                OpenResultListener listener = (OpenResultListener) arg2;
                Context context = (Context) arg3;
                // A null hint does nothing, and the listener is not called.
                if (hint != null) {
                    String url = hint.url;
                    context.getClass();
                    boolean opened = false;
                    try {
                        // Reports true only if startActivity returns; ActivityNotFoundException
                        // reports false, while other exceptions propagate and skip the report.
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        opened = true;
                    } catch (ActivityNotFoundException activityNotFound) {}
                    listener.report(opened);
                }
                return unit;
            }
            default: {
                View view = (AbstractComposeView) arg1;
                Listener listener = (Listener) arg2;
                PoolingContainerListener poolingListener = (PoolingContainerListener) arg3;
                // Removes the attach-state listener from the view and the pooling listener from
                // the view's container.
                view.removeOnAttachStateChangeListener(listener);
                ViewTags.containerOf(view).listeners.remove(poolingListener);
                return unit;
            }
        }
    }
}
