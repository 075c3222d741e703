/*
 * Runs one of fourteen small UI handlers, chosen by opcode, each reading its inputs from the three
 * captured slots payload, onResult and state, whose types depend on the opcode. The handlers do
 * several jobs: route a three-way outcome to one of two callbacks, assemble a page of spans, open
 * links and record when they were opened, submit poll selections, follow or unfollow a profile,
 * toggle and persist video mute, and detach a view listener. Every branch returns Unit.INSTANCE, except an
 * unmatched outcome in case 0, which returns null. The two constructors fill the slots in
 * different orders, so each opcode must be built with the constructor its casts expect.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import com.melneno.nostr.model.Poll;
import com.melneno.nostr.model.PollOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.customview.poolingcontainer.PoolingContainerListener;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.media3.common.Player;

public final class MediaActionLambda implements Action {
    /**
     * Selects the branch in invoke. Values 0 to 12 have their own cases, and any other value falls
     * through to the default branch, which detaches a view listener.
     */
    public final byte opcode;
    /**
     * The meaning of onResult, payload and state differs for each opcode. Each branch casts them,
     * so storing the wrong type for an opcode throws ClassCastException when the action is
     * invoked.
     */
    public final Object onResult;
    public final Object payload;
    public final Object state;

    @Override
    public final Object invoke() {
        switch (this.opcode) {
            case 0:
                ChoiceOutcome outcome = (ChoiceOutcome) this.payload;
                Function1 onPrimary = (Function1) this.onResult;
                Function1 onSecondary = (Function1) this.state;
                // Matching is by subtype. NoOutcome is accepted silently, and any other outcome
                // calls Logger2.fail and returns null. A null outcome fails every instanceof check
                // and then throws at the equals call.
                if (outcome instanceof PrimaryOutcome) {
                    onPrimary.invoke(((PrimaryOutcome) outcome).value);
                } else if (outcome instanceof SecondaryOutcome) {
                    onSecondary.invoke(((SecondaryOutcome) outcome).value);
                } else if (!outcome.equals(NoOutcome.INSTANCE)) {
                    Logger2.fail();
                    return null;
                }
                return Unit.INSTANCE;
            case 1:
                Marker marker = (Marker) this.payload;
                Timeline timeline = (Timeline) this.onResult;
                SpanSource spanSource = (SpanSource) this.state;
                // With a marker, the timeline is moved by its index relative to offset. For
                // example, indexOf 12 with offset 4 gives moveTo(8). Without a marker, the
                // timeline stays where it is.
                if (marker != null) {
                    timeline.moveTo(timeline.indexOf(marker) - timeline.offset);
                }
                List list = ActionHelper.buildItems(timeline, null, timeline.offset, null);
                Span boundarySpan = (Span) CollectionsKt.lastOrNull(list);
                // When CollectionsKt.lastOrNull yields no span, end is null. spansFrom then receives null and the
                // head-rewrite step below is skipped.
                Integer end = boundarySpan != null ? boundarySpan.end : null;
                List list2 = spanSource.spansFrom(end);
                // Only when list has a boundary and list2 is non-empty: the span from CollectionsKt.first is
                // rebuilt as a new Span that keeps its start and takes end as its third argument,
                // and the rebuilt span is combined with CollectionsKt.drop(1, list2).
                if (end != null && !list2.isEmpty()) {
                    Span headSpan = (Span) CollectionsKt.first(list2);
                    list2 = CollectionsKt.drop(list2, 1);
                    list2 = CollectionsKt.plus(CollectionsKt.listOf(new Span(headSpan.start, null, end)), list2);
                }
                // The page combines the items built from the timeline with the adjusted spans,
                // plus the source's current status.
                return new SpanPage(CollectionsKt.plus(list, list2), spanSource.status());
            case 2:
                Context context = (Context) this.payload;
                State detailsState = (MutableState) this.onResult;
                MutableState launchedAt = (MutableState) this.state;
                String url = ((LinkDetails) detailsState.getValue()).url;
                // A missing url becomes the empty string, so launch always receives a non-null
                // value.
                if (url == null) {
                    url = "";
                }
                ExternalIntents.launch(context, url);
                // The timestamp is written only after launch returns, so launchedAt records when
                // the link was opened.
                launchedAt.setValue(Long.valueOf(System.currentTimeMillis()));
                return Unit.INSTANCE;
            case 3:
                Function1 onSubmit = (Function1) this.onResult;
                Poll poll = (Poll) this.payload;
                State selection = (MutableState) this.state;
                // First collects every option id in poll order, then keeps those present in the
                // selected set. The submitted list therefore follows the poll's order, not the
                // order of selection, and ids in the set that match no option are dropped.
                // Example: options [a, b, c] with selection {c, a} submits [a, c].
                Iterable iterable = poll.options;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator optionIterator = ((Iterable<PollOption>) iterable).iterator();
                while (optionIterator.hasNext()) {
                    arrayList.add(((PollOption) optionIterator.next()).id);
                }
                ArrayList arrayList2 = new ArrayList();
                Iterator idIterator = arrayList.iterator();
                while (idIterator.hasNext()) {
                    Object next = idIterator.next();
                    if (((Set) selection.getValue()).contains((String) next)) {
                        arrayList2.add(next);
                    }
                }
                onSubmit.invoke(arrayList2);
                return Unit.INSTANCE;
            case 4:
                ProfileActions actions = (ProfileActions) this.payload;
                MutableState dialogVisible = (MutableState) this.onResult;
                State uiState = (MutableState) this.state;
                // The dialog is hidden first, whatever happens next. An active profile is removed
                // from contactFeed and an inactive one is added. If contactFeed is null, nothing
                // else happens.
                dialogVisible.setValue(Boolean.FALSE);
                boolean active = ((ProfileUiState) uiState.getValue()).active;
                ProfileFeedViewModel viewModel = actions.viewModel;
                if (active) {
                    String profileId = viewModel.profileId;
                    ContactFeed source = viewModel.contactFeed;
                    if (source != null) {
                        source.remove(profileId, new StateUpdateAction(viewModel, (byte) 0));
                    }
                } else {
                    ContactFeed source2 = viewModel.contactFeed;
                    if (source2 != null) {
                        source2.add(viewModel.profileId, new ProfileCallbackLambda(viewModel, (byte) 1));
                    }
                }
                return Unit.INSTANCE;
            case 5:
                MutableState revealed = (MutableState) this.payload;
                ScrollTarget target = (ScrollTarget) this.onResult;
                CoroutineScope scope = (CoroutineScope) this.state;
                // Sets revealed before calling ProfileScreen.start, so the revealed state is
                // already set when start runs.
                revealed.setValue(Boolean.TRUE);
                ProfileScreen.start(target, scope);
                return Unit.INSTANCE;
            case 6:
                Function1 onItems = (Function1) this.onResult;
                List list3 = (List) this.payload;
                MutableState input = (MutableState) this.state;
                // The list goes to the callback before the input is cleared to the empty string.
                onItems.invoke(list3);
                input.setValue("");
                return Unit.INSTANCE;
            case 7:
                Function1 onText = (Function1) this.onResult;
                String s = (String) this.payload;
                ((MutableState) this.state).setValue(Boolean.FALSE);
                onText.invoke(s);
                return Unit.INSTANCE;
            case 8:
                Context context2 = (Context) this.payload;
                SharedLink sharedLink = (SharedLink) this.onResult;
                MutableState launchedAt2 = (MutableState) this.state;
                // Same as case 2, but the url comes straight from SharedLink with no empty-string
                // fallback.
                ExternalIntents.launch(context2, sharedLink.url);
                launchedAt2.setValue(Long.valueOf(System.currentTimeMillis()));
                return Unit.INSTANCE;
            case 9:
                TipLink tipLink = (TipLink) this.payload;
                TipViewModel tipViewModel = (TipViewModel) this.onResult;
                Context context3 = (Context) this.state;
                // A null tipLink does nothing. Otherwise the result passed to setEnabled is true
                // when an activity accepted the VIEW intent and false when
                // ActivityNotFoundException was thrown. Any other exception propagates and leaves
                // setEnabled uncalled.
                if (tipLink != null) {
                    String linkUrl = tipLink.url;
                    boolean result = true;
                    boolean opened = true;
                    try {
                        context3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(linkUrl)).addFlags(268435456));
                    } catch (ActivityNotFoundException unused) {
                        opened = false;
                    }
                    if (!opened) {
                        result = false;
                    }
                    tipViewModel.setEnabled(result);
                }
                return Unit.INSTANCE;
            case 10:
                TipWallet wallet = (TipWallet) this.payload;
                TipViewModel tipViewModel2 = (TipViewModel) this.onResult;
                Context context4 = (Context) this.state;
                // A null wallet does nothing. After trying to open walletUrl, the UI state is
                // updated only if its current target is a TipWallet. That wallet is copied with
                // its third argument set to true when the launch failed.
                if (wallet != null) {
                    String walletUrl = wallet.url;
                    boolean launched = false;
                    try {
                        context4.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(walletUrl)).addFlags(268435456));
                        launched = true;
                    } catch (ActivityNotFoundException unused2) {
                    }
                    MutableStateFlow stateFlow = tipViewModel2.getMutableState();
                    Object value = stateFlow.getValue();
                    TipStage currentTarget = ((TipState) value).getStage();
                    // current is read once, before the loop. Retries rebuild from a fresh
                    // TipUiState but keep this same wallet's id, url and label.
                    TipWallet current = currentTarget instanceof TipWallet ? (TipWallet) currentTarget : null;
                    if (current != null) {
                        while (true) {
                            Object value2 = stateFlow.getValue();
                            TipState tipUiState = (TipState) value2;
                            boolean failed = !launched;
                            String id = current.id;
                            String currentUrl = current.url;
                            String label = current.label;
                            // stateFlow.k replaces the value only if it is still value2. On
                            // failure the loop rereads and tries again, so a concurrent update is
                            // not overwritten.
                            if (stateFlow.compareAndSet(value2, TipState.copy(tipUiState, new TipWallet(id, currentUrl, failed, label), null, null, null, null, false, null, null, false, 1021))) {
                                break;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 11:
                SetupState setupState = (SetupState) this.payload;
                Function1 onReady = (Function1) this.onResult;
                Function0 fallback = (Function0) this.state;
                // Only SetupState.READY passes KeyStorage.DEVICE to onReady. Every other state,
                // including null, runs fallback instead.
                if (setupState == SetupState.READY) {
                    onReady.invoke(KeyStorage.DEVICE);
                } else {
                    fallback.invoke();
                }
                return Unit.INSTANCE;
            case 12:
                ExoPlayer player = (ExoPlayer) this.payload;
                Context context5 = (Context) this.onResult;
                MutableState muted = (MutableState) this.state;
                // Flips the stored flag first, then derives the volume from the new value: 0 when
                // muted, 1 otherwise. The player must also be a VideoRenderer, or the cast throws.
                muted.setValue(Boolean.valueOf(!((Boolean) muted.getValue()).booleanValue()));
                ((Player) player).setVolume(((Boolean) muted.getValue()).booleanValue() ? 0.0f : 1.0f);
                boolean booleanValue = ((Boolean) muted.getValue()).booleanValue();
                // apply queues the write and returns without waiting, so the "muted" key under
                // "video_player" holds the new state on later reads.
                context5.getSharedPreferences("video_player", 0).edit().putBoolean("muted", booleanValue).apply();
                return Unit.INSTANCE;
            default:
                // Detaches the attach-state listener and removes disposer from the collection
                // reached through u32.C(view), so neither is left registered on the view.
                View view = (AbstractComposeView) this.payload;
                View.OnAttachStateChangeListener listener = (View.OnAttachStateChangeListener) this.onResult;
                PoolingContainerListener disposer = (PoolingContainerListener) this.state;
                view.removeOnAttachStateChangeListener(listener);
                u32.C(view).a.remove(disposer);
                return Unit.INSTANCE;
        }
    }

    /**
     * The first argument goes to onResult and the second to payload. This matches the branches
     * where onResult is the callback and payload is the data, such as opcodes 3, 6 and 7.
     */
    public MediaActionLambda(Function1 callback, Object obj, MutableState state, byte opcode) {
        this.opcode = opcode;
        this.onResult = callback;
        this.payload = obj;
        this.state = state;
    }

    /**
     * The first argument goes to payload and the second to onResult, the reverse of the other
     * constructor.
     */
    public MediaActionLambda(Object lambda, Object obj, Object obj2, byte opcode) {
        this.opcode = opcode;
        this.payload = lambda;
        this.onResult = obj;
        this.state = obj2;
    }
}
