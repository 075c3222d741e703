/*
 * Bundles many small UI and background callbacks into one Function0 implementation. Each instance
 * captures three untyped slots plus a kind byte. run() switches on kind, casts owner, input and
 * state to the types that branch expects, and performs one action. Most branches return Unit; a
 * few return a computed value (a translated Rect, a RenderItem, a FeedView, a link preview, a
 * Boolean) or null. Because the slots are plain Object, the constructor used and the kind must
 * agree, or the casts in run() throw ClassCastException. Several branches update shared
 * MutableStateFlow state with compare-and-set retry loops, or start coroutines instead of doing
 * the work inline.
 */
package unnamed;

import android.content.Context;
import androidx.compose.foundation.internal.InlineClassHelperKt;
import android.net.ConnectivityManager;

import com.melneno.app.R;
import com.melneno.nostr.model.NoteMedia;
import com.melneno.nostr.model.Profile;

import java.io.InterruptedIOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import java.util.concurrent.TimeUnit;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function4;
import kotlin.collections.ArraysKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.material3.SheetValue;
import kotlin.io.CloseableKt;

public final class LambdaTask implements Function0 {

    /**
     * Selects the branch of run(). Values 0 to 28 each have a dedicated case; any other value
     * falls through to the default layout branch.
     */
    public final byte kind;
    /**
     * The three slots below are untyped and have no meaning on their own; each branch of run()
     * casts them to its own types.
     */
    public final Object owner;
    public final Object input;
    public final Object state;

    /**
     * Stores the slots in the order given, with kind first in this overload.
     */
    public LambdaTask(byte kind, Object owner, Object input, Object state, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
        this.state = state;
    }

    /**
     * The argument order differs from the first overload: state comes before input, and kind comes
     * last.
     */
    public LambdaTask(Object owner, Object state, Object input, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.input = input;
    }

    /**
     * state1 is stored as state and state2 as owner, so callers must pass them in the order the
     * chosen branch reads them.
     */
    public LambdaTask(MutableState state1, MutableState state2, Object payload, byte type) {
        this.kind = type;
        this.state = state1;
        this.owner = state2;
        this.input = payload;
    }

    /**
     * Fixes kind to 14, the branch that runs Composer.resetState with the given LocalMap and Node
     * swapped in.
     */
    public LambdaTask(Composer composer, LocalMap parentCache, Node realNode, Extra slotTable) {
        this.kind = 14;
        this.owner = composer;
        this.state = parentCache;
        this.input = realNode;
    }

    /**
     * Fixes kind to 24, the branch that sends the media URL through mediaSender and then clears
     * the sending state.
     */
    public LambdaTask(ComposeScope scope, MediaSender mediaSender, NoteMedia noteMedia,
            MutableState sending) {
        this.kind = 24;
        this.owner = mediaSender;
        this.input = noteMedia;
        this.state = sending;
    }

    @Override
    public final Object invoke() {
        // The slots are copied into locals once, so every branch reads the same values for the
        // whole call.
        byte type = this.kind;
        Unit unit = Unit.INSTANCE;
        Object input = this.input;
        Object state = this.state;
        Object owner = this.owner;

        switch (type) {
            case 0: {
                final Function2 onLogout = (Function2) owner;
                MutableState authFlow = (MutableState) state;
                Function0 runAction = (Function0) input;
                // The auth flag is cleared before onLogout runs, so observers already see FALSE
                // when the callback executes; runAction is wrapped in a ResetAction and handed to
                // the callback.
                authFlow.setValue(Boolean.FALSE);
                onLogout.invoke(Boolean.FALSE, new ResetAction(runAction, (byte) 1));
                return unit;
            }
            case 1: {
                final Cancellable block = (Cancellable) owner;
                ArticleRequest currentOwner = (ArticleRequest) state;
                Ref.IntRef value = (Ref.IntRef) input;
                // The handle is disposed first, and only then is the shared counter adjusted.
                block.dispose();
                AtomicInteger counter = (AtomicInteger) currentOwner.counter;
                int id = value.element;
                // decrements only while bits 27..30 still hold this id
                while (true) {
                    int current = counter.get();
                    int storedId = current >>> 27 & 0xf;
                    int next;
                    // For example, with id 3 and current = (3 << 27) | 5, storedId is 3 and next
                    // becomes (3 << 27) | 4; if a different id is stored there, the same value is
                    // written back unchanged.
                    if (storedId == id) {
                        next = current - 1;
                    } else {
                        next = current;
                    }

                    // compareAndSet fails if another thread changed the counter between get and
                    // set, and the loop then recomputes from the fresh value.
                    if (counter.compareAndSet(current, next)) {
                        break;
                    }
                }
                return unit;
            }
            case 2: {
                TargetState targetState = (TargetState) owner;
                HandleProvider coroutineScope = (HandleProvider) input;
                // Does nothing when targetState is inactive; otherwise it launches a coroutine and
                // clears the flag at once, without waiting for the coroutine.
                if (targetState.isActive()) {
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskContinuation
                            (targetState, null, (byte) 3));
                    MutableState cs = (MutableState) state;
                    cs.setValue(Boolean.FALSE);
                }
                return unit;
            }
            case 3: {
                SuspendAction bringIntoViewRequest = (SuspendAction) input;
                LayoutState currentSemanticsNodes = (LayoutState) state;
                LayoutNode parent = (LayoutNode) owner;
                // A null rectangle ends the branch with null; otherwise the rectangle is shifted
                // by the coordinator's offset from its own position.
                Rect parentBoundsInScope = LayoutNode.findRect
                        (parent, currentSemanticsNodes, bringIntoViewRequest);
                if (parentBoundsInScope != null) {
                    NodeCoordinator layoutNode = parent.coordinator;
                    // An unplaced coordinator throws IllegalStateException; the translation below
                    // runs only for a placed one.
                    if (LongCompare.equal(layoutNode.lastSize, -1L)) {
                        InlineClassHelperKt.throwIllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // flipping the sign bit of both packed halves negates the offset
                    return parentBoundsInScope.translate(layoutNode.offsetFrom(parentBoundsInScope,
                            layoutNode.position(), 0L) ^ 0x8000000080000000L);
                } else {
                    return null;
                }
            }
            case 4: {
                final InputSource compose = (InputSource) owner;
                ComposeContext composeContext = (ComposeContext) input;
                State networkMonitor = (MutableState) state;
                // The note text is snapshotted once and used for every check below and for the
                // send itself.
                String text = compose.content().text.toString();
                final ComposeViewModel vm = composeContext.viewModel;
                final String previewUrl = (String) networkMonitor.getValue();
                // previewMatches is true only when a preview URL is stored and equals the media
                // URL extracted from the current text; a stored URL that no longer matches the
                // text gives false.
                final boolean previewMatches = previewUrl != null && Intrinsics.areEqual(previewUrl, MediaUrlUtils.extractMediaUrl(text));

                vm.getClass();
                text.getClass();

                MutableStateFlow uiState = vm.uiState;
                // If a send is already marked in progress, a repeat invocation returns without
                // touching any state.
                if (((ComposeUiState) uiState.getValue()).isSending)
                    return unit;

                final boolean quoted = vm.quote != null;
                final List<MediaItem> attachments = ((ComposeUiState) uiState.getValue()).attachments;

                // stillUploading becomes true as soon as any attachment has no pendingUpload
                // value; an empty list skips the scan.
                boolean stillUploading = false;
                if (attachments == null || !attachments.isEmpty()) {
                    for (MediaItem mediaItem : attachments) {
                        if (mediaItem.pendingUpload == null) {
                            stillUploading = true;
                            break;
                        }
                    }
                }

                // Each rejection below writes an error into the UI state and returns. The checks
                // run in a fixed order, so only the first failing one is reported.
                if (stillUploading) {
                    Object[] args = new Object[0];
                    Object expect;
                    do {
                        // The copy is rebuilt from the latest value on every retry, so a
                        // concurrent change to other fields is not overwritten.
                        expect = uiState.getValue();
                    } while (!uiState.compareAndSet(expect, ComposeUiState.copy((ComposeUiState) expect, null, false, false, new ErrorCode(R.string.compose_error_uploads, ArraysKt.asList(args)), false, null, null, null, null, false, null, null, null, null, null, false, 2097143)));
                    return unit;
                }

                SlotValues slot = ((ComposeUiState) uiState.getValue()).slot;
                // When a slot is present, blank text or a slot that is not full is rejected with
                // the empty-note message; without a slot this check is skipped.
                boolean slotInvalid = slot != null && (StringsKt.isBlank(text) || !slot.isFull());
                if (slotInvalid) {
                    Object[] args = new Object[0];
                    Object expect;
                    do {
                        expect = uiState.getValue();
                    } while (!uiState.compareAndSet(expect, ComposeUiState.copy((ComposeUiState) expect, null, false, false, new ErrorCode(R.string.compose_error_empty, ArraysKt.asList(args)), false, null, null, null, null, false, null, null, null, null, null, false, 2097143)));
                    return unit;
                }

                // A note counts as empty only when the text is blank, nothing is quoted and there
                // are no attachments; any one of these lets it through.
                boolean emptyNote = StringsKt.isBlank(text) && !quoted && attachments.isEmpty();
                if (emptyNote) {
                    Object[] args = new Object[0];
                    Object expect;
                    do {
                        expect = uiState.getValue();
                    } while (!uiState.compareAndSet(expect, ComposeUiState.copy((ComposeUiState) expect, null, false, false, new ErrorCode(R.string.compose_error_empty, ArraysKt.asList(args)), false, null, null, null, null, false, null, null, null, null, null, false, 2097143)));
                    return unit;
                }

                // The view model names a reply target that the UI state has not resolved yet, so
                // sending is refused until it is.
                if (vm.replyTarget != null && ((ComposeUiState) uiState.getValue()).replyTarget == null) {
                    Object[] args = new Object[0];
                    Object expect;
                    do {
                        expect = uiState.getValue();
                    } while (!uiState.compareAndSet(expect, ComposeUiState.copy((ComposeUiState) expect, null, false, false, new ErrorCode(R.string.compose_error_reply_target, ArraysKt.asList(args)), false, null, null, null, null, false, null, null, null, null, null, false, 2097143)));
                    return unit;
                }

                // A quote is requested but not yet resolved in the UI state, so sending is
                // refused.
                if (quoted && ((ComposeUiState) uiState.getValue()).quote == null) {
                    Object[] args = new Object[0];
                    Object expect;
                    do {
                        expect = uiState.getValue();
                    } while (!uiState.compareAndSet(expect, ComposeUiState.copy((ComposeUiState) expect, null, false, false, new ErrorCode(R.string.quote_missing, ArraysKt.asList(args)), false, null, null, null, null, false, null, null, null, null, null, false, 2097143)));
                    return unit;
                }

                // A reshare target is set on the view model but missing from the UI state, so
                // sending is refused.
                if (vm.reshareTarget != null && ((ComposeUiState) uiState.getValue()).reshareTarget == null) {
                    Object[] args = new Object[0];
                    Object expect;
                    do {
                        expect = uiState.getValue();
                    } while (!uiState.compareAndSet(expect, ComposeUiState.copy((ComposeUiState) expect, null, false, false, new ErrorCode(R.string.compose_error_reply_target, ArraysKt.asList(args)), false, null, null, null, null, false, null, null, null, null, null, false, 2097143)));
                    return unit;
                }

                // Tor gate
                if (((Boolean) vm.torGate.enabled.getValue()).booleanValue() != true) {
                    // Reaching here means the gate's enabled value is not TRUE, so sending is
                    // refused with the Tor message.
                    Object[] args = new Object[0];
                    Object expect;
                    do {
                        expect = uiState.getValue();
                    } while (!uiState.compareAndSet(expect, ComposeUiState.copy((ComposeUiState) expect, null, false, false, new ErrorCode(R.string.send_blocked_tor, ArraysKt.asList(args)), false, null, null, null, null, false, null, null, null, null, null, false, 2097143)));
                    return unit;
                }

                // isNewDraft is captured before the send starts, recording whether a draft id
                // existed at the time of the tap.
                final boolean isNewDraft = vm.draftId == null;
                // sending is raised and any earlier send job is asked to cancel before the new job
                // is launched.
                vm.sending = true;
                Job prevJob = vm.sendJob;
                if (prevJob != null)
                    prevJob.cancel(null);

                Object expect;
                ComposeUiState update;
                // Marks the UI state as sending with the same retry pattern; this is what makes
                // the isSending guard above reject later invocations.
                do {
                    expect = uiState.getValue();
                    update = ComposeUiState.copy((ComposeUiState) expect, null, true, false, null, false, null, null, null, null, false, null, null, null, null, null, false, 2097141);
                } while (!uiState.compareAndSet(expect, update));

                int code = CoroutineDebug.counter;
                // The publishing itself happens in SendAction on the view model's scope, and this
                // branch returns before it completes.
                BuildersKt.launch(vm.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendAction(vm, attachments, slot, text, previewMatches, isNewDraft, null));
                return unit;
            }
            case 5: {
                ComposeContext composeContext = (ComposeContext) owner;
                Function0 runTls = (Function0) input;
                Function0 followUp = (Function0) state;
                // The banner flag is read before runTls runs, so the follow-up decision uses the
                // value from before that call even if runTls changes it.
                boolean isBackground = ((ComposeUiState) composeContext.viewModel.bannerState.flow.getValue()).showBanner;
                runTls.invoke();
                if (isBackground)
                    followUp.invoke();
                return unit;
            }
            case 6: {
                NodeCoordinator coordinator = (NodeCoordinator) owner;
                ResultHolder result = (ResultHolder) state;
                Constraints constraints = (Constraints) input;
                // Pending bounds requests are drained from the end of the vector, newest first.
                RequestQueue requestQueue = coordinator.queue;
                while (true) {
                    MutableVector items = requestQueue.items;
                    int size = items.getSize();
                    if (size == 0) {
                        break;
                    }

                    if (size == 0) {
                        Logger2.error("MutableVector is empty.");
                        return null;
                    }

                    size -= 1;
                    // Peeks at the last request without removing it, so it stays queued if
                    // dispatch fails.
                    BoundsRequest request = (BoundsRequest) items.content[size];
                    Rect temp = (Rect) request.bounds.run();
                    // Stops at the first request whose non-null bounds cannot be dispatched,
                    // leaving it and all older requests queued; a request with null bounds counts
                    // as done.
                    if (temp != null && !NodeCoordinator.tryDispatch(coordinator, temp, 0L, 0L, 3)) {
                        break;
                    }
                    // Removes that same last entry and resumes its continuation with Unit, letting
                    // its suspended caller continue.
                    MutableVector bounds = requestQueue.items;
                    ((BoundsRequest) bounds.removeAt(bounds.getSize() - 1)).continuation.resumeWith(unit);
                }

                // A dirty coordinator retries its pending rectangle. dirty is cleared only when
                // that dispatch succeeds, so a failure is retried on the next call.
                if (coordinator.dirty) {
                    Rect dirtyRect = (Rect) coordinator.pending.run();
                    if (dirtyRect != null && NodeCoordinator.tryDispatch(coordinator, dirtyRect, 0L, 0L, 3))
                        coordinator.dirty = false;
                }

                // Measuring happens after the queue is processed, and the result goes back through
                // the shared holder instead of the return value.
                result.value = coordinator.measure(constraints, 0L);
                return unit;
            }
            case 7: {
                Context context = (Context) owner;
                OnboardingViewModel viewModel = (OnboardingViewModel) input;
                MutableState localCalendar = (MutableState) state;
                // Passes the public key to openUrl, then stores the current wall-clock time in
                // milliseconds in the state.
                IntentUtils.openUrl(context, viewModel.keyPair.publicKey);

                localCalendar.setValue(System.currentTimeMillis());
                return unit;
            }
            case 8: {
                OnboardingViewModel viewModel = (OnboardingViewModel) owner;
                Function0 advanceFn = (Function0) input;
                State state2 = (State) state;
                // Nothing happens once onboarding is completed; otherwise the view model advances,
                // and advanceFn runs only when advance() returns false.
                boolean isFinished = ((OnboardingUiState) state2.getValue()).completed;
                if (!isFinished) {
                    boolean isLastStep = viewModel.advance();
                    if (!isLastStep) {
                        advanceFn.invoke();
                    }
                }
                return unit;
            }
            case 9: {
                OnboardingViewModel viewModel = (OnboardingViewModel) owner;
                Function0 theClock2 = (Function0) input;
                MutableState state2 = (MutableState) state;
                // Follows the same flow as kind 8, reading the completion flag through a
                // ComposeState2.
                boolean isFinished = ((OnboardingUiState) state2.getValue()).completed;
                if (!isFinished) {
                    boolean isLastStep = viewModel.advance();
                    if (!isLastStep) {
                        theClock2.invoke();
                    }
                }
                return unit;
            }
            case 10: {
                Function2 onRelayChosen = (Function2) owner;
                String relayName = (String) input;
                ((MutableState) state).setValue(Boolean.FALSE);
                // The dialog flag is cleared first, then the callback receives the relay name
                // together with a fixed URL string.
                onRelayChosen.invoke(relayName, "wss://relay.example");
                return unit;
            }
            case 11: {
                RelayListState relayState = (RelayListState) owner;
                Function1 startScan = (Function1) input;
                MutableState toggleMinimize = (MutableState) state;
                List defaultRelays = DefaultRelays.DEFAULTS;
                List relays = relayState.relays;
                relays.getClass();
                // For example, a list of 4 relays sets the flag and returns without scanning,
                // while 3 relays reach startScan.
                boolean listFull = relays.size() >= 4;
                if (listFull) {
                    toggleMinimize.setValue(Boolean.TRUE);
                    return unit;
                }
                startScan.invoke("wss://relay.example");
                return unit;
            }
            case 12: {
                FeedViewModel3 vm = (FeedViewModel3) owner;
                HandleProvider appScope = (HandleProvider) state;
                FeedHost host = (FeedHost) input;
                // Pending items are cleared synchronously before the coroutine working with host
                // is launched on appScope.
                vm.clearPending();
                BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateMachineContinuation2(host, null,
                        (byte) 5));
                return unit;
            }
            case 13: {
                ProfileScope profileScope = (ProfileScope) owner;
                Profile profile = (Profile) input;
                MutableState navigateBack = (MutableState) state;

                ProfileLoader loader = profileScope.loader;
                String pubkey = profile.pubkey;

                // The getClass() calls act as null checks, throwing NullPointerException before
                // any request is queued.
                loader.getClass();
                pubkey.getClass();

                // The request is handed to the loader to send once connected, and navigateBack is
                // cleared immediately without waiting for it.
                loader.sendWhenConnected(pubkey, new StringSuspendLambda(pubkey, null, (byte) 1));

                navigateBack.setValue(null);
                return unit;
            }
            case 26: {
                StateParam k = (StateParam) state;
                String uri = (String) input;
                String stateParam = k.value;
                Context context = (Context) owner;
                // Shares the value wrapped in k together with the URI.
                ShareHelper.sharePayload(context, stateParam, uri);
                return unit;
            }
            case 14: {
                Composer c = (Composer) owner;
                LocalMap layer = (LocalMap) state;
                Node realNode = (Node) input;
                ProviderScope providerHolder = c.provider;
                // The provider's inherited values, the composer's current node, keys and parent
                // slots, and the isInsideProvider flag are all swapped out for the resetState call
                // and restored afterwards.
                LocalMap had = providerHolder.inheritedValues;

                try {
                    providerHolder.inheritedValues = layer;
                    Node savedRealNode = c.currentNode;
                    int[] token = c.keys;
                    Anchor someInfo = c.parentSlots;

                    // resetState runs with keys and parentSlots set to null and realNode as the
                    // current node.
                    c.keys = null;
                    c.parentSlots = null;
                    try {
                        c.currentNode = realNode;
                        boolean wasInside = providerHolder.isInsideProvider;
                        // isInsideProvider is forced false only for the duration of resetState.
                        providerHolder.isInsideProvider = false;
                        try {
                            c.resetState(null, null);
                        } finally {
                            providerHolder.isInsideProvider = wasInside;
                        }
                    } finally {
                        // The nested finally blocks restore each field in reverse order of change,
                        // so an exception from resetState still leaves the composer as it was
                        // before.
                        c.currentNode = savedRealNode;
                        c.keys = token;
                        c.parentSlots = someInfo;
                    }
                } finally {
                    // Restored last, matching the outermost change.
                    providerHolder.inheritedValues = had;
                }
                return unit;
            }
            case 15: {
                NetworkMonitor networkMonitor = (NetworkMonitor) input;
                ConnectivityManager manager = (ConnectivityManager) state;
                BoolHolder registered = (BoolHolder) owner;
                // The callback is unregistered only if registration was recorded, since
                // ConnectivityManager throws IllegalArgumentException for a callback it never
                // registered.
                if (registered.value) {
                    AppLogger logger = AppLogger.get();
                    int level = LogConfig.level;
                    logger.getClass();
                    manager.unregisterNetworkCallback(networkMonitor);
                }
                return unit;
            }
            case 16: {
                State typeState = (MutableState) state;
                State item = (MutableState) owner;
                Function0 index = (Function0) input;
                // Builds the item from the current renderer, the current click function and the
                // index produced by running the index function, so each call reflects the latest
                // state values.
                return new RenderItem((Function4) typeState.getValue(), (Function1) item.getValue(),
                        ((Number) index.invoke()).intValue());
            }
            case 17: {
                FeedHost host = (FeedHost) state;
                Filter items = (Filter) input;
                DerivedSnapshotState liveSettings = (DerivedSnapshotState) owner;
                // Combines the derived snapshot with the host's live settings into an update plan,
                // then returns a view over host, snapshot, filter and plan.
                FeedSnapshot snapshot = (FeedSnapshot) liveSettings.getValue();
                FeedSettings liveSettings2 = (FeedSettings) ((StateHolder) host.source.state).getValue();

                ItemUpdateBuilder plan = new ItemUpdateBuilder(liveSettings2, snapshot);
                return new FeedView(host, snapshot, items, plan);
            }
            case 18: {
                State shouldConfirm = (MutableState) state;
                MutableState dialogVisible = (MutableState) owner;
                State action = (MutableState) input;
                // When confirmation is required, only the dialog is shown and the action is not
                // run here; otherwise the stored action runs immediately.
                if ((Boolean) shouldConfirm.getValue()) {
                    dialogVisible.setValue(Boolean.TRUE);
                } else {
                    ((Function0) action.getValue()).invoke();
                }
                return unit;
            }
            case 19: {
                try {
                    BoolHolder previewable = (BoolHolder) owner;
                    LinkPreviewFetcher fetcher = (LinkPreviewFetcher) state;
                    String link = (String) input;
                    // Null checks on fetcher and link; a null throws NullPointerException before
                    // anything is parsed.
                    fetcher.getClass();
                    link.getClass();

                    // An unparsable link yields null, and previewable is then false without
                    // consulting the fetcher.
                    HttpUrl parsed = null;
                    try {
                        parsed = HttpUrl.parse(link);
                    } catch (IllegalArgumentException e) {
                        // not a valid URL
                    }
                    // previewable is filled in even when the fetch below later returns null.
                    previewable.value = parsed != null ? fetcher.isPreviewable(parsed) : false;

                    // The link is parsed again to get the starting URL for the request loop; an
                    // invalid link skips the loop and returns null.
                    HttpUrl url = null;
                    try {
                        url = HttpUrl.parse(link);
                    } catch (IllegalArgumentException e) {
                        // not a valid URL
                    }
                    if (url != null) {
                        // deadline is in nanoseconds and remaining is in milliseconds. For
                        // example, timeoutMillis 5000 puts the deadline 5,000,000,000 ns ahead,
                        // and after 1.2 s remaining is 3800 ms. The one budget covers every hop.
                        long deadline = fetcher.timeoutMillis * 1000000L + System.nanoTime();
                        int redirects = 0;
                        // follows up to 6 redirects within the time budget
                        while (redirects < 6) {
                            long remaining = (deadline - System.nanoTime()) / 1000000L;
                            // Once the budget is spent, the call fails with InterruptedIOException
                            // instead of returning null.
                            if (remaining <= 0L) {
                                throw new InterruptedIOException("preview budget used up");
                            }
                            // Every hop's URL, redirect targets included, is checked against the
                            // allowed hosts, and a disallowed host returns null.
                            if (!fetcher.isAllowedHost(url)) {
                                return null;
                            }
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(url);
                            requestBuilder.header("User-Agent", fetcher.userAgent);
                            requestBuilder.header("Accept", "text/html,application/xhtml+xml");
                            requestBuilder.header("Accept-Language", "en");
                            Request request = requestBuilder.build();
                            OkHttpClient client = fetcher.client;
                            client.getClass();
                            Call call = client.newCall(request);
                            // The per-call timeout is capped at whatever is left of the overall
                            // budget.
                            call.timeout().timeout(remaining, TimeUnit.MILLISECONDS);
                            Response response = call.execute();

                            Object preview = null;
                            boolean followRedirect = false;
                            try {
                                int code = response.code();
                                // Only 300 to 303, 307 and 308 are followed as redirects; 304 and
                                // every other status go to parseResponse.
                                if (code == 307 || code == 308 || (code >= 300 && code <= 303)) {
                                    String location = response.header("Location");
                                    if (location != null) {
                                        HttpUrl.Builder builder;
                                        try {
                                            // Location is resolved relative to the current URL, so
                                            // relative redirects work. A missing or unparsable
                                            // Location ends the loop with null after the response
                                            // is closed.
                                            builder = url.newBuilder(location);
                                        } catch (IllegalArgumentException e) {
                                            builder = null;
                                        }
                                        if (builder != null) {
                                            url = builder.build();
                                        } else {
                                            url = null;
                                        }
                                    } else {
                                        url = null;
                                    }
                                    followRedirect = true;
                                } else {
                                    preview = fetcher.parseResponse(response, url);
                                }
                            } catch (Throwable t) {
                                // On any failure the response is closed with the original error
                                // kept as primary, and the error is then rethrown.
                                CloseableKt.closeFinally(response, t);
                                throw t;
                            }
                            response.close();
                            // A non-redirect response returns its parsed preview, which may itself
                            // be null.
                            if (!followRedirect) {
                                return preview;
                            }
                            if (url == null) {
                                return null;
                            }
                            redirects++;
                        }
                    }
                    // Reached when the link is invalid, or when the sixth request still answers
                    // with a redirect.
                    return null;
                } catch (Throwable thrown) {
                    // Any throwable, including the checked InterruptedIOException, is rethrown
                    // unchanged even though run() declares no checked exceptions.
                    throw sneakyThrow(thrown);
                }
            }
            case 20: {
                Context context = (Context) owner;
                String scope = (String) input;
                MutableState stickyCloseHint = (MutableState) state;
                String id = (String) stickyCloseHint.getValue();
                // The hint is cleared before sharing, so each stored id is shared at most once;
                // with no id stored, nothing is shared.
                if (id != null) {
                    stickyCloseHint.setValue(null);
                    ShareHelper.shareLink(context, id, scope, "Shared link");
                }
                return unit;
            }
            case 21: {
                AccountViewModel viewModel = (AccountViewModel) owner;
                State vis = (MutableState) state;
                State visible = (MutableState) input;
                String first = (String) vis.getValue();
                String second = (String) visible.getValue();

                // Both values must be non-null; otherwise getClass() throws NullPointerException
                // before the coroutine is launched.
                first.getClass();
                second.getClass();

                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskCoroutine2(viewModel, first, second, null, (byte) 1));
                return unit;
            }
            case 25: {
                SheetHolder sheet = (SheetHolder) owner;
                HandleProvider handleProvider = (HandleProvider) state;
                SheetHolder target = (SheetHolder) input;
                // The expand action is launched only when the anchor check for Expanded returns
                // true; either way the branch returns TRUE.
                Boolean isExpanded = (Boolean) sheet.state.anchor.invoke(SheetValue.Expanded);
                if (isExpanded) {
                    BuildersKt.launch(handleProvider, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetExpandAction(target, null,
                            (byte) 6));
                    return Boolean.TRUE;
                } else {
                    return Boolean.TRUE;
                }
            }
            case 22: {
                Function2 activateRelay = (Function2) owner;
                HalfStepFloatOp key = (HalfStepFloatOp) input;
                Ref.ObjectRef holder = (Ref.ObjectRef) state;

                Store store = (Store) holder.element;

                IdentityMap cache = store.cache;
                // The store's cache is created on first use and kept on the store, so later calls
                // share it.
                if (cache == null) {
                    long[] emptyKeys = EmptyArrays.LONGS;
                    cache = new IdentityMap();
                    store.cache = cache;
                }

                Object existing = cache.get(key);
                // Get-or-create: each key maps to a single RelayHandle per store, which is reused
                // on later calls.
                if (existing == null) {
                    existing = new RelayHandle(store);
                    cache.put(key, existing);
                }

                RelayHandle handle = (RelayHandle) existing;
                // The handle is disabled before being handed to activateRelay every time,
                // including when it was reused.
                handle.enabled = false;
                activateRelay.invoke(handle, key);
                return unit;
            }
            case 23: {
                CompositionLocalMap viewModel = (CompositionLocalMap) owner;
                NoteMedia media = (NoteMedia) input;
                MutableState pending = (MutableState) state;
                // The pending state is cleared, then a download of media.url is launched on the
                // view model's scope.
                pending.setValue(null);
                String id = media.url;
                id.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope((ViewModel) owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaDownloadAction(viewModel,
                        id, null, (byte) 1));
                return unit;
            }
            case 24: {
                MediaSender mediaSender = (MediaSender) owner;
                NoteMedia media = (NoteMedia) input;
                MutableState event = (MutableState) state;

                try {
                    mediaSender.send(media.url);
                } catch (Throwable e) {
                    // failures are ignored
                }

                // event is cleared whether or not send threw.
                event.setValue(null);
                return unit;
            }
            case 27: {
                KeyMenuOption option = (KeyMenuOption) owner;
                SettingsHost host = (SettingsHost) input;
                ((MutableState) state).setValue(null);
                // The menu state has already been cleared at this point. Ordinal 0 starts the
                // view-key task when a key is loaded and the controller is idle; 1 removes the
                // stored key and posts a deleted message; 2 starts the settings task unless
                // loading or busy; any other ordinal is handled as unreachable and returns null.
                int ordinal = option.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            Logger2.unreachable();
                            return null;
                        }
                        ViewKeyController controller = host.viewKeys;
                        if (!((ViewKeyState) controller.state.getValue()).loading && !controller.isBusy()) {
                            BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsTask(controller, null, (byte) 1));
                        }
                    } else {
                        ViewKeyController controller = host.viewKeys;
                        String keyId = controller.keyId;
                        if (keyId != null) {
                            // Removal is skipped when no keyId is set, but the deleted message is
                            // still posted.
                            controller.keyStore.remove(keyId);
                        }
                        MutableStateFlow keyState = controller.state;
                        Object[] args = new Object[0];
                        Object expect;
                        do {
                            expect = keyState.getValue();
                        } while (!keyState.compareAndSet(expect, ViewKeyState.copy((ViewKeyState) expect, null, false, null, null, false, null, null, null, new ErrorCode(R.string.settings_msg_view_key_deleted, ArraysKt.asList(args)), null, false, null, null, null, 16125)));
                    }
                } else {
                    ViewKeyController controller = host.viewKeys;
                    StateParam viewKey = ((ViewKeyState) controller.state.getValue()).viewKey;
                    if (viewKey != null && !controller.isBusy()) {
                        BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewKeyTask(controller, viewKey, null, (byte) 13));
                    }
                }
                return unit;
            }
            case 28: {
                Context context = (Context) owner;
                ShareParam param = (ShareParam) state;
                String uri = (String) input;
                // Shares the value wrapped in param together with the URI.
                ShareHelper.sharePayload(context, param.value, uri);
                return unit;
            }
            default: {
                Function1 measureFn = (Function1) owner;
                LayoutState context = (LayoutState) state;
                BoolHolder boundsChangedOut = (BoolHolder) input;

                // measureFn fills the shared SCOPE object, whose policy, direction and size limits
                // are then read back; the same object is reused on every call.
                DefaultImpl wrapper = LayoutState.SCOPE;
                measureFn.invoke(wrapper);

                // Three kinds of change are detected against the cached values: a different
                // policy, a flipped direction, or different outline bounds.
                boolean samePolicy = Intrinsics.areEqual(context.lastPolicy, wrapper.policy);
                boolean directionChanged = (context.lastRtl != wrapper.rtl);
                Outline currentTarget = wrapper.policy.measure(wrapper.minWidth, wrapper.maxWidth,
                        wrapper.maxHeight);
                wrapper.outline = currentTarget;
                boolean sameBounds = Intrinsics.areEqual(context.lastBounds, currentTarget != null ? currentTarget.bounds() : null);
                // The bounds result is reported through the holder whether or not anything else
                // changed.
                boundsChangedOut.value = !sameBounds;

                if (!samePolicy || directionChanged || !sameBounds) {
                    context.lastPolicy = wrapper.policy;
                    context.lastRtl = wrapper.rtl;
                    Rect currentBounds;
                    Outline outline = wrapper.outline;
                    // A missing outline, or an outline with no bounds, is cached as Rect.ZERO.
                    if (outline == null || (currentBounds = outline.bounds()) == null)
                        currentBounds = Rect.Companion.getZero();
                    context.lastBounds = currentBounds;

                    // lastArea defaults to Rect.ZERO and is replaced only when an outline with
                    // bounds exists, after conversion through toBounds.
                    Rect currentBounds2 = Rect.Companion.getZero();
                    Outline areaOutline = wrapper.outline;
                    if (areaOutline != null) {
                        Rect outlineBounds = areaOutline.bounds();
                        if (outlineBounds != null) {
                            Bounds4 bounds = Decoder2.toBounds(outlineBounds);
                            currentBounds2 = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
                        }
                    }
                    context.lastArea = currentBounds2;

                    // Invalidation happens only after the first run, and only for a direction
                    // change or for a policy change while the new direction is right-to-left. On
                    // the very first call initialized is false, so nothing is invalidated even
                    // though every cached value differs.
                    if (context.initialized && (directionChanged || (context.lastRtl && !samePolicy)))
                        context.measurer.invalidate();
                }
                // Set after the comparison, so the first call only fills the cache.
                context.initialized = true;
                return unit;
            }
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
