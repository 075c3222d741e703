/*
 * Lays out a feed screen inside a composer and picks one of four views from the source's list
 * status and the controller. An unavailable list or a locked list shows a message with a
 * FeedAccessAction. A list with no members shows an empty message. A missing controller shows a
 * progress indicator. Otherwise the note list is shown, along with its actions, an empty text that
 * depends on Tor, an item handler and an optional discover link. Objects are cached in composer
 * slots and rebuilt only when one of their inputs changes.
 */
package unnamed;

import com.melneno.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import unnamed.SizeModifier;
import androidx.compose.foundation.lazy.LazyListState;
import unnamed.ThemeReads;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.material3.SnackbarHostState;
import kotlin.jvm.internal.FunctionReferenceImpl;
import unnamed.ComposeHelpers;
import java.lang.Object;
import unnamed.FeedScreenTypes.FeedViewModel;
import unnamed.FeedScreenTypes.NoteActions;
import unnamed.FeedScreenTypes.de2;
import unnamed.FeedScreenTypes.oj5;
import unnamed.FeedScreenTypes.xj4;

public final class FeedContent implements Function2 {
    public final FeedSource source;
    public final FeedViewModel viewModel;
    public final NoteController controller;
    public final xj4 listOptions;
    public final SnackbarHostState listBehavior;
    public final de2 listStyle;
    public final MutableState discoverHintVisible;
    public final MutableState secondaryToggle;
    public final Function1 onItemAction;
    public final Function1 onItemSecondaryAction;
    public final State itemState;
    public final Function0 onItemDismissed;
    public final MutableState scrollRequest;
    public final State followCount;

    public FeedContent(FeedSource source, FeedViewModel viewModel, NoteController controller, xj4 listOptions,
            SnackbarHostState listBehavior, de2 listStyle, MutableState discoverHintVisible, MutableState secondaryToggle, Function1 onItemAction,
            Function1 onItemSecondaryAction, State itemState, Function0 onItemDismissed, MutableState scrollRequest, State followCount) {
        this.source = source;
        this.viewModel = viewModel;
        this.controller = controller;
        this.listOptions = listOptions;
        this.listBehavior = listBehavior;
        this.listStyle = listStyle;
        this.discoverHintVisible = discoverHintVisible;
        this.secondaryToggle = secondaryToggle;
        this.onItemAction = onItemAction;
        this.onItemSecondaryAction = onItemSecondaryAction;
        this.itemState = itemState;
        this.onItemDismissed = onItemDismissed;
        this.scrollRequest = scrollRequest;
        this.followCount = followCount;
    }

    @Override // unnamed.p72
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        int flags = (Integer) changed;
        // The body runs only when composer.N returns true; it is given the low flag bit and
        // whether the low two bits differ from 2. Otherwise Q is called at the end and nothing is
        // emitted.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
            boolean listStateChanged = composer.changed(listState);
            // K returns the cached value of the current slot, and Composer.Companion.getEmpty() marks an empty slot. A new
            // ScrollEffect is stored with g0 only when listState changed or the slot is empty, so
            // one object survives across recompositions. The same pattern repeats for every cached
            // object below.
            Object scrollEffect = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (listStateChanged || scrollEffect == empty) {
                scrollEffect = new ScrollEffect(listState, scrollRequest, (byte) 14);
                composer.updateRememberedValue(scrollEffect);
            }
            EffectsKt.SideEffect((Function0) scrollEffect, composer, 0);
            FeedSource currentSource = this.source;
            ListFeedSource listSource;
            // Only a ListFeedSource has a status. For any other source listSource is null, so all
            // three status checks fail and control reaches the feed branch.
            if (currentSource instanceof ListFeedSource) {
                listSource = (ListFeedSource) currentSource;
            } else {
                listSource = null;
            }
            ListAvailability availability = listSource != null ? listSource.status : null;
            ListAvailability unavailable = ListAvailability.UNAVAILABLE;
            FeedViewModel model = this.viewModel;
            if (availability == unavailable) {
                // Each branch opens a group with its own key through W and closes it with
                // p(false). These W and p calls must stay balanced.
                composer.startReplaceGroup(-1003316672);
                // The non-short-circuit | makes both h checks run every time, keeping the
                // composer's checks in the same order.
                boolean argsChanged = composer.changedInstance(model) | composer.changedInstance(listSource);
                Object action = composer.rememberedValue();
                if (argsChanged || action == empty) {
                    // Byte 0 picks the action used for an unavailable list; the locked branch
                    // passes byte 1.
                    action = new FeedAccessAction(model, listSource, (byte) 0);
                    composer.updateRememberedValue(action);
                }
                FeedMessages.showUnavailable((Function0) action, composer, 0);
                composer.endReplaceGroup();
            } else if ((listSource != null ? listSource.status : null) == ListAvailability.LOCKED) {
                composer.startReplaceGroup(-1003312995);
                boolean argsChanged = composer.changedInstance(model) | composer.changedInstance(listSource);
                Object action = composer.rememberedValue();
                if (argsChanged || action == empty) {
                    action = new FeedAccessAction(model, listSource, (byte) 1);
                    composer.updateRememberedValue(action);
                }
                FeedMessages.showLocked((Function0) action, composer, 0);
                composer.endReplaceGroup();
            } else if ((listSource != null ? listSource.status : null) == ListAvailability.EMPTY) {
                composer.startReplaceGroup(-1003309409);
                // The modifier comes from e11.K applied to Modifier.Companion and "feed-tab-empty"; 48 is
                // passed through as the flags argument.
                FeedMessages.showEmpty(StringResources_androidKt.stringResource(R.string.list_no_members, composer, 0), TestTagKt.testTag(Modifier.Companion, "feed-tab-empty"),
                        composer, 48);
                composer.endReplaceGroup();
            } else {
                NoteController currentController = this.controller;
                // A null controller gets a single layout node. It is started with Z, created or
                // reused, given its measure policy, locals, key hash and modifier through u32.U,
                // filled by ThemeReads.spinner, and ended with p(true) before the group's p(false).
                if (currentController == null) {
                    // Centered progress indicator while the feed is loading.
                    composer.startReplaceGroup(-1003305467);
                    Modifier fillModifier = SizeModifier.fillMaxSize;
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
                    composer.startReusableNode();
                    // When composer.getInserting() is set the node is created from the ComposeUiNode.Companion.getConstructor() factory;
                    // otherwise j0 reuses the existing one.
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                    Integer keyHashValue = keyHash;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
                    ComposeHelpers.initNode(composer);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier);
                    // The mask 63 sets one bit for each of the six leading arguments, all of which
                    // are passed as null or zero.
                    ThemeReads.spinner(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1037528244);
                    boolean controllerChanged = composer.changed(currentController);
                    Object actions = composer.rememberedValue();
                    if (controllerChanged || actions == empty) {
                        // The view model's own controller reuses model.mainActions. Any other
                        // controller gets a NoteActions built from model.actionEvents and four
                        // references that bind delete, mute, muteThread and unmuteThread to that
                        // controller. The result stays cached until the controller changes.
                        if (currentController == model.mainController) {
                            actions = model.mainActions;
                        } else {
                            oj5 events = model.actionEvents;
                            NoteControllerReference delete = new NoteControllerReference(1, currentController,
                                    NoteController.class, "delete", "delete(Lcom/melneno/nostr/model/Note;)V", 0,
                                    (byte) 22);
                            NoteControllerReference mute = new NoteControllerReference(1, currentController,
                                    NoteController.class, "mute", "mute(Lcom/melneno/nostr/model/Note;)V", 0,
                                    (byte) 23);
                            NoteControllerReference muteThread = new NoteControllerReference(1, currentController,
                                    NoteController.class, "muteThread",
                                    "muteThread(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 24);
                            NoteControllerReference unmuteThread = new NoteControllerReference(1, currentController,
                                    NoteController.class, "unmuteThread",
                                    "unmuteThread(Lcom/melneno/nostr/model/Note;)V", 0, (byte) 25);
                            actions = NoteActionFactory.create(events, delete, mute, muteThread, unmuteThread);
                        }
                        composer.updateRememberedValue(actions);
                    }
                    NoteActions noteActions = (NoteActions) actions;
                    int emptyTextRes;
                    // A plain feed uses feed_empty; a list feed, whatever its status, uses
                    // list_feed_empty.
                    if (listSource == null) {
                        emptyTextRes = R.string.feed_empty;
                    } else {
                        emptyTextRes = R.string.list_feed_empty;
                    }
                    ProvidableCompositionLocal torLocal = TorLocals.service;
                    composer.startReplaceGroup(-898318471);
                    String emptyMessage;
                    // With Tor disabled, the chosen text is looked up directly. With Tor enabled,
                    // the TorService status flow is read through j02.m, and any status other than
                    // TorReady.INSTANCE swaps in feed_empty_tor. For example, Tor on but not ready
                    // gives feed_empty_tor, and Tor ready gives emptyTextRes.
                    if (!(Boolean) composer.consume(TorLocals.enabled)) {
                        emptyMessage = ResourceGroups.stringInGroup(composer, 135727023, emptyTextRes, composer, false);
                    } else {
                        // This group is opened and closed at once; the outer group opened with key
                        // -898318471 is closed after the if.
                        composer.startReplaceGroup(135752009);
                        composer.endReplaceGroup();
                        emptyMessage = StringResources_androidKt.stringResource(!Intrinsics.areEqual((TorState) SnapshotStateKt.collectAsState((StateFlow) ((DeferredState) composer.consume(TorLocals.service)).getConnectionState(), null, composer, 0, 1).getValue(), TorState.Ready.INSTANCE)
                                ? R.string.feed_empty_tor : emptyTextRes, composer, 0);
                    }
                    composer.endReplaceGroup();
                    boolean sourceChanged = composer.changedInstance(listSource);
                    MutableState hintVisible = this.discoverHintVisible;
                    // The item handler depends on listSource, the hint state, the toggle, the
                    // model, both item callbacks, the item state and the dismiss callback. A
                    // change in any of them rebuilds it, and joining the checks with | keeps every
                    // check running.
                    boolean changed1 = sourceChanged | composer.changed(hintVisible);
                    MutableState toggle = this.secondaryToggle;
                    boolean changed2 = changed1 | composer.changed(toggle) | composer.changedInstance(model);
                    Function1 itemAction = this.onItemAction;
                    boolean changed3 = changed2 | composer.changed(itemAction);
                    Function1 itemSecondaryAction = this.onItemSecondaryAction;
                    boolean changed4 = changed3 | composer.changed(itemSecondaryAction);
                    State state = this.itemState;
                    boolean changed5 = changed4 | composer.changed(state);
                    Function0 dismissed = this.onItemDismissed;
                    boolean changed6 = changed5 | composer.changed(dismissed);
                    Object itemHandler = composer.rememberedValue();
                    if (changed6 || itemHandler == empty) {
                        itemHandler = new FeedItemHandler(listSource, model, itemAction, itemSecondaryAction, hintVisible,
                                toggle, state, dismissed);
                        composer.updateRememberedValue(itemHandler);
                    }
                    Function1 onItem = (Function1) itemHandler;
                    // The hint is shown only on the main feed, not a list, and only while
                    // discoverHintVisible is true; hintTag is then "discover-hint" and otherwise
                    // null.
                    boolean showHint = listSource == null && (Boolean) hintVisible.getValue();
                    String hintTag = listSource == null && ((Boolean) hintVisible.getValue()).booleanValue()
                            ? "discover-hint" : null;
                    FunctionReferenceImpl openDiscover;
                    // openDiscover is offered only on the main feed with the hint hidden and a
                    // known followCount below 20. A null count is treated as Integer.MAX_VALUE, so
                    // it yields null. For example, a count of 5 gives a reference to openDiscover,
                    // and a count of 20 gives null.
                    if (listSource == null && !(Boolean) hintVisible.getValue()) {
                        Integer count = (Integer) followCount.getValue();
                        if ((count != null ? count.intValue() : Integer.MAX_VALUE) < 20) {
                            composer.startReplaceGroup(-1035948019);
                            boolean modelChanged = composer.changedInstance(model);
                            Object reference = composer.rememberedValue();
                            if (modelChanged || reference == empty) {
                                ViewModelReference discover = new ViewModelReference(0, model, FeedViewModel.class,
                                        "openDiscover", "openDiscover()V", 0, (byte) 3);
                                composer.updateRememberedValue(discover);
                                reference = discover;
                            }
                            openDiscover = (FunctionReferenceImpl) reference;
                            composer.endReplaceGroup();
                        } else {
                            // Both null paths use the same group key, -1035926568, which differs
                            // from the key of the non-null path.
                            composer.startReplaceGroup(-1035926568);
                            composer.endReplaceGroup();
                            openDiscover = null;
                        }
                    } else {
                        composer.startReplaceGroup(-1035926568);
                        composer.endReplaceGroup();
                        openDiscover = null;
                    }
                    FeedList.show(currentController, listState, noteActions, listOptions, emptyMessage, this.listBehavior,
                            this.listStyle, onItem, showHint, hintTag, (Function0) openDiscover, composer, 199680, 0);
                    composer.endReplaceGroup();
                }
            }
        } else {
            // When N returns false, Q skips this group and leaves its earlier output in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
