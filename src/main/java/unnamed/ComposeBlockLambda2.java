/*
 * Runs one of eighteen small behaviors chosen by the kind byte, with state holding the captured
 * object that each branch casts to its own type. Most branches are composable bodies: they take a
 * Composer and a change-flags int in arg2 and arg3, skip when shouldExecute declines, and
 * otherwise emit text or a row, returning Unit. Kinds 3 and 15 measure a child and return a layout
 * result. Kinds 5 and 16 apply a text selection and return whether it was handled. Kinds 13 and 17
 * return a Modifier, and the rest forward to a captured callback.
 */
package unnamed;

import com.melneno.app.R;

import java.util.Collections;
import java.util.Map;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.text.HandleState;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;
import kotlin.collections.EmptyMap;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.unit.Density;
import java.lang.Object;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

// Composable and callback lambdas, selected by kind.
public final class ComposeBlockLambda2 implements Function3 {

    /**
     * Captured object for the selected branch; its runtime type must match the branch's cast, or
     * the first cast throws ClassCastException.
     */
    public final Object state;
    /**
     * Branch selector: 0 through 17 pick explicit cases, and any other value falls to the
     * tip-button branch.
     */
    public final byte kind;

    /**
     * Stores both values as given; nothing checks that kind fits the type of obj.
     */
    public ComposeBlockLambda2(Object obj, byte b) {
        this.kind = b;
        this.state = obj;
    }

    /**
     * Each branch reads only the arguments it needs, so unused ones may be anything. Composable
     * branches expect arg2 to be a Composer and arg3 an Integer of change flags; a null arg3
     * throws NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        byte b = kind;
        // Shared defaults: baseModifier starts the modifier chains in kinds 2 and 12, empty is the
        // sentinel that marks an unset remembered slot, and handled is the result that kinds 5 and
        // 16 clear when they reject a selection.
        Modifier baseModifier = Modifier.Companion;
        Object empty = Composer.Companion.getEmpty();
        boolean handled = true;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                {
                    Integer labelRes = (Integer) this.state;
                    Composer composer = (Composer) arg2;
                    int changed = (Integer) arg3;
                    // The skip test passes the low flag bit and whether the bits under 0x11 differ
                    // from 16. For changed = 16 the masked value is 16, so the second argument is
                    // false; changed = 17 gives 17, so it is true. When execution is declined,
                    // skipToGroupEnd keeps the earlier output.
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        String text = StringResources_androidKt.stringResource(labelRes, composer, 0);
                        // Typography and muted color are read from values provided in the
                        // composition, not fixed here.
                        TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                        long color = ((DimensionState) composer.consume(DimensionKey.LOCAL_COLORS)).mutedColor;
                        TextViews.text(text, TestTagKt.testTag(ErrorMessages.padding(SizeModifier.INSTANCE, 16.0F), "follows-end"), color, null, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, style, composer, 48, 0, 131064);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    ProfileActions profileActions = (ProfileActions) this.state;
                    Composer composer = (Composer) arg2;
                    int changed = (Integer) arg3;
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        ListsTarget target = profileActions.target;
                        // The empty-lists message depends on whether the current user equals the
                        // list owner; equals is called on currentUser, so a null currentUser
                        // throws NullPointerException.
                        String text = StringResources_androidKt.stringResource(target.currentUser.equals(target.listOwner) ? R.string.lists_empty_own : R.string.lists_empty_other, composer, 0);
                        TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge();
                        long color = ((DimensionState) composer.consume(DimensionKey.LOCAL_COLORS)).mutedColor;
                        TextViews.text(text, TestTagKt.testTag(ErrorMessages.padding(SizeModifier.INSTANCE, 24.0F), "lists-empty"), color, null, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, style, composer, 48, 0, 131064);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    SearchScreenState screen = (SearchScreenState) this.state;
                    Composer composer = (Composer) arg2;
                    int changed = (Integer) arg3;
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        Modifier padded = ErrorMessages.paddingWithDefaults(SizeModifier.INSTANCE, 16.0F, 0.0F, 4.0F, 0.0F, 10);
                        Alignment.Vertical alignment = DefaultsHolder.CENTER;
                        MeasurePolicy policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 48);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                        // Emits a layout node. A new node is created only while the composer is
                        // inserting; otherwise the existing node is reused. The setters below then
                        // update its measure policy, locals, key hash and modifier before children
                        // are added, and end(true) at the bottom closes this node, so the two
                        // calls must stay paired.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                        Integer hash = keyHash;
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hash);
                        ComposeHelpers.initNode(composer);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                        String title = StringResources_androidKt.stringResource(R.string.search_recent_title, composer, 0);
                        TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
                        // The title gets weight 1.0 with fill set, so it takes the row's leftover
                        // width and pushes the clear button to the end.
                        TextViews.text(title, new LayoutWeightElement(1.0F, true), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style,
                                composer, 0, 0, 131068);
                        SearchViewModel viewModel = screen.viewModel;
                        boolean viewModelChanged = composer.changedInstance(viewModel);
                        // The clear action is a method reference to clearRecent on the view model.
                        // It is remembered and rebuilt only when the view model instance changes
                        // or the slot is still empty, so the icon button gets the same callback
                        // across recompositions.
                        Object clearAction = composer.rememberedValue();
                        if (viewModelChanged || clearAction == empty) {
                            clearAction = new MethodRef(0, viewModel, SearchViewModel.class, "clearRecent", "clearRecent()V", 0, (byte) 9);
                            composer.updateRememberedValue(clearAction);
                        }
                        IconButtons.iconButton((Function0) (CallableRef) clearAction, TestTagKt.testTag(baseModifier, "search-recent-clear"), false, null, null, null, ComposeUiHelpers.CLEAR_BUTTON_CONTENT, composer,
                                805306416, 508);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    MeasuredTextState textState = (MeasuredTextState) this.state;
                    MeasureScope scope = (MeasureScope) arg1;
                    Measurable measurable = (Measurable) arg2;
                    Constraints constraints = (Constraints) arg3;
                    float minHeight = ((Dp) textState.minHeight.getValue()).getValue();
                    int heightPx = scope.roundToPx(minHeight);
                    // The child's width may range from 0 to unbounded. heightPx is passed as the
                    // next bound, and the last bound is also heightPx, which fixes the height,
                    // unless minHeight equals 0, in which case it is Integer.MAX_VALUE. The result
                    // is then clamped into the incoming constraints. For example, a minHeight that
                    // rounds to 96 px passes 96 and 96.
                    Placeable placeable = measurable.measure(ConstraintMath.constrain(constraints.value, ConstraintMath.create(0, Integer.MAX_VALUE, heightPx, Dp.isSame(minHeight, 0.0F) ? Integer.MAX_VALUE : heightPx)));
                    int width = placeable.width;
                    int height = placeable.height;
                    // The layout reports exactly the measured child size and no alignment lines;
                    // placing the child is delegated to PlacementBlock.
                    PlacementBlock place = new PlacementBlock(placeable, (byte) 4);
                    return scope.layout(width, height, EmptyMap.INSTANCE, place);
                }
            case 4:
                {
                    LambdaDispatcher dispatcher = (LambdaDispatcher) this.state;
                    Throwable error = (Throwable) arg1;
                    // Forwards the throwable unchanged; a null arg1 is passed on as null.
                    dispatcher.invoke(error);
                    return unit;
                }
            case 5:
                {
                    TextFieldNode node = (TextFieldNode) this.state;
                    int start = (Integer) arg1;
                    int end = (Integer) arg2;
                    boolean original = (Boolean) arg3;
                    // When the offsets are in transformed coordinates (original is false), both
                    // ends are mapped back through the offset mapping first, so every check below
                    // works on original-text offsets.
                    if (!original) {
                        start = node.offsetMapping.transformedToOriginal(start);
                    }
                    if (!original) {
                        end = node.offsetMapping.transformedToOriginal(end);
                    }
                    if (node.enabled) {
                        // The current selection is packed into one long, with the start in the
                        // upper 32 bits and the end in the lower 32. For (2L << 32) | 5 the start
                        // is 2 and the end is 5, so a request for 2..5 changes nothing and returns
                        // false.
                        long selection = node.value.selection;
                        int rangeZero = TextRangeDefaults.ZERO;
                        if (start != (int) (selection >> 32) || end != (int) (selection & 0xffffffffL)) {
                            int min = Math.min(start, end);
                            HandleState none = HandleState.None;
                            // Both offsets must lie in 0..text length inclusive. For a 4-character
                            // text, 0..4 is accepted; 5 is rejected, which hides the handles and
                            // returns false.
                            if (min >= 0 && Math.max(start, end) <= node.value.annotatedText.text.length()) {
                                // A non-empty range given in transformed coordinates enters
                                // selecting mode; a collapsed range, or one given in original
                                // offsets, hides the handles instead. Either way the new range is
                                // sent through onValueChange with the same annotated text.
                                if (!original && start != end) {
                                    node.state.setSelecting(true);
                                } else {
                                    TextFieldState fieldState = node.state;
                                    fieldState.setShowHandles(false);
                                    fieldState.setHandleState(none);
                                }
                                node.callbacks.onValueChange.invoke(new TextFieldValue(node.value.annotatedText, TextRangeKt.TextRange(start, end), null));
                            } else {
                                TextFieldState fieldState = node.state;
                                fieldState.setShowHandles(false);
                                fieldState.setHandleState(none);
                                handled = false;
                            }
                        } else {
                            handled = false;
                        }
                    } else {
                        // A disabled node never changes the selection and reports false.
                        handled = false;
                    }
                    return handled;
                }
            case 6:
                {
                    DiscoverState discover = (DiscoverState) this.state;
                    Composer composer = (Composer) arg2;
                    int changed = (Integer) arg3;
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // The button label switches to the all-followed text once
                        // discover.allFollowed is set.
                        TextViews.text(StringResources_androidKt.stringResource(discover.allFollowed ? R.string.discover_all_followed : R.string.discover_follow_all, composer, 0), null, 0L,
                                null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    // Passes the key and index straight through; index is a boxed Integer, so it
                    // may be null.
                    Callback2 callback = (Callback2) this.state;
                    String key = (String) arg1;
                    Integer index = (Integer) arg2;
                    callback.invoke(key, index);
                    return unit;
                }
            case 8:
                {
                    KeyHandler handler = (KeyHandler) this.state;
                    FetchRequest request = (FetchRequest) arg1;
                    FetchScope scope = (FetchScope) arg2;
                    FetchStart start = (FetchStart) arg3;
                    // Returns whatever SharedHelpers.dispatch returns for the handler's two parts
                    // and the three fetch arguments.
                    return SharedHelpers.dispatch(handler.primary, handler.secondary, request, scope, start);
                }
            case 9:
                {
                    PersonalState userState = (PersonalState) this.state;
                    Composer composer = (Composer) arg2;
                    int changed = (Integer) arg3;
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // The two branches sit in replace groups with distinct keys. Switching
                        // between the progress label and the button therefore swaps the group's
                        // contents instead of reusing the other branch's slots.
                        if (userState.loading) {
                            composer.startReplaceGroup(1351198702);
                            ActionHelper.progressLabel(StringResources_androidKt.stringResource(R.string.setup_checking, composer, 0), composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1351200796);
                            TextViews.text(StringResources_androidKt.stringResource(userState.retry ? R.string.setup_try_again : R.string.setup_personal_load, composer, 0), null, 0L,
                                    null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 10:
                {
                    AddressSetupState addressState = (AddressSetupState) this.state;
                    Composer composer = (Composer) arg2;
                    int changed = (Integer) arg3;
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // Both branches use the same publish string; only a progress label versus
                        // plain text differs.
                        if (addressState.publishing) {
                            composer.startReplaceGroup(1800697306);
                            ActionHelper.progressLabel(StringResources_androidKt.stringResource(R.string.setup_address_publish, composer, 0), composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1800699317);
                            TextViews.text(StringResources_androidKt.stringResource(R.string.setup_address_publish, composer, 0), null, 0L, null, 0L, null, null, 0L, null,
                                    0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 11:
                {
                    WatcherSetupState watcherState = (WatcherSetupState) this.state;
                    Composer composer = (Composer) arg2;
                    int changed = (Integer) arg3;
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // checking takes precedence over loading, and retry only picks the button
                        // text when neither is set.
                        if (watcherState.checking) {
                            composer.startReplaceGroup(428611387);
                            ActionHelper.progressLabel(StringResources_androidKt.stringResource(R.string.setup_checking, composer, 0), composer, 0);
                            composer.endReplaceGroup();
                        } else if (watcherState.loading) {
                            composer.startReplaceGroup(428613914);
                            ActionHelper.progressLabel(StringResources_androidKt.stringResource(R.string.state_loading, composer, 0), composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(428616200);
                            TextViews.text(StringResources_androidKt.stringResource(watcherState.retry ? R.string.setup_try_again : R.string.setup_load_watcher, composer, 0), null, 0L,
                                    null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 12:
                {
                    LabelSource source = (LabelSource) this.state;
                    Composer composer = (Composer) arg2;
                    int changed = (Integer) arg3;
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // Text comes from Labels.labelFor and is drawn in the secondary color,
                        // with symmetric padding of 16 and 8 on the base modifier.
                        String text = Labels.labelFor(source, composer);
                        long color = ((DimensionState) composer.consume(DimensionKey.LOCAL_COLORS)).secondaryColor;
                        TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                        TextViews.text(text, ErrorMessages.paddingSymmetric(baseModifier, 16.0F, 8.0F), color, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style,
                                composer, 48, 0, 131064);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 13:
                {
                    HighlightState highlight = (HighlightState) this.state;
                    Modifier modifier = (Modifier) arg1;
                    Composer composer = (Composer) arg2;
                    // Each rememberedValue call reads the next remembered slot, so the three reads
                    // must keep this order on every pass. The size state is created once. The
                    // placement callback is rebuilt when the highlight instance changes, and the
                    // measure callback when density changes; both share that size state.
                    composer.startReplaceGroup(-1914520728);
                    Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
                    Object sizeValue = composer.rememberedValue();
                    if (sizeValue == empty) {
                        sizeValue = SnapshotStateKt.mutableStateOf(new IntSize(0L), SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(sizeValue);
                    }
                    ViewState size = (ViewState) sizeValue;
                    boolean highlightChanged = composer.changedInstance(highlight);
                    Object placedValue = composer.rememberedValue();
                    if (highlightChanged || placedValue == empty) {
                        placedValue = new LambdaHolder(highlight, size, (byte) 23);
                        composer.updateRememberedValue(placedValue);
                    }
                    Function0 onPlaced = (Function0) placedValue;
                    boolean densityChanged = composer.changed(density);
                    Object measureValue = composer.rememberedValue();
                    if (densityChanged || measureValue == empty) {
                        measureValue = new MagnifierCallback(density, size, (byte) 0);
                        composer.updateRememberedValue(measureValue);
                    }
                    Function1 onMeasure = (Function1) measureValue;
                    AnimSpec spec = HighlightDefaults.SPEC;
                    Modifier result = ComposeUiHelpers.chain(modifier, new ScreenLambda(onPlaced, onMeasure, (byte) 21));
                    // The replace group opened above must be closed before the chained modifier is
                    // returned.
                    composer.endReplaceGroup();
                    return result;
                }
            case 14:
                {
                    CacheHolder cacheHolder = (CacheHolder) this.state;
                    // Only invalidates the captured cache; all arguments are ignored.
                    cacheHolder.invalidate();
                    return unit;
                }
            case 15:
                {
                    OrientedNode node = (OrientedNode) this.state;
                    MeasureScope scope = (MeasureScope) arg1;
                    Placeable placeable = ((Measurable) arg2).measure(((Constraints) arg3).value);
                    // In the half-size branch, a 40 by 10 placeable gives a line at 20 for
                    // Vertical orientation and at 5 otherwise.
                    int line = Dp.isSame(Float.NaN, Float.NaN) ? node.orientation == Axis.Vertical ? placeable.width / 2 : placeable.height / 2 : scope.roundToPx(Float.NaN);
                    int width = placeable.width;
                    int height = placeable.height;
                    // The computed line is the layout's only alignment line, keyed by
                    // AlignmentLines.CENTER.
                    Map lines = Collections.singletonMap(AlignmentLines.CENTER, line);
                    return scope.layout(width, height, lines, new PlacementBlock(placeable, (byte) 15));
                }
            case 16:
                {
                    SelectionHost host = (SelectionHost) this.state;
                    int start = (Integer) arg1;
                    int end = (Integer) arg2;
                    boolean composing = (Boolean) arg3;
                    SelectionManager manager = host.manager;
                    TextSnapshot snapshot;
                    // Composing updates are checked against the source's current snapshot, and
                    // other updates against the manager's current value, so the bounds come from
                    // the text that will change.
                    if (composing) {
                        snapshot = manager.source.current();
                    } else {
                        snapshot = manager.currentValue();
                    }
                    long selection = snapshot.selection;
                    // Out-of-range offsets or a disabled host return false. Unlike kind 5, a
                    // request equal to the current selection returns true with no change made.
                    if (host.enabled && Math.min(start, end) >= 0 && Math.max(start, end) <= snapshot.text.length()) {
                        int rangeZero = TextRangeDefaults.ZERO;
                        if (start != (int) (selection >> 32) || end != (int) (selection & 0xffffffffL)) {
                            long range = TextRangeKt.TextRange(start, end);
                            // A non-empty, non-composing range shows selection handles; anything
                            // else clears them. The range then goes to setComposingSelection or
                            // setSelection, according to composing.
                            if (!composing && start != end) {
                                host.state.setHandle(HandleKind.Selection);
                            } else {
                                host.state.setHandle(HandleKind.None);
                            }
                            SelectionManager target = host.manager;
                            if (composing) {
                                target.setComposingSelection(range);
                            } else {
                                target.setSelection(range);
                            }
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 17:
                {
                    TextFieldState fieldState = (TextFieldState) this.state;
                    Modifier modifier = (Modifier) arg1;
                    Composer composer = (Composer) arg2;
                    // Same slot order as kind 13, with the field state in place of the highlight.
                    // The state is compared by instance through changedInstance, while density is
                    // compared by changed.
                    composer.startReplaceGroup(1980580247);
                    Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
                    Object sizeValue = composer.rememberedValue();
                    if (sizeValue == empty) {
                        sizeValue = SnapshotStateKt.mutableStateOf(new IntSize(0L), SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(sizeValue);
                    }
                    ViewState size = (ViewState) sizeValue;
                    boolean stateChanged = composer.changedInstance(fieldState);
                    Object placedValue = composer.rememberedValue();
                    if (stateChanged || placedValue == empty) {
                        placedValue = new SelectionLayoutCallback(fieldState, size, (byte) 2);
                        composer.updateRememberedValue(placedValue);
                    }
                    Function0 onPlaced = (Function0) placedValue;
                    boolean densityChanged = composer.changed(density);
                    Object measureValue = composer.rememberedValue();
                    if (densityChanged || measureValue == empty) {
                        measureValue = new MagnifierCallback(density, size, (byte) 2);
                        composer.updateRememberedValue(measureValue);
                    }
                    Function1 onMeasure = (Function1) measureValue;
                    AnimSpec spec = HighlightDefaults.SPEC;
                    Modifier result = ComposeUiHelpers.chain(modifier, new ScreenLambda(onPlaced, onMeasure, (byte) 21));
                    composer.endReplaceGroup();
                    return result;
                }
            default:
                {
                    TipState tipState = (TipState) this.state;
                    Composer composer = (Composer) arg2;
                    int changed = (Integer) arg3;
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // Shows the sending text only when tipState equals TipStates.SENDING
                        // according to Equality.areEqual, and the pay text otherwise.
                        TextViews.text(StringResources_androidKt.stringResource(Intrinsics.areEqual(tipState, TipStates.SENDING) ? R.string.state_sending : R.string.tip_pay, composer, 0), null, 0L, null,
                                0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
