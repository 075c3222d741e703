/*
 * Composables for one list screen. ListHeader shows a list's optional title, a tappable author
 * row, a lock icon for private lists and a member count. ListScreen obtains a ListViewModel,
 * collects its state and lays out a scaffold with top bar, snackbar host and body, then dialogs
 * and, while tipNote holds a note, a tipper sheet. ListMembers hands remembered row content to a
 * lazy column. Each function opens a restart group, builds dirty bits from changed arguments, runs
 * its body only when needed, keeps values in remembered slots and registers a callback that
 * recomposes it with the same arguments.
 */
package unnamed;

import com.melneno.app.R;
import androidx.compose.ui.ComposedModifierKt;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Profile;

import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import unnamed.ThemeReads;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import unnamed.lists.Coordinate;
import unnamed.lists.Defaults;
import unnamed.lists.TipRepository;

public abstract class ListComposablesKt {
    /**
     * Draws the header for coordinate in a column: an optional title, a clickable author row, then
     * the member count. profile may be null; the author label then falls back to a shortened
     * pubkey and the avatar gets no picture.
     */
    public static final void ListHeader(Coordinate coordinate, Profile profile, Function1 onClick, Composer $composer, int $changed) {
        $composer.startRestartGroup(1748135495);
        // Bit 0 carries the force flag from $changed. Each parameter then has three bits from bit
        // 1 up: 4, 32 or 256 when the composer reports a change, and 2, 16 or 128 when it does
        // not.
        int $dirty = $changed | ($composer.changed(coordinate) ? 4 : 2) | ($composer.changed(profile) ? 32 : 16)
                | ($composer.changed(onClick) ? 256 : 128);
        // 0x93 keeps bit 0 and the low 'same' bit of each slot. The body is skipped only when the
        // masked value is exactly 146, meaning all three arguments are unchanged and no force bit
        // is set. If coordinate changed, its slot holds 4 instead of 2, the masked value drops to
        // 144, and the body runs.
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            Modifier modifier = Padding.symmetric(SizeModifier.fillMaxWidth, 16.0F, 8.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer, 0);
            int id = $composer.getCompoundKeyHash();
            CompositionLocalMap contextHolder = $composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialized = ComposedModifierKt.materializeModifier($composer, modifier);
            // Opens the column's layout node. On first composition a new node is created, and
            // after that the existing one is reused. The setters below update the node before its
            // children are emitted, and the last endNode closes it.
            $composer.startReusableNode();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, $composer, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocals, $composer, contextHolder);
            Integer numValueOf = id;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setKeyHash, $composer, numValueOf);
            ProviderRegistry.applyPending($composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, $composer, modifierMaterialized);
            String title = coordinate.title;
            List members = coordinate.members;
            // A blank title such as "  " is treated like a missing one, so no title text is drawn.
            if (title == null || StringsKt.isBlank(title)) {
                title = null;
            }
            // Each branch opens a replace group with its own key, even the empty branch, so
            // gaining or losing a title swaps whole groups.
            if (title == null) {
                $composer.startReplaceGroup(-1614368729);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-1614368728);
                TextViews.text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        ((TypeScale) $composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).bodyStyle, $composer, 0, 0, 131070);
                $composer.endReplaceGroup();
            }
            // Without a loaded profile, the label is Profile.Companion.shortenKey of the list's
            // pubkey.
            String username = profile != null ? profile.getLabel() : Profile.Companion.shortenKey(coordinate.pubkey);
            boolean onClickChanged = ($dirty & 0x380) == 256;
            // Bits 7 to 9 are onClick's slot, and 256 there means it changed. The
            // non-short-circuit | always calls changed(coordinate), so that call's slot is
            // consumed on every pass.
            boolean invalid = $composer.changed(coordinate) | onClickChanged;
            Object clickValue = $composer.rememberedValue();
            // The click callback is rebuilt when coordinate or onClick differs, or when the slot
            // is still empty. Otherwise the remembered instance is reused, so the clickable
            // modifier keeps the same callback object.
            if (invalid || clickValue == Composer.Companion.getEmpty()) {
                clickValue = new BoundCallback(onClick, coordinate, (byte) 12);
                $composer.updateRememberedValue(clickValue);
            }
            ValueProvider2 onAuthorClick = (ValueProvider2) clickValue;
            Modifier emptyModifier = Modifier.Companion;
            // Wraps onAuthorClick in a clickable modifier and tags the row list-author for tests.
            Modifier authorModifier = TestTagKt.testTag(Padding.symmetricDefault(Defaults.clickable(emptyModifier, false, null, null, onAuthorClick, 15), 0.0F, 6.0F, 1), "list-author");
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, $composer, 48);
            int id2 = $composer.getCompoundKeyHash();
            CompositionLocalMap contextHolder2 = $composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialized2 = ComposedModifierKt.materializeModifier($composer, authorModifier);
            // A second node, nested inside the column, holds the author row. It reuses the setter
            // functions fetched for the column and is closed by the first endNode below.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, $composer, rowPolicy);
            ComposeHelpers.set(setLocals, $composer, contextHolder2);
            NodeUpdates.setKeyHash(id2, $composer, setKeyHash, $composer);
            ComposeHelpers.set(setModifier, $composer, modifierMaterialized2);
            ModifierFactory.avatar(profile != null ? profile.picture : null, null, 24.0F, null, $composer, 384, 10);
            Flows.spacer($composer, SizeModifier.width(emptyModifier, 8.0F));
            String byText = Refresher.formatString(R.string.list_by, new Object[]{username}, $composer);
            CompositionLocal typography = TypographyLocals.LOCAL_TYPOGRAPHY;
            TextViews.text(byText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    ((TypeScale) $composer.consume(typography)).labelStyle, $composer, 0, 0, 131070);
            // Only private lists add the spacer and the lock icon, whose content description comes
            // from list_private.
            if (coordinate.isPrivate) {
                $composer.startReplaceGroup(-1701846690);
                Flows.spacer($composer, SizeModifier.width(emptyModifier, 8.0F));
                ThemeReads.icon(SetUtils.lockIcon(), StringResources_androidKt.stringResource(R.string.list_private, $composer, 0),
                        SizeModifier.size(emptyModifier, 16.0F), 0L, $composer, 384, 8);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-1701659295);
                $composer.endReplaceGroup();
            }
            // Closes the row, so the member count that follows is placed in the column below it.
            $composer.endNode();
            // The member count both chooses the plural form and fills the format argument, so
            // three members gives the list_members form for three with 3 filled in.
            String membersText = Refresher.plural(R.plurals.list_members, members.size(), new Object[]{members.size()}, $composer);
            TextStyle captionStyle = ((TypeScale) $composer.consume(typography)).captionStyle;
            // 131070 marks every optional parameter after the text as default. 131066 also clears
            // bit 2, so the mutedText colour passed as the third argument is used.
            TextViews.text(membersText, null, ((ColorPalette) $composer.consume(Durations.LOCAL_COLORS)).mutedText, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, captionStyle, $composer, 0, 0, 131066);
            $composer.endNode();
        } else {
            // Nothing relevant changed, so the group is skipped and its previous output is kept.
            $composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing inside could invalidate this group. Otherwise
        // the callback recomposes ListHeader with the same arguments and $changed.
        ScopeUpdateScope scopeUpdater = $composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope(new RestartCallback(coordinate, profile, onClick, $changed, (byte) 14));
        }
    }

    /**
     * Builds the full list screen. onBack and onEditList go to the top bar, onProfileClick to the
     * top bar and body, and the other callbacks into the remembered ListActions. viewModel is
     * resolved from the current ViewModelStoreOwner unless the defaults group can be skipped.
     */
    public static final void ListScreen(ValueProvider2 onBack, Function1 onProfileClick, Function1 onEditList,
            Function1 onNoteClick, Function1 onReply, Function1 onRepost, Function1 onReact, Function2 onZap,
            Function1 onMediaClick, ListViewModel viewModel, Composer $composer, int $changed) {
        $composer.startRestartGroup(-213780056);
        // The nine callbacks occupy slots from bit 1 to bit 27. 0x10000000 fills viewModel's slot
        // at bit 28 with the 'same' pattern without asking the composer, so viewModel alone never
        // forces the body to run.
        int $dirty = $changed | ($composer.changed(onBack) ? 4 : 2) | ($composer.changed(onProfileClick) ? 32 : 16)
                | ($composer.changed(onEditList) ? 256 : 128) | ($composer.changed(onNoteClick) ? 2048 : 1024)
                | ($composer.changed(onReply) ? 16384 : 8192) | ($composer.changed(onRepost) ? 131072 : 65536)
                | ($composer.changed(onReact) ? 1048576 : 524288) | ($composer.changed(onZap) ? 8388608 : 4194304)
                | ($composer.changed(onMediaClick) ? 67108864 : 33554432) | 0x10000000;
        ListViewModel resolvedViewModel;
        // 0x12492493 keeps bit 0 plus the low bit of all ten slots. 306783378 is 0x12492492, the
        // value seen only when every slot reads 'same' and no force bit is set.
        if ($composer.shouldExecute((0x12492493 & $dirty) != 306783378, $dirty & 1)) {
            $composer.startDefaults();
            ListViewModel currentViewModel;
            // If the caller set bit 0 and the defaults group is still valid, the defaults are
            // skipped and the passed viewModel is kept. Otherwise the view model is looked up
            // again.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                currentViewModel = viewModel;
            } else {
                ViewModelStoreOwner owner = StoreOwners.current($composer);
                // Without a store owner no view model can be obtained, so composition fails here.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = ModelFactories.forOwner(owner, $composer);
                // Owners that supply default creation extras pass them on; all others get
                // CreationExtras.Empty.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                currentViewModel = (ListViewModel) ViewModels.get(Reflection.getOrCreateKotlinClass(ListViewModel.class), owner, factory, extras, $composer);
            }
            $composer.endDefaults();
            MutableValue uiState = FlowStates.collect(currentViewModel.controller.state, $composer);
            Object snackbarValue = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Created once for this slot and reused, so the message display, the event display and
            // the snackbar host share one state.
            if (snackbarValue == empty) {
                snackbarValue = new SnackbarHostState();
                $composer.updateRememberedValue(snackbarValue);
            }
            SnackbarHostState snackbarState = (SnackbarHostState) snackbarValue;
            TopAppBarScrollBehavior scrollBehavior = Widgets.rememberScrollBehavior($composer);
            LazyListState listState = ListScrollStates.remember($composer);
            LazyListState secondListState = ListScrollStates.remember($composer);
            Object tipNoteValue = $composer.rememberedValue();
            // Holds the note whose tippers sheet is open. It starts as null, and null shows no
            // sheet.
            if (tipNoteValue == empty) {
                tipNoteValue = States.mutableOf(null);
                $composer.updateRememberedValue(tipNoteValue);
            }
            MutableValue tipNote = (MutableValue) tipNoteValue;
            UiMessage message = ((ListUiState) uiState.getValue()).message;
            Object handlerValue = $composer.rememberedValue();
            if (handlerValue == empty) {
                // Has no inputs, so it is built once and never replaced.
                handlerValue = new StaticCallback((byte) 29);
                $composer.updateRememberedValue(handlerValue);
            }
            Function1 messageHandler = (Function1) handlerValue;
            ListController controller = currentViewModel.controller;
            boolean controllerChanged = $composer.changed(controller);
            Object clearValue = $composer.rememberedValue();
            // Bound to the current controller and rebuilt when that instance changes, so clearing
            // targets the controller whose state is shown.
            if (controllerChanged || clearValue == empty) {
                clearValue = new NoArgFunctionRef(0, controller, ListController.class, "clearMessage", "clearMessage()V", 0, (byte) 0);
                $composer.updateRememberedValue(clearValue);
            }
            Messages.show(message, snackbarState, messageHandler, (ValueProvider2) clearValue, $composer, 432);
            AlignmentBase.showEvents(currentViewModel.events, snackbarState, $composer, 48);
            Object actionsValue = $composer.rememberedValue();
            // Built only when the slot is empty, with no keys, so it keeps the callbacks and view
            // model from the composition that first filled it.
            if (actionsValue == empty) {
                actionsValue = new ListActions(onNoteClick, onProfileClick, onReply, onRepost, onReact, onZap, onMediaClick,
                        new ViewModelCallback(currentViewModel, (byte) 14), new StateCallback(tipNote, (byte) 7));
                $composer.updateRememberedValue(actionsValue);
            }
            ListActions actions = (ListActions) actionsValue;
            Coordinate coordinate = ((ListUiState) uiState.getValue()).list;
            resolvedViewModel = currentViewModel;
            // The nested scroll connection comes from scrollBehavior, which is also passed to the
            // top bar and body. Top bar, snackbar host and body are remembered composable lambdas
            // with fixed keys.
            Widgets.scaffold(NestedScrollModifierKt.nestedScroll(Modifier.Companion, scrollBehavior.getNestedScrollConnection(), null),
                    ComposableLambdas.remember(1549539692,
                            new TopBarContent(scrollBehavior, coordinate, onProfileClick, onBack, currentViewModel, onEditList, uiState),
                            $composer),
                    null, ComposableLambdas.remember(-1842507026, new SnackbarContent(snackbarState, (byte) 3), $composer), null, 0, 0L,
                    0L, null,
                    ComposableLambdas.remember(-1655420297, new ListBodyContent(coordinate, resolvedViewModel, secondListState,
                            onProfileClick, listState, actions, snackbarState, scrollBehavior, uiState), $composer),
                    $composer, 805309488, 500);
            Dialogs.show(resolvedViewModel.dialogs, $composer, 0);
            Note value = (Note) tipNote.getValue();
            // A null tipNote opens an empty group, and the shared endReplaceGroup below closes
            // whichever group was opened.
            if (value == null) {
                $composer.startReplaceGroup(719264957);
            } else {
                $composer.startReplaceGroup(719264958);
                TipRepository tips = resolvedViewModel.tips;
                boolean tipsChanged = $composer.changed(tips);
                Object tippersValue = $composer.rememberedValue();
                if (tipsChanged || tippersValue == empty) {
                    // A reference to tips.tippers that takes a note and a continuation. It is
                    // rebuilt when the repository instance changes.
                    SuspendFunctionRef tippersRef = new SuspendFunctionRef(2, tips, TipRepository.class, "tippers",
                            "tippers(Lcom/melneno/nostr/model/Note;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0, (byte) 7);
                    $composer.updateRememberedValue(tippersRef);
                    tippersValue = tippersRef;
                }
                Function2 loadTippers = (Function2) tippersValue;
                Object dismissValue = $composer.rememberedValue();
                if (dismissValue == empty) {
                    // Built once around the tipNote holder and passed to the sheet as its dismiss
                    // handler.
                    dismissValue = new StateClearCallback(tipNote, (byte) 13);
                    $composer.updateRememberedValue(dismissValue);
                }
                TipperSheets.show(value, loadTippers, (ValueProvider2) dismissValue, $composer, 384);
            }
            $composer.endReplaceGroup();
        } else {
            $composer.skipToGroupEnd();
            // On skip, the incoming viewModel stands in for the resolved one, so the restart
            // callback still gets a value.
            resolvedViewModel = viewModel;
        }
        ScopeUpdateScope scopeUpdater = $composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope(new ListScreenRestart(onBack, onProfileClick, onEditList, onNoteClick, onReply, onRepost,
                    onReact, onZap, onMediaClick, resolvedViewModel, $changed));
        }
    }

    /**
     * Renders members in a lazy column tagged list-members and scrolled by listState. The row
     * content is one remembered object that holds every other argument.
     */
    public static final void ListMembers(List members, LazyListState listState, boolean isEditable, Function1 onMemberClick,
            Function1 onMemberRemove, Set highlighted, Set following, boolean showActions, Function1 onToggle,
            ValueProvider2 onAdd, Composer $composer, int $changed) {
        $composer.startRestartGroup(-259970647);
        // Uses the same slot layout as above, with ten slots from bit 1. listState is compared
        // with changedInstance, so it is checked by identity.
        int $dirty = $changed | ($composer.changed(members) ? 4 : 2) | ($composer.changedInstance(listState) ? 32 : 16)
                | ($composer.changed(isEditable) ? 256 : 128) | ($composer.changed(onMemberClick) ? 2048 : 1024)
                | ($composer.changed(onMemberRemove) ? 16384 : 8192) | ($composer.changed(highlighted) ? 131072 : 65536)
                | ($composer.changed(following) ? 1048576 : 524288) | ($composer.changed(showActions) ? 8388608 : 4194304)
                | ($composer.changed(onToggle) ? 67108864 : 33554432) | ($composer.changed(onAdd) ? 536870912 : 268435456);
        if ($composer.shouldExecute(($dirty & 0x12492493) != 306783378, $dirty & 1)) {
            Modifier modifier = TestTagKt.testTag(SizeModifier.fillMaxSize, "list-members");
            // Rebuilt when any captured argument changes. Six checks read dirty bits, for example
            // 0x380 equal to 256 for isEditable. Three call changed directly, for highlighted,
            // members and following. listState is not checked because the content does not hold
            // it.
            boolean invalid = ($dirty & 0x1c00000) == 8388608 | $composer.changed(highlighted) | (0x70000000 & $dirty) == 536870912
                    | $composer.changed(members) | ($dirty & 0x1c00) == 2048 | $composer.changed(following)
                    | (0xe000000 & $dirty) == 67108864 | ($dirty & 0x380) == 256 | (0xe000 & $dirty) == 16384;
            Object content = $composer.rememberedValue();
            if (invalid || content == Composer.Companion.getEmpty()) {
                ListMembersContent membersContent = new ListMembersContent(highlighted, members, showActions, onAdd, onMemberClick,
                        following, onToggle, isEditable, onMemberRemove);
                $composer.updateRememberedValue(membersContent);
                content = membersContent;
            }
            // $dirty & 0x70 passes listState's slot bits on to the lazy column.
            Widgets.lazyColumn($dirty & 0x70 | 6, 508, null, null, null, null, (Function1) content, $composer, listState, modifier,
                    null, false, false);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdater = $composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope(new ListMembersRestart(members, listState, isEditable, onMemberClick, onMemberRemove,
                    highlighted, following, showActions, onToggle, onAdd, $changed));
        }
    }
}
