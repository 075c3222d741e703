/*
 * Draws a note's poll and its voting controls. pollContent reads the note's Poll, gets a per-note
 * result stream from the PollStore found under localPollState, and picks a layout from the current
 * result. A PollTally gives one pollOptionBar per option with a rounded percentage. Otherwise
 * single-choice polls get one voteButton per option, and multiple-choice polls go to pollOptions,
 * which keeps its own selected set and vote button. pollFooter then joins vote count, closing
 * status and a multiple-choice marker into one line, and adds pollFilters with two
 * pollFilterOption chips when filtered counts exist. Every function follows the same composer
 * protocol: open a restart group, fold per-argument change bits into flags, run or skip the body,
 * then register a restart block.
 */
package unnamed;

import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.MutableState;

import com.melneno.app.R;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Poll;
import com.melneno.nostr.model.PollOption;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Modifier;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.State;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;

/**
 * Only static composable functions and one composition key live here; there are no instance
 * members.
 */
public abstract class PollUi {
    /**
     * Key that pollContent passes to composer.consume to get its PollStore; a null result makes
     * pollContent show PollHidden and load nothing.
     */
    public static final LocalKey localPollState;

    static {
        // Runs once during class initialization, so every composition shares this one key
        // instance.
        LocalDefaults factory = new LocalDefaults((byte) 29);
        localPollState = new LocalKey(factory, (byte) 1);
    }

    /**
     * The same key under the name the shell provides its poll controller with
     * (AppUtils.ProfileScreen).
     */
    public static final LocalKey LocalPollController = localPollState;

    /**
     * Draws one ActionButton whose click goes to onClick, with content built by
     * ProfileScreenLambda from onAction, onClick and text; pollContent uses it for a pending
     * selection.
     */
    public static final void firstVoteButton(String text, Action onAction, Action onClick, Composer composer, int flags) {
        composer.startRestartGroup(-905568548);
        // Each argument fills a three-bit slot: 4 when the composer reports it changed, 2 when
        // not, at offsets 1, 4 and 7 for text, onAction and onClick.
        int bits = flags | (composer.changed(text) ? 4 : 2) | (composer.changedInstance(onAction) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128);
        // Mask 0x93 keeps bit 0 plus the "unchanged" bit of each slot; it equals 146 (2+16+128)
        // only when all three arguments are unchanged and bit 0 is clear, and only then is false
        // passed to shouldExecute.
        if (composer.shouldExecute((bits & 0x93) != 146, bits & 1)) {
            // Shifting right by 6 and masking with 0xe moves onClick's slot (0x380) into the first
            // slot, matching onClick as the first argument of ActionButton.render.
            ActionButton.render(onClick, TestTagKt.testTag(Modifier.Companion, "poll-first-vote"), null, ComposableLambdas.composableLambda(-1915175703, new ProfileScreenLambda(onAction, onClick, text, (byte) 2), composer), composer,
                    bits >> 6 & 0xe | 0xc30, 4);
        } else {
            composer.skipToGroupEnd();
        }
        // A scope comes back only when the group can be rerun; its block keeps the original
        // arguments and the caller's flags, not the computed bits, for that rerun.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new FirstVoteButtonBlock(text, onAction, onClick, flags, (byte) 5));
        }
    }

    /**
     * Draws one result row: option text with an optional check icon when selectedMe is true, and
     * the percentage at the end; selected changes background colour and font weight.
     */
    public static final void pollOptionBar(String text, int percent, boolean selected, boolean selectedMe, String tag, Composer composer, int flags) {
        composer.startRestartGroup(1180318285);
        // Five slots this time, for text, percent, selected, selectedMe and tag, valued 2/4,
        // 16/32, 128/256, 1024/2048 and 8192/16384.
        int bits = flags | (composer.changed(text) ? 4 : 2) | (composer.changed(percent) ? 32 : 16) | (composer.changed(selected) ? 256 : 128) | (composer.changed(selectedMe) ? 2048 : 1024)
                | (composer.changed(tag) ? 16384 : 8192);
        // 0x2493 covers bit 0 and the unchanged bit of all five slots; 9362 is 2+16+128+1024+8192,
        // so the body is skippable only when none of the five changed.
        if (composer.shouldExecute((bits & 0x2493) != 9362, bits & 1)) {
            // rememberedValue gives Sentinels.EMPTY only when this slot holds nothing yet, so the
            // percent formatter is built on first composition and reused afterwards.
            Object value = composer.rememberedValue();
            Object byteStrings = Composer.Companion.getEmpty();
            if (value == byteStrings) {
                value = NumberFormat.getPercentInstance();
                composer.updateRememberedValue(value);
            }
            NumberFormat format = (NumberFormat) value;
            long color;
            // Selected rows use the accent colour at 30% alpha, others the muted colour; each
            // branch opens its own keyed replace group so the composer can tell the two apart.
            if (selected) {
                composer.startReplaceGroup(414515615);
                color = ColorMath.withAlpha(ThemeReads.primary(composer), 0.3f);
            } else {
                composer.startReplaceGroup(414517211);
                color = ThemeReads.onSurfaceVariant(composer);
            }
            // Closes whichever replace group the branch above opened.
            composer.endReplaceGroup();
            FontWeight tone = selected ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal();
            Modifier noop = Modifier.Companion;
            Modifier modifier = ModifierFactory.padding(noop, 0f, 8f, 0f, 0f, 13).then(SizeModifier.fillMaxWidth);
            modifier = ClipKt.clip(modifier, Brushes.SURFACE);
            // keyBits is percent's slot, and 32 means percent changed; since == binds tighter than
            // |, the tap handler is rebuilt when the colour or percent changes, or on first use.
            boolean changedColor = composer.changed(color);
            int keyBits = bits & 0x70;
            boolean changedAll = changedColor | keyBits == 32;
            Object value2 = composer.rememberedValue();
            if (changedAll || value2 == byteStrings) {
                value2 = new PollBarClickable(color, percent);
                composer.updateRememberedValue(value2);
            }
            Modifier modifier1 = TapHandler.tapHandler(modifier, (Function1) value2);
            // The semantics lambda captures only percent, so it is rebuilt only when percent's
            // slot reads 32 or nothing is remembered yet.
            int keyFlag = keyBits == 32 ? 1 : 0;
            Object value3 = composer.rememberedValue();
            if (keyFlag != 0 || value3 == byteStrings) {
                value3 = new PollBarSemantics(percent, (byte) 6);
                composer.updateRememberedValue(value3);
            }
            // Final modifier order: padding, full width, surface clip, tap handler,
            // clickable semantics, test tag, then 12 by 8 symmetric padding inside.
            Modifier modifier2 = ModifierFactory.paddingSymmetric(TestTagKt.testTag(SemanticsModifierKt.semantics(modifier1, true, (Function1) value3), tag), 12f, 8f);
            androidx.compose.ui.Alignment.Vertical vertical = DefaultsHolder.VERTICAL_BIAS;
            Arrangement.Horizontal alignment = Arrangement.INSTANCE.getCenter();
            // Emits the outer row node: create it while inserting, otherwise reuse the existing
            // one, then set measure policy, composition local map, composite key and modifier in
            // that order.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(alignment, vertical, composer, 48);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap composeState = composer.getCurrentCompositionLocalMap();
            Modifier modifier4 = ComposedModifierKt.materializeModifier(composer, modifier2);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, measurePolicy);
            Function2 setDensity = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setDensity, composer, composeState);
            // Long.hashCode folds the 64-bit composite key hash into the int stored on the node.
            Integer integer = hashCode;
            Function2 setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setKey, composer, integer);
            ComposeHelpers.initNode(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, modifier4);
            // The inner row takes weight 1 with fill, so text and icon share the leftover width
            // and the percent label stays at the row's end.
            LayoutWeightElement weight = new LayoutWeightElement(1f, true);
            MeasurePolicy measurePolicy1 = RowKt.rowMeasurePolicy(alignment, vertical, composer, 48);
            int hashCode1 = composer.getCompoundKeyHash();
            CompositionLocalMap composeState1 = composer.getCurrentCompositionLocalMap();
            Modifier modifier5 = ComposedModifierKt.materializeModifier(composer, weight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, measurePolicy1);
            ComposeHelpers.set(setDensity, composer, composeState1);
            // The key step here goes through ReplaceGroup.setCompositeKey instead of setNode plus
            // finishSet as in the outer row.
            ReplaceGroup.setCompositeKey(hashCode1, composer, setKey, composer);
            ComposeHelpers.set(setModifier, composer, modifier5);
            TextStyle bodyStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium();
            // Only text's slot (bits & 0xe) is forwarded to the label; every other argument is a
            // fixed value.
            TextLabel.label(text, new LayoutWeightElement(1f, false), 0L, null, 0L, tone, null, 0L, null, 0L, 2, false, 2, 0, null, bodyStyle, composer, bits & 0xe,
                    24960, 110524);
            // Both branches open a replace group, the empty one included, so the group structure
            // keeps a consistent key whether or not the icon is drawn.
            if (selectedMe) {
                composer.startReplaceGroup(-937730588);
                Spacers.spacer(composer, SizeModifier.height(noop, 4f));
                ImageVector check = CheckIcons.check();
                String mineText = StringResources_androidKt.stringResource(R.string.poll_your_vote, composer, 0);
                long iconColor = ThemeReads.primary(composer);
                // The icon tag is the row tag plus "-mine", for example "poll-bar-x-1" becomes
                // "poll-bar-x-1-mine".
                IconView.icon(check, mineText, TestTagKt.testTag(SizeModifier.size(noop, 16f), tag.concat("-mine")), iconColor, composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-937475923);
                composer.endReplaceGroup();
            }
            // Closes the inner row node opened with startReusableNode above.
            composer.endNode();
            Spacers.spacer(composer, SizeModifier.height(noop, 8f));
            String percentText = format.format(percent / 100.0);
            TextLabel.label(percentText, null, 0L, null, 0L, tone, null, 0L, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium(), composer, 0, 0, 131006);
            // Closes the outer row node.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PollBarBlock(text, percent, selected, selectedMe, tag, flags));
        }
    }

    /**
     * Top-level poll view for one note; when note.poll is null it draws nothing.
     */
    public static final void pollContent(Note note, Modifier modifier, Composer composer, int flags) {
        composer.startRestartGroup(-711521212);
        // Only note gets a computed slot; modifier's slot at 0x30 comes only from the caller's
        // flags.
        int bits = flags | (composer.changedInstance(note) ? 4 : 2);
        // With flags of 0 the modifier slot stays empty, so (bits & 0x13) cannot reach 18 and the
        // body runs on every call.
        if (composer.shouldExecute((bits & 0x13) != 18, bits & 1)) {
            Poll poll = note.poll;
            // An early exit must still close the restart group and register its block, or the
            // group bookkeeping would be unbalanced; both branches return before the normal
            // ending.
            if (poll == null) {
                ScopeUpdateScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new PollContentBlock(note, modifier, flags, (byte) 0));
                    return;
                }
                return;
            }
            // The PollStore comes from localPollState; null means this composition supplies no
            // store.
            PollStore store = (PollStore) composer.consume(localPollState);
            // Short form of note.id, used in every test tag below and passed to pollFooter.
            String pollId = StringsKt.take(note.id, 8);
            // The state stream is recomputed when note.id or the store changes, or on first
            // composition; otherwise the remembered stream is reused.
            boolean needsState = composer.changed(note.id) | composer.changed(store);
            Object cached = composer.rememberedValue();
            if (needsState || cached == Composer.Companion.getEmpty()) {
                // Without a store the view still renders, fed by a fixed PollHidden state.
                if (store != null) {
                    Poll notePoll = note.poll;
                    if (notePoll == null) {
                        cached = StateFlowKt.MutableStateFlow(PollEmpty.INSTANCE);
                    } else {
                        // Starts the store's background loading only once
                        l1: {
                            // Double-checked flag: the outer test skips the lock once loading has
                            // started, and the test inside the synchronized block lets only one
                            // caller set initialized and go on to launch.
                            if (!store.initialized) {
                                synchronized (store) {
                                    if (store.initialized) {
                                        PollStore store1 = store;
                                        break l1;
                                    }
                                    store.initialized = true;
                                    PollStore store1 = store;
                                }
                                // Two PollLoadCoroutine instances, told apart by their byte
                                // argument, are launched on store.scope after the flag is set and
                                // outside the lock.
                                BuildersKt.launch(store.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PollLoadCoroutine(store, null, (byte) 0));
                                BuildersKt.launch(store.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PollLoadCoroutine(store, null, (byte) 1));
                            }
                        }
                        PollState pollState;
                        // Get-or-create under the cache's lock: each note id maps to one
                        // PollState, so recompositions and other views of the same note share it.
                        synchronized (store.cache) {
                            PollCache cache = store.cache;
                            String id = note.id;
                            Object existing = cache.get(id);
                            if (existing == null) {
                                PollState created = new PollState(note, notePoll);
                                cache.put(id, created);
                                existing = created;
                            }
                            pollState = (PollState) existing;
                        }
                        boolean wasSubmitted;
                        // Test-and-set of isSubmitted under the state's own lock, so only the
                        // first caller for a given note sees false.
                        synchronized (pollState) {
                            wasSubmitted = pollState.isSubmitted;
                            pollState.isSubmitted = true;
                        }
                        // The first view of a note launches the store's first fetch for its state.
                        if (!wasSubmitted) {
                            BuildersKt.launch(store.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PollFetchCoroutine(store, pollState, null, (byte) 24));
                        } else if (pollState.stateFlow.getValue() instanceof PollCount && notePoll.isClosedAt(((Number) store.clock.now()).longValue())) {
                            BuildersKt.launch(store.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PollRetryCoroutine(store, pollState, null, (byte) 2));
                        }
                        // The remembered value is the shared state's own flow, so values pushed
                        // into pollState reach this view.
                        cached = pollState.stateFlow;
                    }
                } else {
                    cached = StateFlowKt.MutableStateFlow(PollHidden.INSTANCE);
                }
                composer.updateRememberedValue(cached);
            }
            // collectAsState turns the stream into state; its value is read separately for the
            // layout, the error line and the footer.
            State linkState = SnapshotStateKt.collectAsState((StateFlow) cached, null, composer, 0, 1);
            // selectionState starts as null and is recreated, dropping any pending selection, when
            // note.id changes; a non-null list of option ids brings up firstVoteButton at the end.
            boolean idChanged = composer.changed(note.id);
            Object cachedValue = composer.rememberedValue();
            if (idChanged || cachedValue == Composer.Companion.getEmpty()) {
                cachedValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedValue);
            }
            MutableState selectionState = (MutableState) cachedValue;
            // onVote captures store, note and selectionState and is rebuilt when any of them
            // changes.
            boolean callbackChanged = composer.changedInstance(store) | composer.changedInstance(note) | composer.changed(selectionState);
            Object callbackValue = composer.rememberedValue();
            if (callbackChanged || callbackValue == Composer.Companion.getEmpty()) {
                callbackValue = new PollVoteLambda(store, note, selectionState, (byte) 2);
                composer.updateRememberedValue(callbackValue);
            }
            Function1 onVote = (Function1) callbackValue;
            // The column tag is "poll-" followed by the short id.
            Modifier modifier1 = TestTagKt.testTag(modifier.then(SizeModifier.fillMaxWidth), "poll-".concat(pollId));
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), DefaultsHolder.SHAPE_KEY, composer, 0);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap composeState = composer.getCurrentCompositionLocalMap();
            Modifier modifier2 = ComposedModifierKt.materializeModifier(composer, modifier1);
            kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, composeState);
            Integer integer = hashCode;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, integer);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier2);
            PollResult pollResult = (PollResult) linkState.getValue();
            // A PollTally means results are shown instead of voting controls.
            if (pollResult instanceof PollTally) {
                composer.startReplaceGroup(-3222542);
                PollTally tally = (PollTally) pollResult;
                VoteCounts display;
                // Filtered counts are used only when the tally is filtered and actually has them;
                // otherwise the full counts are displayed.
                if (!tally.isFiltered || (display = tally.filtered) == null) {
                    display = tally.counts;
                }
                for (PollOption option : (List<PollOption>) poll.options) {
                    String optionLabel = option.label;
                    String optionId = option.id;
                    // Percent is per option against the displayed total: a count of 1 out of 3
                    // gives 33.33, rounded to 33, so three equal options add up to 99.
                    int total = display.total;
                    int percent;
                    // A zero total yields 0 for every option instead of dividing by zero.
                    if (total == 0) {
                        percent = 0;
                    } else {
                        // An option missing from countsByOption counts as 0.
                        Integer count = (Integer) display.countsByOption.get(optionId);
                        percent = (int) Math.round((count != null ? count.intValue() : 0) * 100.0 / total);
                    }
                    // Highlighting follows the displayed counts' selected set, while the mine mark
                    // always reads tally.counts whatever the filter.
                    boolean selectedOption = display.selected.contains(option.id);
                    List mineList = tally.counts.mine;
                    pollOptionBar(optionLabel, percent, selectedOption, mineList != null && mineList.contains(option.id), EntityKeys.join("poll-bar-", pollId, "-", option.id), composer, 0);
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2913565);
                boolean disabled;
                // The flag is true only for a PollCount whose isLoaded is false; any other result
                // leaves it false, and it goes to pollOptions or to every voteButton.
                if (pollResult instanceof PollCount && !((PollCount) pollResult).isLoaded) {
                    disabled = true;
                } else {
                    disabled = false;
                }
                // Multiple-choice polls go through pollOptions; single-choice polls get one
                // voteButton per option.
                if (poll.multipleChoice) {
                    composer.startReplaceGroup(1108287544);
                    pollOptions(note.id, poll, disabled, onVote, composer, 0);
                } else {
                    composer.startReplaceGroup(-2761200);
                    for (PollOption option : (List<PollOption>) poll.options) {
                        String optionLabel = option.label;
                        String optionTag = EntityKeys.join("poll-option-", pollId, "-", option.id);
                        // Each option's callback is remembered inside the loop and rebuilt when
                        // onVote or the option instance changes.
                        boolean changedFlag = composer.changed(onVote) | composer.changedInstance(option);
                        Object callback = composer.rememberedValue();
                        if (changedFlag || callback == Composer.Companion.getEmpty()) {
                            callback = new OptionToggleLambda(onVote, option, (byte) 13);
                            composer.updateRememberedValue(callback);
                        }
                        voteButton(optionLabel, disabled, optionTag, (Action) callback, composer, 0);
                    }
                }
                // Two ends: one for the choice-specific group, one for the group opened at the
                // start of this else branch.
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            }
            PollResult pollResult1 = (PollResult) linkState.getValue();
            PollCount failed;
            // The error line needs a PollCount with hasError set; any other result type skips it.
            if (pollResult1 instanceof PollCount) {
                failed = (PollCount) pollResult1;
            } else {
                failed = null;
            }
            if (failed != null && failed.hasError) {
                composer.startReplaceGroup(-2536636);
                String errorText = StringResources_androidKt.stringResource(R.string.poll_vote_failed, composer, 0);
                TextStyle labelStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                long errorColor = ThemeReads.error(composer);
                Modifier modifier4 = ModifierFactory.padding(Modifier.Companion, 0f, 4f, 0f, 0f, 13);
                // This semantics lambda has no inputs, so it is created once and never rebuilt.
                Object callback = composer.rememberedValue();
                if (callback == Composer.Companion.getEmpty()) {
                    callback = new PollStaticLambda((byte) 1);
                    composer.updateRememberedValue(callback);
                }
                TextLabel.label(errorText, TestTagKt.testTag(SemanticsModifierKt.semantics(modifier4, false, (Function1) callback), "poll-error-".concat(pollId)), errorColor, null, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 131064);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2234572);
                composer.endReplaceGroup();
            }
            PollResult pollResult2 = (PollResult) linkState.getValue();
            // The footer's filter toggle captures store and note; the footer receives the short
            // pollId, not the full note id, for its tags.
            boolean changedPair = composer.changedInstance(store) | composer.changedInstance(note);
            Object callback2 = composer.rememberedValue();
            if (changedPair || callback2 == Composer.Companion.getEmpty()) {
                callback2 = new LambdaDispatcher(store, note, (byte) 26);
                composer.updateRememberedValue(callback2);
            }
            pollFooter(poll, pollResult2, pollId, (Function1) callback2, composer, 0);
            // Closes the column node.
            composer.endNode();
            // The confirmation area sits after the column; a null selection draws nothing but
            // still opens and closes a group.
            List value3 = (List) selectionState.getValue();
            if (value3 == null) {
                composer.startReplaceGroup(-1263067478);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1263067477);
                Iterable options = poll.options;
                ArrayList list = new ArrayList<>();
                // Options keep poll order, not selection order, and are kept only when their id is
                // in the selection list, so repeated ids in the list do not repeat options.
                for (Object option : options) {
                    Object candidate;
                    Object matched = candidate = option;
                    if (value3.contains(((PollOption) candidate).id)) {
                        list.add(matched);
                    }
                }
                Object value4 = composer.rememberedValue();
                Object byteStrings = Composer.Companion.getEmpty();
                if (value4 == byteStrings) {
                    value4 = new PollStaticLambda((byte) 2);
                    composer.updateRememberedValue(value4);
                }
                // Matching options are joined with ", " through the remembered transform lambda.
                String selectedText = CollectionsKt.joinToString(list, ", ", "", "", -1, "...", (Function1) value4);
                // VoteSubmitLambda captures the exact list value3, so it is also rebuilt whenever
                // that list instance changes, besides store, note and selectionState.
                boolean changedSet = composer.changed(selectionState) | composer.changedInstance(store) | composer.changedInstance(note) | composer.changedInstance(value3);
                Object value5 = composer.rememberedValue();
                if (changedSet || value5 == byteStrings) {
                    VoteSubmitLambda submitLambda = new VoteSubmitLambda(store, note, value3, selectionState, (byte) 12);
                    composer.updateRememberedValue(submitLambda);
                    value5 = submitLambda;
                }
                Action voteAction = (Action) value5;
                boolean changedFilter = composer.changed(selectionState);
                Object value6 = composer.rememberedValue();
                if (changedFilter || value6 == byteStrings) {
                    value6 = new PollSelectionLambda(selectionState, (byte) 5);
                    composer.updateRememberedValue(value6);
                }
                // Label is the joined selection; onAction submits through VoteSubmitLambda and
                // onClick runs PollSelectionLambda over selectionState.
                firstVoteButton(selectedText, voteAction, (Action) value6, composer, 0);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PollContentBlock(note, modifier, flags, (byte) 1));
        }
    }

    /**
     * Multiple-choice voting: a remembered set of selected ids, one toggle row with radio button
     * and label per option, and a vote button enabled only when the flag allows and the set is
     * non-empty.
     */
    public static final void pollOptions(String text, Poll poll, boolean enabled, Function1 onVote, Composer composer, int flags) {
        composer.startRestartGroup(1399750961);
        int bits = flags | (composer.changed(text) ? 4 : 2) | (composer.changedInstance(poll) ? 32 : 16) | (composer.changed(enabled) ? 256 : 128) | (composer.changedInstance(onVote) ? 2048 : 1024);
        if (composer.shouldExecute((bits & 0x493) != 1170, bits & 1)) {
            // text is note.id when called from pollContent; its short form goes into the tags.
            String shortId = StringsKt.take(text, 8);
            // The selection set is reset to NoProfiles.INSTANCE when text's slot reads 4, so
            // switching notes clears checked options; it is read as a Set below.
            int keyChanged = (bits & 0xe) == 4 ? 1 : 0;
            Object value = composer.rememberedValue();
            Object byteStrings = Composer.Companion.getEmpty();
            if (keyChanged != 0 || value == byteStrings) {
                value = SnapshotStateKt.mutableStateOf(NoProfiles.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(value);
            }
            MutableState selectionState = (MutableState) value;
            composer.startReplaceGroup(835917608);
            // noop is assigned before the exit test so it is still set after the loop for the vote
            // button's modifier.
            Iterator iterator = poll.options.iterator();
            Modifier noop;
            while (true) {
                boolean hasNext = iterator.hasNext();
                noop = Modifier.Companion;
                if (!hasNext) {
                    break;
                }
                PollOption option = (PollOption) iterator.next();
                // contains drives both the toggle state and the radio button.
                boolean contains = ((Set) selectionState.getValue()).contains(option.id);
                Modifier modifier = ModifierFactory.border(ClipKt.clip(ModifierFactory.padding(noop, 0f, 8f, 0f, 0f, 13).then(SizeModifier.fillMaxWidth), Brushes.OUTLINE), 1.0f, ThemeReads.outlineVariant(composer),
                        ((Shapes) composer.consume(ShapesKt.getLocalShapes())).getMedium());
                InteractionSourceHolder holder = new InteractionSourceHolder(1);
                boolean changedFlag = composer.changed(selectionState) | composer.changedInstance(option);
                Object callback = composer.rememberedValue();
                // Toggle callback for this option over selectionState, rebuilt when selectionState
                // or the option changes.
                if (changedFlag || callback == byteStrings) {
                    callback = new LambdaDispatcher(option, selectionState, (byte) 25);
                    composer.updateRememberedValue(callback);
                }
                // Row tag is "poll-option-", short id, "-", option id, the same pattern
                // pollContent uses for single-choice buttons.
                Modifier modifier1 = ModifierFactory.padding(TestTagKt.testTag(Interactions.toggleable(modifier, contains, enabled, holder, (Function1) callback, 8), "poll-option-" + shortId + "-" + option.id),
                        0f, 0f, 12f, 0f, 11);
                androidx.compose.ui.Alignment.Vertical vertical = DefaultsHolder.VERTICAL_BIAS;
                MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), vertical, composer, 48);
                int hashCode = composer.getCompoundKeyHash();
                CompositionLocalMap composeState = composer.getCurrentCompositionLocalMap();
                Modifier modifier2 = ComposedModifierKt.materializeModifier(composer, modifier1);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ComposeUiNode.Companion.getConstructor());
                } else {
                    composer.useNode();
                }
                ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, composeState);
                Integer integer = hashCode;
                ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, integer);
                ComposeHelpers.initNode(composer);
                ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier2);
                // bits << 3 & 0x1c00 moves this function's third slot (0x380) up one slot for
                // radioButton; 0x1b0 supplies fixed slot bits for the other arguments.
                UiWidgets.radioButton(contains, ModifierFactory.paddingAll(noop, 8f), enabled, null, composer, bits << 3 & 0x1c00 | 0x1b0, 48);
                TextLabel.label(option.label, null, 0L, null, 0L, null, null, 0L, null, 0L, 2, false, 2, 0, null,
                        ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer, 0, 24960, 110590);
                // Closes this option's row node; the loop opens and closes one per option.
                composer.endNode();
            }
            composer.endReplaceGroup();
            // With the flag true but an empty set this gives false, so the vote button stays
            // disabled until an option is chosen.
            boolean enabled2 = enabled && !((Collection) (Set) selectionState.getValue()).isEmpty();
            Shape source = RoundedShapes.DEFAULT;
            Modifier modifier = TestTagKt.testTag(ModifierFactory.padding(noop, 0f, 8f, 0f, 0f, 13), "poll-vote-".concat(shortId));
            // (bits & 0x1c00) == 2048 means onVote changed; the button callback captures onVote,
            // poll and selectionState and is rebuilt when any changes.
            boolean onVoteChanged = (bits & 0x1c00) == 2048;
            boolean changedAll = composer.changedInstance(poll) | onVoteChanged | composer.changed(selectionState);
            Object callback = composer.rememberedValue();
            if (changedAll || callback == byteStrings) {
                callback = new MediaActionLambda(onVote, poll, selectionState, (byte) 3);
                composer.updateRememberedValue(callback);
            }
            Buttons.button((Action) callback, modifier, enabled2, source, null, null, null, null, ModifierFactory.DEFAULT_SHAPE, composer, 805306368, 496);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PollOptionsBlock(text, poll, enabled, onVote, flags));
        }
    }

    /**
     * Builds a one-line summary of the result and, for tallies with filtered counts, the poll_all
     * and poll_following chips.
     */
    public static final void pollFooter(Poll poll, PollResult pollResult, String noteId, Function1 onToggleFilter, Composer composer, int flags) {
        composer.startRestartGroup(-827378456);
        int bits = flags | (composer.changedInstance(poll) ? 4 : 2) | (composer.changed(pollResult) ? 32 : 16) | (composer.changed(noteId) ? 256 : 128) | (composer.changedInstance(onToggleFilter) ? 2048 : 1024);
        if (composer.shouldExecute((bits & 0x493) != 1170, bits & 1)) {
            // Current Unix time in seconds; closesAt - now below is measured against second-based
            // thresholds.
            long now = System.currentTimeMillis() / 1000;
            // At most three labels: vote count, status, multiple-choice marker.
            ArrayList labels = new ArrayList<>(3);
            boolean isTally = pollResult instanceof PollTally;
            if (isTally) {
                composer.startReplaceGroup(-541739279);
                PollTally tally = (PollTally) pollResult;
                int total = tally.counts.total;
                VoteCounts counts = tally.filtered;
                String countLabel;
                // When filtered, the count reads as filtered total of full total via
                // poll_of_votes, e.g. 4 and 10; otherwise the plural form is picked by the full
                // total.
                if (tally.isFiltered && counts != null) {
                    composer.startReplaceGroup(386004051);
                    countLabel = ComposeUtils.stringResourceWithArgs(R.string.poll_of_votes, new Object[]{counts.total, total}, composer);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(386112024);
                    countLabel = ComposeUtils.pluralResource(R.plurals.poll_votes, total, new Object[]{total}, composer);
                    composer.endReplaceGroup();
                }
                labels.add(countLabel);
                composer.endReplaceGroup();
            } else if (pollResult instanceof PollCount) {
                composer.startReplaceGroup(-541730129);
                Object[] args = new Object[1];
                int votes = ((PollCount) pollResult).count;
                args[0] = votes;
                labels.add(ComposeUtils.pluralResource(R.plurals.poll_votes, votes, args, composer));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-541727380);
                composer.endReplaceGroup();
            }
            PollTally tallyOrNull;
            if (isTally) {
                tallyOrNull = (PollTally) pollResult;
            } else {
                tallyOrNull = null;
            }
            // Finality comes from the tally when there is one, otherwise from the poll's own close
            // check at now.
            boolean isFinal = tallyOrNull != null ? tallyOrNull.isFinal : poll.isClosedAt(now);
            Long closesAt = poll.closesAt;
            if (isFinal) {
                composer.startReplaceGroup(-541723052);
                labels.add(StringResources_androidKt.stringResource(R.string.poll_final, composer, 0));
                composer.endReplaceGroup();
            } else if (closesAt != null) {
                composer.startReplaceGroup(-541720743);
                // Remaining seconds, shown in the largest unit that fits (at least one minute)
                long remaining = closesAt - now;
                // A close time already passed but not yet final shows the smallest unit instead of
                // a negative number.
                if (remaining < 0L) {
                    remaining = 0L;
                }
                ResourceText timeLabel;
                // Examples: 30 s gives 0 minutes, raised to 1; 125 s gives 2 minutes; 5399 s gives
                // 1 hour since integer division truncates; 200000 s gives 2 days.
                if (remaining < 3600L) {
                    long minutes = remaining / 60L;
                    Object[] args = {minutes < 1L ? 1L : minutes};
                    timeLabel = new ResourceText(R.string.time_minutes, ArraysKt.asList(args));
                } else if (remaining < 86400L) {
                    Object[] args = {remaining / 3600L};
                    timeLabel = new ResourceText(R.string.time_hours, ArraysKt.asList(args));
                } else {
                    Object[] args = {remaining / 86400L};
                    timeLabel = new ResourceText(R.string.time_days, ArraysKt.asList(args));
                }
                // The unit text is resolved first, then inserted into poll_left.
                labels.add(ComposeUtils.stringResourceWithArgs(R.string.poll_left, new Object[]{DecoderSupportCache.resolve(timeLabel, composer)}, composer));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(386609946);
                composer.endReplaceGroup();
            }
            // The multiple-choice marker is left out once a tally is shown.
            if (poll.multipleChoice && !isTally) {
                composer.startReplaceGroup(-541716425);
                labels.add(StringResources_androidKt.stringResource(R.string.poll_multiple, composer, 0));
            } else {
                composer.startReplaceGroup(386705178);
            }
            // One end closes whichever group the if or else above opened.
            composer.endReplaceGroup();
            Modifier base = Modifier.Companion;
            Modifier modifier = ModifierFactory.padding(base, 0f, 8f, 0f, 0f, 13).then(SizeModifier.fillMaxWidth);
            androidx.compose.ui.Alignment.Vertical vertical = DefaultsHolder.VERTICAL_BIAS;
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), vertical, composer, 48);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap composeState = composer.getCurrentCompositionLocalMap();
            Modifier modifier1 = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, composeState);
            Integer integer = hashCode;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, integer);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier1);
            // Labels are joined with a space, middle dot and space between them.
            String footerText = CollectionsKt.joinToString(labels, " \u00b7 ", "", "", -1, "...", null);
            Typography labelInfo = (Typography) composer.consume(TypographyKt.getLocalTypography());
            TextStyle labelStyle = labelInfo.getBodySmall();
            long footerColor = ThemeReads.onSurfaceVariant(composer);
            TextLabel.label(footerText, TestTagKt.testTag(new LayoutWeightElement(1f, false), "poll-footer-".concat(noteId)), footerColor, null, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, labelStyle, composer, 0, 0, 131064);
            PollTally filteredTally;
            // Chips need filtered counts to exist; isFiltered only chooses which chip is active.
            if (isTally && (filteredTally = (PollTally) pollResult).filtered != null) {
                composer.startReplaceGroup(-182341310);
                Spacers.spacer(composer, SizeModifier.height(base, 8f));
                // bits >> 3 & 0x3f0 moves the noteId and onToggleFilter slots into pollFilters'
                // second and third slots and leaves its first slot for it to compute.
                pollFilters(filteredTally.isFiltered, noteId, onToggleFilter, composer, bits >> 3 & 0x3f0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-182229834);
                composer.endReplaceGroup();
            }
            // Closes the footer row node.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PollFooterBlock(poll, pollResult, noteId, onToggleFilter, flags, (byte) 6));
        }
    }

    /**
     * One tappable bordered box per single-choice option, with the option text in the accent
     * colour and medium weight.
     */
    public static final void voteButton(String text, boolean selected, String tag, Action onClick, Composer composer, int flags) {
        composer.startRestartGroup(-548141160);
        int bits = flags | (composer.changed(text) ? 4 : 2) | (composer.changed(selected) ? 32 : 16) | (composer.changed(tag) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024);
        if (composer.shouldExecute((bits & 0x493) != 1170, bits & 1)) {
            long accent = ThemeReads.primary(composer);
            String voteText = StringResources_androidKt.stringResource(R.string.poll_vote, composer, 0);
            Modifier modifier = ModifierFactory.padding(Modifier.Companion, 0f, 8f, 0f, 0f, 13).then(SizeModifier.fillMaxWidth);
            Shape source = RoundedShapes.DEFAULT;
            // Border of 1.5 in the accent colour on the default rounded shape; the selected
            // argument and the poll_vote string go to clickable along with onClick.
            Modifier modifier1 = ModifierFactory.paddingSymmetric(TestTagKt.testTag(Interactions.clickable(ModifierFactory.border(ClipKt.clip(modifier, source), 1.5f, accent, source), selected, voteText, new InteractionSourceHolder(0), onClick, 8), tag), 12f, 8f);
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(DefaultsHolder.BOX_ALIGNMENT, false);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap composeState = composer.getCurrentCompositionLocalMap();
            Modifier modifier2 = ComposedModifierKt.materializeModifier(composer, modifier1);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, composeState);
            Integer integer = hashCode;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, integer);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier2);
            TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
            // Forwards text's slot, with fixed bits 0x180000 for the other label arguments.
            TextLabel.label(text, null, accent, null, 0L, FontWeight.Companion.getMedium(), null, 0L, TextAligns.CENTER, 0L, 2, false, 2, 0, null, bodyStyle, composer,
                    bits & 0xe | 0x180000, 24960, 109498);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new VoteButtonBlock(text, selected, tag, onClick, flags));
        }
    }

    /**
     * Filter chip: text colour, weight and background tint depend on selected, and clicks go
     * through FilterOptionLambda.
     */
    public static final void pollFilterOption(String text, boolean selected, String tag, Action onClick, Composer composer, int flags) {
        composer.startRestartGroup(141210712);
        int bits;
        // Unlike the functions above, a slot is computed only when the caller left it at zero, so
        // change state the caller already forwarded is kept.
        if ((flags & 6) == 0) {
            bits = (composer.changed(text) ? 4 : 2) | flags;
        } else {
            bits = flags;
        }
        if ((flags & 0x30) == 0) {
            bits |= composer.changed(selected) ? 32 : 16;
        }
        if ((flags & 0x180) == 0) {
            bits |= composer.changed(tag) ? 256 : 128;
        }
        if ((flags & 0xc00) == 0) {
            bits |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        if (composer.shouldExecute((bits & 0x493) != 1170, bits & 1)) {
            long accentColor = ThemeReads.primary(composer);
            TextStyle labelStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
            long textColor;
            // Selected chips use the accent colour for text; others read the secondary colour.
            if (selected) {
                composer.startReplaceGroup(-1735451746);
                composer.endReplaceGroup();
                textColor = accentColor;
            } else {
                composer.startReplaceGroup(-1735450520);
                textColor = ThemeReads.onSurfaceVariant(composer);
                composer.endReplaceGroup();
            }
            FontWeight tone = selected ? FontWeight.Companion.getMedium() : FontWeight.Companion.getNormal();
            Shape source = RoundedShapes.DEFAULT;
            Modifier base = Modifier.Companion;
            Modifier modifier1 = base;
            // A 15% alpha accent fill is appended after the shape clip only when selected;
            // otherwise the plain base is appended.
            Modifier modifierFinal = ClipKt.clip(base, source).then(selected ? ColorBackgrounds.background(modifier1, ColorMath.withAlpha(accentColor, 0.15f), RectangleShapeKt.getRectangleShape()) : modifier1);
            InteractionSourceHolder holder = new InteractionSourceHolder(4);
            // The callback is rebuilt when selected (slot 0x70 reads 32) or onClick (slot 0x1c00
            // reads 2048) changed, since FilterOptionLambda captures both.
            int shapeChanged = ((bits & 0x70) == 32 ? 1 : 0) | ((bits & 0x1c00) == 2048 ? 1 : 0);
            Object callback = composer.rememberedValue();
            if (shapeChanged != 0 || callback == Composer.Companion.getEmpty()) {
                callback = new FilterOptionLambda(selected, onClick, (byte) 1);
                composer.updateRememberedValue(callback);
            }
            // Clickable wraps the tinted modifier, then the tag, then 8 by 2 padding, which
            // therefore sits inside the tap area.
            TextLabel.label(text, ModifierFactory.paddingSymmetric(TestTagKt.testTag(ScopeFactory.clickable(modifierFinal, selected, holder, (Action) callback), tag), 8f, 2f), textColor, null, 0L, tone, null, 0L, null, 0L, 0,
                    false, 0, 0, null, labelStyle, composer, bits & 0xe, 0, 131000);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PollFilterOptionBlock(text, selected, tag, onClick, flags));
        }
    }

    /**
     * Two adjacent chips in a bordered row: the first active when following is false, the second
     * when true; both report to onToggleFilter.
     */
    public static final void pollFilters(boolean following, String noteId, Function1 onToggleFilter, Composer composer, int flags) {
        composer.startRestartGroup(-1053982597);
        int bits;
        // Slots are filled only when the caller left them at zero; pollFooter forwards noteId and
        // onToggleFilter, so only following is computed here in that path.
        if ((flags & 6) == 0) {
            bits = (composer.changed(following) ? 4 : 2) | flags;
        } else {
            bits = flags;
        }
        if ((flags & 0x30) == 0) {
            bits |= composer.changed(noteId) ? 32 : 16;
        }
        if ((flags & 0x180) == 0) {
            bits |= composer.changedInstance(onToggleFilter) ? 256 : 128;
        }
        if (composer.shouldExecute((bits & 0x93) != 146, bits & 1)) {
            Shape source = RoundedShapes.DEFAULT;
            Modifier modifier = ClipKt.clip(Modifier.Companion, source);
            modifier = LayoutModifiers.intrinsicHeight(ModifierFactory.border(modifier, 1.0f, ThemeReads.outlineVariant(composer), source));
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), DefaultsHolder.CENTER_BIAS, composer, 0);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap composeState = composer.getCurrentCompositionLocalMap();
            Modifier modifier1 = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, composeState);
            Integer integer = hashCode;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, integer);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier1);
            String allText = StringResources_androidKt.stringResource(R.string.poll_all, composer, 0);
            boolean notFollowing = !following;
            String allTag = "poll-all-".concat(noteId);
            // filterBits is onToggleFilter's slot, and 256 means it changed; that is the only
            // input both chip callbacks capture.
            int filterBits = bits & 0x380;
            int filterChanged = filterBits == 256 ? 1 : 0;
            Object callback = composer.rememberedValue();
            Object byteStrings = Composer.Companion.getEmpty();
            if (filterChanged != 0 || callback == byteStrings) {
                callback = new FilterCallbackLambda(onToggleFilter, (byte) 4);
                composer.updateRememberedValue(callback);
            }
            // The first chip gets 0 flags because its selected value is derived as !following, so
            // no forwarded change state applies.
            pollFilterOption(allText, notFollowing, allTag, (Action) callback, composer, 0);
            String followingText = StringResources_androidKt.stringResource(R.string.poll_following, composer, 0);
            String followingTag = "poll-following-".concat(noteId);
            int filterChanged2 = filterBits == 256 ? 1 : 0;
            Object callback2 = composer.rememberedValue();
            if (filterChanged2 != 0 || callback2 == byteStrings) {
                callback2 = new FilterCallbackLambda(onToggleFilter, (byte) 5);
                composer.updateRememberedValue(callback2);
            }
            // bits << 3 & 0x70 moves following's slot into pollFilterOption's selected slot, since
            // following is passed through unchanged.
            pollFilterOption(followingText, following, followingTag, (Action) callback2, composer, bits << 3 & 0x70);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PollFiltersBlock((byte) 1, flags, noteId, onToggleFilter, following));
        }
    }
}
