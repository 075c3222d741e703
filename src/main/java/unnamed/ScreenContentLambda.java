/*
 * Bundles up to three captured values with a case number, so that one two-argument callback can
 * render many different screen fragments. invoke switches on caseId and casts the three slots to
 * the types that case expects. It then either builds layout nodes on the composer itself or hands
 * the slots to another rendering function along with a fixed flag value. The composer arrives as
 * the first argument and an Integer of change flags as the second. The branches that build nodes
 * always follow one order: check the flags, open a node, set its policy, local map, hash and
 * modifier, emit the children, then close the node.
 */
package unnamed;

import android.content.Context;

import com.melneno.nostr.model.LightningInvoice;
import com.melneno.nostr.model.Profile;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.collections.CollectionsKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.UriHandler;
import unnamed.SizeModifier;
import androidx.compose.material3.BadgeKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.CompositionLocalMap;
import unnamed.TextViews;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.material3.ButtonKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import unnamed.ComposeHelpers;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.window.DialogProperties;
import androidx.lifecycle.Lifecycle;
import kotlin.Function;
import unnamed.ScreenContentTypes.ClickableAction;
import unnamed.ScreenContentTypes.SuspendingTask;
import unnamed.shell.ProfileHandler;
import androidx.compose.material3.SnackbarHostState;

/**
 * Every branch returns the shared unit value ec7.a, so the result carries no information beyond
 * completion.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the branch in invoke: values 0 to 28 have their own case, and any other value falls
     * to default, which reads the slots as an ExistingKey, a String and a SetupViewModel.
     */
    public final byte caseId;
    public final Object capturedA;
    public final Object capturedB;
    public final Object capturedC;

    /**
     * Puts state in capturedC and the function in capturedA, so the cases that read their MutableState from
     * capturedC work whichever constructor built the object.
     */
    public ScreenContentLambda(MutableState state, Function function, Object value, byte caseId) {
        this.caseId = caseId;
        this.capturedC = state;
        this.capturedA = function;
        this.capturedB = value;
    }

    /**
     * Keeps the state argument in capturedC as well, with first in capturedA and second in
     * capturedB.
     */
    public ScreenContentLambda(Object first, MutableState state, Object second, byte caseId) {
        this.caseId = caseId;
        this.capturedA = first;
        this.capturedC = state;
        this.capturedB = second;
    }

    /**
     * flags is accepted but never stored; only the three values and caseId are kept.
     */
    public ScreenContentLambda(Object first, Object second, Object third, int flags, byte caseId) {
        this.caseId = caseId;
        this.capturedA = first;
        this.capturedB = second;
        this.capturedC = third;
    }

    public ScreenContentLambda(Object first, Object second, Object third, byte caseId) {
        this.caseId = caseId;
        this.capturedA = first;
        this.capturedB = second;
        this.capturedC = third;
    }

    /**
     * If a caseId is paired with slots of other types, the casts in its branch throw
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        byte caseIndex = this.caseId;
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        // Marker that composer.K returns for a slot with nothing stored yet; every remember step
        // below compares against it.
        Object empty = Composer.Companion.getEmpty();
        Modifier noOpModifier = Modifier.Companion;
        // Never reassigned, so each later `cond ? true : forced` reduces to cond.
        boolean forced = false;
        Unit unit = Unit.INSTANCE;
        Object capturedC = this.capturedC;
        Object capturedB = this.capturedB;
        Object capturedA = this.capturedA;
        switch (caseIndex) {
            case 0: {
                FeedViewModel2 viewModel = (FeedViewModel2) capturedA;
                FocusRequester focusRequester = (FocusRequester) capturedB;
                State state = (MutableState) capturedC;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) changedObj;
                // Content is built only when composer.N agrees, given the low flag bit and whether
                // the two low bits differ from 2. changedObj 2 passes (0, false) and 3 passes (1,
                // true). Otherwise the else branch calls composer.Q instead of building anything.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int hash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, noOpModifier);
                    // Opens the column node: when composer.S is set, the node comes from
                    // nodeFactory, otherwise j0 is called. The four setters must come after this
                    // step, and a later composer.p(true) closes the node.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeHelpers.set(setPolicy, composer, columnPolicy);
                    Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeHelpers.set(setLocalMap, composer, localMap);
                    Integer boxedHash = hash;
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeHelpers.set(setHash, composer, boxedHash);
                    ComposeHelpers.initNode(composer);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeHelpers.set(setModifier, composer, columnModifier);
                    Modifier fillWidth = SizeModifier.fillMaxWidth;
                    // The row holding the search field takes fill width, then pp2.L, then padding
                    // values 8.0 and 8.0.
                    Modifier paddedRow = pp2.D(pp2.P(fillWidth, pp2.L), 8.0F, 8.0F);
                    Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 48);
                    int rowHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, paddedRow);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(setPolicy, composer, rowPolicy);
                    ComposeHelpers.set(setLocalMap, composer, rowLocalMap);
                    ComposeHelpers.setKeyHash(rowHash, composer, setHash, composer);
                    ComposeHelpers.set(setModifier, composer, rowModifier);
                    // The field text is the query of the FeedState currently held in state.
                    String query = ((FeedState) state.getValue()).query;
                    SearchViewModel searchViewModel = viewModel.c;
                    // The query callback is bound to viewModel.c. It is rebuilt only when
                    // composer.h reports that this view model changed or the slot is still empty,
                    // so recompositions otherwise reuse one instance.
                    boolean searchChanged = composer.changedInstance(searchViewModel);
                    Object onQueryChange = composer.rememberedValue();
                    if (searchChanged || onQueryChange == empty) {
                        onQueryChange = new SearchQueryReference(1, searchViewModel, SearchViewModel.class, "onQueryChange",
                                "onQueryChange(Ljava/lang/String;)V", 0, (byte) 20);
                        composer.updateRememberedValue(onQueryChange);
                    }
                    FunctionReferenceImpl queryFunction = (FunctionReferenceImpl) onQueryChange;
                    KeyboardOptions keyboardOptions = ComposeValues.keyboardOptions(0, 3, 119);
                    // Same remember rule for the search action: a new zx5 over viewModel (case 1)
                    // is made only on change or first use.
                    boolean viewModelChanged = composer.changedInstance(viewModel);
                    Object onSearch = composer.rememberedValue();
                    if (viewModelChanged || onSearch == empty) {
                        onSearch = new zx5(viewModel, (byte) 1);
                        composer.updateRememberedValue(onSearch);
                    }
                    Function1 searchCallback = (Function1) onSearch;
                    KeyboardActions keyboardActions = new KeyboardActions(null, null, null, null, searchCallback, null);
                    // Attaches focusRequester to the full-width modifier and tags it
                    // "search-field".
                    Modifier fieldModifier = TestTagKt.testTag(FocusRequesterModifierKt.focusRequester(fillWidth, focusRequester), "search-field");
                    CornerBasedShape colors = ((Shapes) composer.consume(ShapesKt.getLocalShapes())).getMedium();
                    // The lambda slot passed through qp2.I is a UiActionLambda over viewModel and
                    // state with case 7. The trailing integers are fixed flag values passed
                    // through as given.
                    a02.d(query, (Function1) queryFunction, fieldModifier, false, null, null, vi0.q, vi0.r,
                            ComposableLambdaKt.rememberComposableLambda(-128049995, true, new UiActionLambda(viewModel, state, (byte) 7), composer, 54), null, null, false,
                            null, keyboardOptions, keyboardActions, true, 0, 0, colors, null, composer, 918552576, 12779520,
                            6061176);
                    // Two nodes were opened, so there are two closes: this one ends the row, and
                    // the one after k37.g ends the column.
                    composer.endNode();
                    k37.g(0, composer);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                PaddingValues padding = (PaddingValues) capturedA;
                SettingsPage page = (SettingsPage) capturedB;
                ComposableLambdaImpl content = (ComposableLambdaImpl) capturedC;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) changedObj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Modifier chain: padding from the PaddingValues, then 16.0, then SizeModifier.fillMaxSize, then af.I with
                    // af.H(composer) and true. The tag appends page.o, so a page whose o is 3 is
                    // tagged "settings-page-3".
                    Modifier pageModifier = TestTagKt.testTag(af.I(pp2.C(PaddingKt.padding(noOpModifier, padding), 16.0F).then(SizeModifier.fillMaxSize), ScrollKt.rememberScrollState(0, composer, 0, 1), true), "settings-page-" + page.o);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int hash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, pageModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    Integer boxedHash = hash;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedHash);
                    ComposeHelpers.initNode(composer);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, columnModifier);
                    // content draws inside the column, receiving ColumnScopeInstance.INSTANCE, the composer and the flag
                    // value 6.
                    Integer changed = 6;
                    content.invoke(ColumnScopeInstance.INSTANCE, composer, changed);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                MutableState state = (MutableState) capturedC;
                Function2 callback = (Function2) capturedA;
                Function0 action = (Function0) capturedB;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) changedObj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Uses a non-short-circuit | so that composer.f runs for all three inputs on
                    // every pass, not only until the first change is found.
                    boolean changed = composer.changed(state) | composer.changed(callback) | composer.changed(action);
                    Object onClick = composer.rememberedValue();
                    if (changed || onClick == empty) {
                        // SuspendingTask case 0 captures callback, state and action. The button
                        // carrying it is tagged "show-key-confirm" and shows af.f.
                        onClick = new SuspendingTask(callback, state, action, (byte) 0);
                        composer.updateRememberedValue(onClick);
                    }
                    ButtonKt.TextButton((Function0) onClick, TestTagKt.testTag(noOpModifier, "show-key-confirm"), false, null, null, null, null, null, null, af.f, composer,
                            805306416, 508);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                String value = (String) capturedA;
                Context context = (Context) capturedB;
                String label = (String) capturedC;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) changedObj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // When value is null, no copy button appears. Both branches still open a group
                    // with their own key through W and close it with p(false).
                    if (value != null) {
                        composer.startReplaceGroup(986380892);
                        boolean changed = composer.changedInstance(context) | composer.changed(value) | composer.changed(label);
                        Object onClick = composer.rememberedValue();
                        // x5 over context, value and label is rebuilt when any of the three
                        // changes. The button is tagged "settings-copy-npub" and shows af.c.
                        if (changed || onClick == empty) {
                            onClick = new x5(context, value, label, (byte) 0);
                            composer.updateRememberedValue(onClick);
                        }
                        IconButtonKt.IconButton((Function0) onClick, TestTagKt.testTag(noOpModifier, "settings-copy-npub"), false, null, null, null, af.c, composer,
                                1572912, 60);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(986712437);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Account account = (Account) capturedA;
                Function1 callback = (Function1) capturedB;
                Function0 action = (Function0) capturedC;
                Composer composer = (Composer) composerObj;
                // Delegating cases hand their slots unchanged to another function, along with a
                // fixed flag value from o02.G; here that value is o02.G(1).
                AccountSwitcherSheet.h(account, callback, action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 5:
                RoomInviteRow.a((ProfileHandler) capturedA, (Function0) capturedB, (Function0) capturedC, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 6:
                // Passes o02.G(385) rather than o02.G(1); these constants are passed as given.
                lb3.d((Function0) capturedA, (DialogProperties) capturedB, (ComposableLambdaImpl) capturedC, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(385));
                return unit;
            case 7: {
                Modifier modifier = (Modifier) capturedA;
                MutableState state = (MutableState) capturedC;
                ComposableLambdaImpl content = (ComposableLambdaImpl) capturedB;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) changedObj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Object remembered = composer.rememberedValue();
                    // Only the empty marker is checked here, with no change test. The Value over
                    // state is created once and kept, even if a later invocation captures a
                    // different state.
                    if (remembered == empty) {
                        remembered = new Value(state, (byte) 1);
                        composer.updateRememberedValue(remembered);
                    }
                    // The box modifier combines the given modifier with the remembered callback,
                    // and the measure policy comes from z7.q and true.
                    Modifier boxModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(modifier, (Function1) remembered);
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
                    int hash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    Integer boxedHash = hash;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedHash);
                    ComposeHelpers.initNode(composer);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                    // wv1.v draws content with the argument true; unlike the other node-building
                    // cases, this one has no separate composer.p(true) after it.
                    wv1.v(0, content, composer, true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8:
                ItemRenderer.a((Function1) capturedA, (Modifier) capturedB, (Function1) capturedC, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 9:
                ErrorMessages.c((xw6) capturedA, (Function1) capturedB, (Modifier) capturedC, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 10: {
                Function0 action = (Function0) capturedA;
                MutableState state = (MutableState) capturedC;
                String text = (String) capturedB;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) changedObj;
                if (composer.shouldExecute((intValue & 3) != 2 ? true : forced, intValue & 1)) {
                    // wn.b receives e11.c first, then a ClickableAction over action (case 1) and a
                    // SaveAttachmentAction over state and text as its lambda slots.
                    wn.b(e11.c, null, ComposableLambdaKt.rememberComposableLambda(1687811955, true, new ClickableAction(action, (byte) 1), composer, 54),
                            ComposableLambdaKt.rememberComposableLambda(1580705450, true, new SaveAttachmentAction(state, text), composer, 54), 0.0F, null, null, composer,
                            3462, 242);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11:
                BadgeKt.BadgedBox((Function3) capturedA, (Modifier) capturedB, (Function3) capturedC, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(391), 2);
                return unit;
            case 12: {
                Function1 callback = (Function1) capturedA;
                MutableState state = (MutableState) capturedC;
                Function0 action = (Function0) capturedB;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) changedObj;
                if (composer.shouldExecute((intValue & 3) != 2 ? true : forced, intValue & 1)) {
                    // The first slot is a ComposeLambda2 over callback and state (case 11), and
                    // the third is a ClickableAction over action (case 2).
                    wn.b(ComposableLambdaKt.rememberComposableLambda(-79634396, true, new ComposeLambda2(callback, state, (byte) 11), composer, 54), null,
                            ComposableLambdaKt.rememberComposableLambda(-947561758, true, new ClickableAction(action, (byte) 2), composer, 54), null, 0.0F, null, null,
                            composer, 390, 250);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13:
                ItemRenderer.e((Function0) capturedA, (Function0) capturedB, (mp0) capturedC, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 14:
                CommonCompositionLocals.a((Owner) capturedA, (UriHandler) capturedB, (ComposableLambdaImpl) capturedC, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 15:
                // Compose foundation's restart of its private CoreTextFieldRootBox (modifier,
                // selection manager, content): only CoreTextField composes it.
                throw new IllegalStateException("CoreTextFieldRootBox: private to Compose foundation's CoreTextField, which alone composes it; no creator selects kind 15");
            case 16:
                lb3.f((rb1) capturedA, (SnackbarHostState) capturedB, (ib1) capturedC, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(49));
                return unit;
            case 17: {
                RelayListState relayListState = (RelayListState) capturedA;
                Function1 callback = (Function1) capturedB;
                MutableState state = (MutableState) capturedC;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) changedObj;
                if (composer.shouldExecute((intValue & 3) != 2 ? true : forced, intValue & 1)) {
                    // Only relayListState and callback are tested for change before SuspendingTask
                    // case 11 is rebuilt; state is captured but not compared.
                    boolean changed = composer.changedInstance(relayListState) | composer.changed(callback);
                    Object onClick = composer.rememberedValue();
                    if (changed || onClick == empty) {
                        onClick = new SuspendingTask((byte) 11, relayListState, callback, state, false);
                        composer.updateRememberedValue(onClick);
                    }
                    // Tagged "dm-hint-add", with af.i as the button content.
                    ButtonKt.TextButton((Function0) onClick, TestTagKt.testTag(noOpModifier, "dm-hint-add"), false, null, null, null, null, null, null, af.i, composer,
                            805306416, 508);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                RelayListState relayListState = (RelayListState) capturedA;
                Function2 onReplace = (Function2) capturedB;
                MutableState state = (MutableState) capturedC;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) changedObj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int hash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, noOpModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    Integer boxedHash = hash;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedHash);
                    ComposeHelpers.initNode(composer);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, columnModifier);
                    // The loop runs inside group 65188500, which p(false) closes before p(true)
                    // ends the column.
                    composer.startReplaceGroup(65188500);
                    // Makes one button per entry of relayListState.a, each entry cast to String.
                    // index starts at 0 and feeds the tag, so the third hint is tagged
                    // "dm-hint-replace-2".
                    Iterator it = relayListState.a.iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int nextIndex = index + 1;
                        // index turns negative only after int overflow; in that case vi0.u0 is
                        // called and the loop ends by throwing.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        String hint = (String) next;
                        // Each hint remembers its own SuspendingTask (case 10) with onReplace,
                        // hint and state. A different hint string at the same position rebuilds
                        // it, and the button shows the hint through PlainTextLabel.
                        boolean changed = composer.changed(onReplace) | composer.changed(hint);
                        Object onClick = composer.rememberedValue();
                        if (changed || onClick == empty) {
                            onClick = new SuspendingTask((byte) 10, onReplace, hint, state, false);
                            composer.updateRememberedValue(onClick);
                        }
                        ButtonKt.TextButton((Function0) onClick, TestTagKt.testTag(noOpModifier, "dm-hint-replace-" + index), false, null, null, null, null, null, null,
                                (Function3) ComposableLambdaKt.rememberComposableLambda(239191712, true, new PlainTextLabel(hint, (byte) 1), composer, 54), composer, 805306368, 508);
                        index = nextIndex;
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19:
                ck.m((List) capturedA, (Function0) capturedB, (Modifier) capturedC, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 20: {
                String label = (String) capturedA;
                Function0 action = (Function0) capturedB;
                String detail = (String) capturedC;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) changedObj;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The row is padded 16.0 and 8.0 and uses z7.A alignment with flag 48.
                    Modifier paddedRow = pp2.D(noOpModifier, 16.0F, 8.0F);
                    Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 48);
                    int hash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, paddedRow);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    Integer boxedHash = hash;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedHash);
                    ComposeHelpers.initNode(composer);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, rowModifier);
                    ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                    // The label is always drawn, in style m from the ka7 read through ma7.a.
                    TextViews.text(label, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            ((Typography) composer.consume(typographyLocal)).getLabelLarge(), composer, 0, 0, 131070);
                    // action is never invoked here; it only decides whether the separator and
                    // detail follow. With label "Name" and a non-null action, the row reads "Name
                    // · " followed by detail.
                    if (action != null) {
                        composer.startReplaceGroup(-1807541319);
                        TextViews.text(" \u00b7 ", null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((Typography) composer.consume(typographyLocal)).getLabelLarge(), composer, 6, 0, 131070);
                        TextStyle bodyStyle = ((Typography) composer.consume(typographyLocal)).getLabelLarge();
                        // detail takes color field a from lj0.a, whereas label and separator pass
                        // 0L for that argument.
                        TextViews.text(detail, null, ThemeReads.primary(composer), null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, bodyStyle, composer, 0, 0, 131066);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1807344314);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                s32 target = (s32) capturedA;
                Profile profile = (Profile) capturedB;
                MutableState state = (MutableState) capturedC;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) changedObj;
                if (composer.shouldExecute((intValue & 3) != 2 ? true : forced, intValue & 1)) {
                    // Change is tested with composer.h on target and profile. SuspendingTask case
                    // 13 also captures state. The button is tagged "follows-unfollow-confirm" and
                    // shows d70.f.
                    boolean changed = composer.changedInstance(target) | composer.changedInstance(profile);
                    Object onClick = composer.rememberedValue();
                    if (changed || onClick == empty) {
                        onClick = new SuspendingTask((byte) 13, target, profile, state, false);
                        composer.updateRememberedValue(onClick);
                    }
                    ButtonKt.TextButton((Function0) onClick, TestTagKt.testTag(noOpModifier, "follows-unfollow-confirm"), false, null, null, null, null, null, null, d70.f,
                            composer, 805306416, 508);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 22:
                ItemRenderer.k((Function0) capturedA, (Function1) capturedB, (s32) capturedC, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 23:
                sr0.g((LightningInvoice) capturedA, (Modifier) capturedB, (Function0) capturedC, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(49));
                return unit;
            case 24:
                l22.f((Lifecycle.Event) capturedA, (StateSource2) capturedB, (Function0) capturedC, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            case 25: {
                MutableState state = (MutableState) capturedC;
                Function0 action = (Function0) capturedA;
                AddressViewModel addressViewModel = (AddressViewModel) capturedB;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) changedObj;
                if (composer.shouldExecute((intValue & 3) != 2 ? true : forced, intValue & 1)) {
                    // wn.b slots: a ScreenLambda over state (case 14), a ClickableAction over
                    // action (case 13), and a SetupFlowLambda over addressViewModel and state
                    // (case 1).
                    wn.b(ComposableLambdaKt.rememberComposableLambda(-2097479514, true, new ScreenLambda(state, (byte) 14), composer, 54), null,
                            ComposableLambdaKt.rememberComposableLambda(-1527207708, true, new ClickableAction(action, (byte) 13), composer, 54),
                            ComposableLambdaKt.rememberComposableLambda(267769435, true, new SetupFlowLambda(addressViewModel, state, (byte) 1), composer, 54), 0.0F, null,
                            null, composer, 3462, 242);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 26:
                f53.a((FeedRequest) capturedA, (Profile) capturedB, (Function1) capturedC, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 27:
                pp2.c((String) capturedA, (Function1) capturedB, (Function0) capturedC, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 28:
                yi5.i((j66) capturedA, (String) capturedB, (SetupViewModel) capturedC, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            default:
                // Covers every caseId from 29 up and any negative byte, not just one leftover
                // value.
                yi5.k((ExistingKey) capturedA, (String) capturedB, (SetupViewModel) capturedC, (Composer) composerObj,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
