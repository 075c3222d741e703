/*
 * Packs eleven different call sites into one Function2 class. A byte tag chosen at construction
 * picks the branch of invoke that runs, and four Object slots carry that branch's captured values,
 * which are cast back to their real types inside the branch. Most branches treat invoke's first
 * argument as a Composer, pass the captured values to one rendering call and return Unit. Tags 1,
 * 7 and the default branch also read the second argument as a changed mask and may skip. Tag 8
 * instead reuses or starts a deferred job and returns it. The tag and the slot types must agree,
 * or the casts throw ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import com.melneno.nostr.model.Poll;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Ref;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.layout.BoxKt;
import kotlinx.coroutines.Job;

public final class DispatchLambda3 implements Function2 {
    /**
     * Selects the branch of invoke. The typed constructors fix it at 11, 2, 1, 7, 8, 10 or 9,
     * while the six-argument constructor accepts any value, and any value other than 0 to 10 falls
     * to the default branch.
     */
    public final byte tag;
    /**
     * Constructors list their parameters in differing orders. What matters is which slot each
     * value lands in, because each branch reads a fixed slot for each role.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Tag 11 matches no numbered case, so instances built here always run the default branch,
     * which reads the slots as sheet content, two deferred objects and a boolean state.
     */
    public DispatchLambda3(ComposableLambda fourth, DeferredState first, DeferredController second, State third) {
        this.tag = (byte) 11;
        this.fourthArg = fourth;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit;
        switch (this.tag) {
            case 0:
                Function0 context = (Function0) this.firstArg;
                Function0 connection = (Function0) this.secondArg;
                TextState notes = (TextState) this.thirdArg;
                ComposableLambda navHost = (ComposableLambda) this.fourthArg;
                Composer composer = (Composer) first;
                // Only the composer comes from invoke's arguments here; the changed flags are
                // built from a constant, not from the caller's mask.
                Dividers.render(context, connection, notes, navHost, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
                unit = Unit.INSTANCE;
                return unit;
            case 1:
                Modifier modifier = (Modifier) this.firstArg;
                MutableState value = (MutableState) this.secondArg;
                ComposableLambda innerContent = (ComposableLambda) this.fourthArg;
                SlotContent content = (SlotContent) this.thirdArg;
                Composer composer2 = (Composer) first;
                Number changed1 = (Number) second;
                // The low two bits of the changed mask drive the skip decision. The body runs
                // unless the composer reports it may be skipped, and in that case skipToGroupEnd
                // keeps the slot table in step.
                if (composer2.shouldExecute((changed1.intValue() & 3) != 2, changed1.intValue() & 1)) {
                    // The first composition finds the EMPTY sentinel, so a setter lambda over
                    // value is built and stored. Later recompositions get the stored object back,
                    // so the same callback instance is reused.
                    Object callback = composer2.rememberedValue();
                    Sentinel empty = Composer.Companion.getEmpty();
                    if (callback == empty) {
                        callback = new StateSetterLambda(value, (byte) 4);
                        composer2.updateRememberedValue(callback);
                    }
                    Modifier callbackModifier = ModifierHelpers.applyCallback(modifier, (Function1) callback);
                    MeasurePolicy boxScopeInstance = BoxKt.maybeCachedBoxMeasurePolicy(DefaultsHolder.alignment, true);
                    int compoundKeyHash2 = composer2.getCompoundKeyHash();
                    CompositionLocalMap currentCompositionLocalMap = composer2.currentState();
                    Modifier modifier2 = ComposedModifierKt.materializeModifier(composer2, callbackModifier);
                    // A node is created only while the composer is inserting; on recomposition the
                    // existing node is reused, and the setters that follow write to whichever node
                    // is current.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer2.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer2, boxScopeInstance);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2, currentCompositionLocalMap);
                    Integer keyHash = compoundKeyHash2;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer2, keyHash);
                    ComposeHelpers.initNode(composer2);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer2, modifier2);
                    // Inner content runs with a changed mask of 0 before the second remembered
                    // value is read. Remembered slots are positional, so these two remember calls
                    // must keep their order across compositions.
                    innerContent.invoke(composer2, 0);
                    Object rememberedValue = composer2.rememberedValue();
                    if (rememberedValue == empty) {
                        rememberedValue = new StateAction(value, (byte) 13);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    // The slot content receives the remembered StateAction over the same value,
                    // and end(true) then closes the node opened by startReusableNode.
                    content.content((Function0) rememberedValue, composer2, 6);
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                return unit;
            case 2:
                FollowCounts followed = (FollowCounts) this.thirdArg;
                Modifier anchoredGroupPathTag = (Modifier) this.fourthArg;
                Function0 events = (Function0) this.firstArg;
                Function0 keys = (Function0) this.secondArg;
                Composer composer3 = (Composer) first;
                // Tags 2 to 6, 9 and 10 share one pattern: unpack four slots, pass them with the
                // composer and constant changed flags to a single render call, and return Unit.
                ActionHelperAlt.renderCounts(followed, anchoredGroupPathTag, events, keys, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                return unit;
            case 3:
                Function0 content2 = (Function0) this.firstArg;
                Modifier modifier4 = (Modifier) this.secondArg;
                LaunchConfig reaction = (LaunchConfig) this.thirdArg;
                ComposeTarget inputHistory = (ComposeTarget) this.fourthArg;
                Composer composer4 = (Composer) first;
                CoroutineBuilders.launchBuilder(content2, modifier4, reaction, inputHistory, composer4, RecomposeScopeImplKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                return unit;
            case 4:
                Function0 action = (Function0) this.firstArg;
                Function0 action2 = (Function0) this.secondArg;
                Function0 onThinking = (Function0) this.thirdArg;
                Function0 onDone = (Function0) this.fourthArg;
                Composer composer5 = (Composer) first;
                ComposeUtils.composeRow(action, action2, onThinking, onDone, composer5, RecomposeScopeImplKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                return unit;
            case 5:
                NotificationRowUi row = (NotificationRowUi) this.firstArg;
                Map value2 = (Map) this.secondArg;
                Function1 include = (Function1) this.thirdArg;
                Function1 backStackEntry = (Function1) this.fourthArg;
                Composer composer6 = (Composer) first;
                NotificationList.render(row, value2, include, backStackEntry, composer6, RecomposeScopeImplKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                return unit;
            case 6:
                Poll hit = (Poll) this.firstArg;
                PollSelection note = (PollSelection) this.secondArg;
                String id = (String) this.thirdArg;
                Function1 onVote = (Function1) this.fourthArg;
                Composer composer7 = (Composer) first;
                PollUi.pollFooter(hit, note, id, onVote, composer7, RecomposeScopeImplKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                return unit;
            case 7:
                MutableState notificationState = (MutableState) this.secondArg;
                Function0 onResetSearchMode = (Function0) this.firstArg;
                MutableState error = (MutableState) this.thirdArg;
                ProfileActions actions = (ProfileActions) this.fourthArg;
                Composer composer8 = (Composer) first;
                Number changed7 = (Number) second;
                if (composer8.shouldExecute((changed7.intValue() & 3) != 2, changed7.intValue() & 1)) {
                    InsetsSpec insets = InsetsHelpers.create(0, 14);
                    // Three composable lambdas are built against this composer: one over
                    // notificationState, one over the reset action, and one over the notification
                    // state, error state and profile actions together. They go to DialogKt.show
                    // with the insets and the trailing constants.
                    DialogKt.show(ComposableLambdaKt.rememberComposableLambda(-2047885087, true, new Composable1Impl(notificationState, (byte) 21), composer8, 54), null,
                            ComposableLambdaKt.rememberComposableLambda(425322723, true, new ActionComposableImpl(onResetSearchMode, (byte) 19), composer8, 54),
                            ComposableLambdaKt.rememberComposableLambda(161503372, true, new StateContextProviders(notificationState, error, actions, (byte) 12), composer8, 54), 0.0F, insets, null, composer8, 3462, 210);
                } else {
                    composer8.skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                return unit;
            case 8:
                Throttler throttler = (Throttler) this.firstArg;
                Function1 block = (Function1) this.thirdArg;
                Ref.ObjectRef store = (Ref.ObjectRef) this.fourthArg;
                // In this branch the second argument is the currently stored deferred, possibly
                // null, and the first argument is unused.
                Deferred current = (Deferred) second;
                // A missing or cancelled job starts a new async block in the throttler's scope and
                // stores it. Any other job, running or completed, is returned unchanged. For
                // example, a call with null starts job A, and later calls passing A get A back
                // until A is cancelled.
                if (current == null || ((Job) current).isCancelled()) {
                    current = BuildersKt.async(throttler.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThrottleBlock(throttler, this.secondArg, block, null, (byte) 3));
                    store.element = current;
                }
                return current;
            case 9:
                List actions2 = (List) this.thirdArg;
                Function0 heading = (Function0) this.firstArg;
                Function0 body = (Function0) this.secondArg;
                Modifier footer = (Modifier) this.fourthArg;
                Composer composer9 = (Composer) first;
                ModifierHelpers.applyList(actions2, heading, body, footer, composer9, RecomposeScopeImplKt.updateChangedFlags(55));
                unit = Unit.INSTANCE;
                return unit;
            case 10:
                String title = (String) this.secondArg;
                Channel items = (Channel) this.thirdArg;
                Function0 onClick = (Function0) this.firstArg;
                Modifier modifier5 = (Modifier) this.fourthArg;
                Composer composer10 = (Composer) first;
                ChannelUtils.collect(title, items, onClick, modifier5, composer10, RecomposeScopeImplKt.updateChangedFlags(1));
                unit = Unit.INSTANCE;
                return unit;
            default:
                // Reached by tag 11. After the same skip check, the sheet content draws first,
                // then TorContent receives both deferred objects and the boolean state's value as
                // read at this recomposition.
                ComposableLambda sheetContent = (ComposableLambda) this.fourthArg;
                DeferredState sheetState2 = (DeferredState) this.firstArg;
                DeferredController scaffoldState = (DeferredController) this.secondArg;
                State resetSearchMode = (MutableState) this.thirdArg;
                Composer composer11 = (Composer) first;
                Number changed10 = (Number) second;
                if (composer11.shouldExecute((changed10.intValue() & 3) != 2, changed10.intValue() & 1)) {
                    sheetContent.invoke(composer11, 0);
                    TorUiKt.TorContent(sheetState2, scaffoldState, (Boolean) resetSearchMode.getValue(), composer11, 48);
                } else {
                    composer11.skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                return unit;
        }
    }

    public DispatchLambda3(FollowCounts third, Modifier fourth, Function0 first, Function0 second, int fifth) {
        this.tag = (byte) 2;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.firstArg = first;
        this.secondArg = second;
    }

    public DispatchLambda3(Modifier first, MutableState second, ComposableLambda fourth, SlotContent third) {
        this.tag = (byte) 1;
        this.firstArg = first;
        this.secondArg = second;
        this.fourthArg = fourth;
        this.thirdArg = third;
    }

    public DispatchLambda3(MutableState second, Function0 first, MutableState third, ProfileActions fourth) {
        this.tag = (byte) 7;
        this.secondArg = second;
        this.firstArg = first;
        this.thirdArg = third;
        this.fourthArg = fourth;
    }

    public DispatchLambda3(Throttler first, Object second, Function1 third, Ref.ObjectRef fourth) {
        this.tag = (byte) 8;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
    }

    /**
     * Here the caller supplies the tag, so it must match the types placed in the four slots.
     */
    public DispatchLambda3(Object first, Object second, Object third, Object fourth, int fifth, byte tag) {
        this.tag = tag;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
    }

    public DispatchLambda3(String second, Channel third, Function0 first, Modifier fourth, int fifth) {
        this.tag = (byte) 10;
        this.secondArg = second;
        this.thirdArg = third;
        this.firstArg = first;
        this.fourthArg = fourth;
    }

    public DispatchLambda3(List third, Function0 first, Function0 second, Modifier fourth, int fifth) {
        this.tag = (byte) 9;
        this.thirdArg = third;
        this.firstArg = first;
        this.secondArg = second;
        this.fourthArg = fourth;
    }
}
