/*
 * Composable body whose kind byte picks one of two settings sections, both reading the current
 * MoneroSettingsState from stateFlow at each use. Kind 0 fills a column: an amount-unit toggle
 * row, a heading, one text field and remove button per preset, an add button, an optional error
 * line, and a save button that appears only while the normalized presets differ from savedPresets.
 * Any other kind lays out one selectable item per TipDetails.ENTRIES entry inside a row scope.
 * Edits, removals, adds and unit picks reach the view model or its SyncManager through callbacks
 * built here and reused while their key checks stay false.
 */
package unnamed;

import android.content.res.Configuration;

import com.melneno.app.R;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import unnamed.SizeModifier;
import kotlin.text.StringsKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.SegmentedButtonColors;
import androidx.compose.runtime.CompositionLocalMap;
import unnamed.TextViews;
import kotlin.enums.EnumEntries;
import androidx.compose.material3.ButtonKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import unnamed.ComposeHelpers;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope;
import unnamed.SettingsTypes.Clock2;

public final class SettingsScreenLambda implements Function3 {
    /**
     * 0 selects the presets column; any other value selects the unit-picker row.
     */
    public final byte kind;
    public final DirectMessagesViewModel viewModel;
    /**
     * Read through getValue at every use rather than once, so each check sees the state as it is
     * at that point.
     */
    public final State stateFlow;

    public SettingsScreenLambda(DirectMessagesViewModel directMessagesViewModel, State viewState, byte b) {
        this.kind = b;
        this.viewModel = directMessagesViewModel;
        this.stateFlow = viewState;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object empty = Composer.Companion.getEmpty();
        Modifier modifier = Modifier.Companion;
        State state = this.stateFlow;
        DirectMessagesViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                {
                    // These four setters are applied in one fixed order, measure policy, locals,
                    // key hash, u32.O, then modifier, for the column and again for every preset
                    // row.
                    Function2 modifierSetter = ComposeUiNode.Companion.getSetModifier();
                    Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    Function2 localsSetter = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Function2 measurePolicySetter = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ColumnScope columnScope = (ColumnScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    columnScope.getClass();
                    // Everything below runs only when composer.N returns true for the low bit and
                    // the 0x11 bits of changed; otherwise only composer.Q is called and unit is
                    // returned.
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        StateFactoryMarker.SettingToggleRow(StringResources_androidKt.stringResource(R.string.settings_amount_unit, composer, 0),
                                StringResources_androidKt.stringResource(R.string.settings_amount_unit_hint, composer, 0),
                                ComposableLambdaKt.rememberComposableLambda(-1123313375, true, new ComposeLambda2(viewModel, state, (byte) 0), composer, 54), composer,
                                384);
                        pp2.g(0.0F, composer, 0, 1);
                        // The first locale of the current Configuration decides the separator; a
                        // German locale gives ',' from DecimalFormatSymbols, which switches the
                        // preset display below.
                        Locale locale = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).getLocales().get(0);
                        boolean localeChanged = composer.changed(locale);
                        Object separator = composer.rememberedValue();
                        // The separator is recomputed when composer.f(locale) is true or nothing
                        // is stored yet, and is otherwise reused from composer.K.
                        if (localeChanged || separator == empty) {
                            separator = DecimalFormatSymbols.getInstance(locale).getDecimalSeparator();
                            composer.updateRememberedValue(separator);
                        }
                        char decimalSeparator = (Character) separator;
                        Modifier columnModifier = pp2.C(HighlightKt.highlightIf(SizeModifier.fillMaxWidth, "settings-presets-save", composer),
                                16.0F);
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                        ComposeUiNode.Companion.getClass();
                        composer.startReusableNode();
                        boolean inserting = composer.getInserting();
                        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                        if (inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.set(measurePolicySetter, composer, columnPolicy);
                        ComposeHelpers.set(localsSetter, composer, locals);
                        ComposeHelpers.set(keyHashSetter, composer, keyHash);
                        ComposeHelpers.initNode(composer);
                        ComposeHelpers.set(modifierSetter, composer, columnMaterialized);
                        // The heading is the settings_presets string formatted with the selected
                        // unit's label.
                        TextViews.text(StringResources_androidKt.stringResource(R.string.settings_presets, new Object[]{((MoneroSettingsState) state.getValue()).selectedUnit.label}, composer, 0),
                                null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge(), composer, 0, 0, 131070);
                        composer.startReplaceGroup(29565774);
                        // i counts presets from 0 and feeds the per-row tag strings and callback
                        // keys; the negative check can only be reached if the counter wrapped past
                        // Integer.MAX_VALUE.
                        Iterator iterator = ((MoneroSettingsState) state.getValue()).presets.iterator();
                        int i = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int next = i + 1;
                            if (i < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            String preset = (String) item;
                            Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
                            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, composer, 48);
                            int rowKeyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
                            ComposeUiNode.Companion.getClass();
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            ComposeHelpers.set(measurePolicySetter, composer, rowPolicy);
                            ComposeHelpers.set(localsSetter, composer, rowLocals);
                            ComposeHelpers.set(keyHashSetter, composer, rowKeyHash);
                            ComposeHelpers.initNode(composer);
                            ComposeHelpers.set(modifierSetter, composer, rowMaterialized);
                            // Presets are kept with '.', shown with the locale's decimal separator
                            String shown = decimalSeparator == ',' ? StringsKt.replace(preset, '.', ',', false) : preset;
                            boolean hasError = ((MoneroSettingsState) state.getValue()).error != null;
                            // Each field's tag ends in its index, so the third preset is tagged
                            // "settings-preset-2".
                            Modifier fieldModifier = TestTagKt.testTag(new LayoutWeightElement(1.0F, true), "settings-preset-" + i);
                            KeyboardOptions fieldOptions = StateFactoryMarker.decimalKeyboardOptions();
                            CornerBasedShape fieldShape = ((Shapes) composer.consume(ShapesKt.getLocalShapes())).getMedium();
                            // The single | evaluates both key checks on every pass;
                            // AddAllOperation for this index is rebuilt when either is true or
                            // nothing is stored.
                            boolean changeKeys = composer.changedInstance(viewModel) | composer.changed(i);
                            Object onChange = composer.rememberedValue();
                            if (changeKeys || onChange == empty) {
                                onChange = new AddAllOperation(viewModel, i, (byte) 1);
                                composer.updateRememberedValue(onChange);
                            }
                            // hasError is the same flag for every field, so one non-null
                            // PresetError is passed to all presets at once.
                            a02.d(shown, (Function1) onChange, fieldModifier, false, null,
                                    ComposableLambdaKt.rememberComposableLambda(289209011, true, new PresetSlot(i, (byte) 4), composer, 54), null, null, null, null,
                                    null, hasError, null, fieldOptions, null, true, 0, 0, fieldShape, null, composer,
                                    1572864, 12779520, 6119352);
                            // canRemove is false with exactly one preset and true from two upward,
                            // identically for every row.
                            boolean canRemove = ((MoneroSettingsState) state.getValue()).presets.size() > 1;
                            Modifier removeModifier = TestTagKt.testTag(modifier, "settings-preset-remove-" + i);
                            boolean removeKeys = composer.changedInstance(viewModel) | composer.changed(i);
                            Object onRemove = composer.rememberedValue();
                            if (removeKeys || onRemove == empty) {
                                // Clock2 is keyed to the row's index like the edit callback, not
                                // to the preset text.
                                onRemove = new Clock2(viewModel, i, (byte) 1);
                                composer.updateRememberedValue(onRemove);
                            }
                            IconButtonKt.IconButton((Function0) onRemove, removeModifier, canRemove, null, null, null, FilterRow.removeIcon, composer,
                                    1572864, 56);
                            composer.endNode();
                            i = next;
                        }
                        // Pairs with composer.W(29565774) issued before the loop.
                        composer.endReplaceGroup();
                        SyncManager syncManager = viewModel.syncManager;
                        boolean syncManagerChanged = composer.changedInstance(syncManager);
                        Object addRemembered = composer.rememberedValue();
                        // The add callback is a bound reference to SyncManager.addPreset on the
                        // current syncManager, remade only when composer.h(syncManager) is true or
                        // nothing is stored.
                        if (syncManagerChanged || addRemembered == empty) {
                            BoundMethodReference reference = new BoundMethodReference(0, syncManager,
                                    SyncManager.class, "addPreset", "addPreset()V", 0, (byte) 25);
                            composer.updateRememberedValue(reference);
                            addRemembered = reference;
                        }
                        FunctionReferenceImpl addClick = (FunctionReferenceImpl) addRemembered;
                        // Adding stays enabled while fewer than six presets exist: five gives
                        // true, six gives false.
                        boolean canAdd = ((MoneroSettingsState) state.getValue()).presets.size() < 6;
                        Modifier addModifier = TestTagKt.testTag(modifier, "settings-preset-add");
                        ButtonKt.TextButton((Function0) addClick, addModifier, canAdd, null, null, null, null, null, null, FilterRow.addIcon, composer,
                                805306416, 504);
                        PresetError presetError = ((MoneroSettingsState) state.getValue()).error;
                        // Each branch starts with its own composer.W key and both share the
                        // composer.p(false) after, and the error text is drawn only for a non-null
                        // error.
                        if (presetError == null) {
                            composer.startReplaceGroup(917744058);
                        } else {
                            composer.startReplaceGroup(917744059);
                            TextViews.text(DecoderSupportCache.errorText(presetError, composer), null,
                                    ThemeReads.error(composer), null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer, 0, 0, 131066);
                        }
                        composer.endReplaceGroup();
                        MoneroSettingsState current = (MoneroSettingsState) state.getValue();
                        Iterable presets = current.presets;
                        // Each preset goes through StringsKt.trim and then StringsKt.replace with ',' and '.', the
                        // reverse of the display call, before the list is compared with
                        // savedPresets.
                        ArrayList<String> normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(presets, 10));
                        for (String s : (Iterable<String>) presets) {
                            normalized.add(StringsKt.replace(StringsKt.trim(s).toString(), ',', '.', false));
                        }
                        // ArrayList.equals is order-sensitive, so the same presets in another
                        // order also bring up the save button.
                        if (!normalized.equals(current.savedPresets)) {
                            composer.startReplaceGroup(917901043);
                            boolean viewModelChanged = composer.changedInstance(viewModel);
                            Object onSave = composer.rememberedValue();
                            if (viewModelChanged || onSave == empty) {
                                onSave = new ViewModelCallback(viewModel, (byte) 1);
                                composer.updateRememberedValue(onSave);
                            }
                            // The save button is tagged with the same "settings-presets-save"
                            // string given to highlightIf for the column.
                            ButtonKt.Button((Function0) onSave, TestTagKt.testTag(SizeModifier.fillMaxWidth, "settings-presets-save"), false,
                                    ((Shapes) composer.consume(ShapesKt.getLocalShapes())).getMedium(), null, null, null, null, null, FilterRow.saveIcon, composer,
                                    805306416, 500);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(918139371);
                            composer.endReplaceGroup();
                        }
                        composer.endNode();
                        return unit;
                    }
                    composer.skipToGroupEnd();
                    return unit;
                }
            default:
                {
                    SingleChoiceSegmentedButtonRowScope rowScope = (SingleChoiceSegmentedButtonRowScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    rowScope.getClass();
                    // If the bits under mask 6 of changed are clear, adds 4 when
                    // composer.f(rowScope) is true and 2 otherwise; changed 0 with true gives 4,
                    // and flags & 0xe passes these bits on.
                    int flags = (changed & 6) == 0 ? changed | (composer.changed(rowScope) ? 4 : 2) : changed;
                    // Same gate as kind 0 but over mask 0x13, so the rowScope bits take part.
                    if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                        EnumEntries entries = TipDetails.ENTRIES;
                        Iterator iterator = entries.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int next = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            TipDetails amountUnit = (TipDetails) item;
                            // Compared by reference with the state's selectedUnit.
                            boolean selected = ((MoneroSettingsState) state.getValue()).selectedUnit == amountUnit;
                            SegmentedButtonDefaults defaults = SegmentedButtonDefaults.INSTANCE;
                            // oz5.c receives the item's index, entries.a() and the theme shape.
                            Shape itemShape = defaults.itemShape(index, entries.size(), ((Shapes) composer.consume(ShapesKt.getLocalShapes())).getMedium(), composer, 0, 0);
                            SegmentedButtonColors colors = pp2.J(composer);
                            // Locale.ROOT keeps the lowercase tag independent of the device
                            // language, so an entry named FOO always yields
                            // "settings-amount-unit-foo".
                            String name = amountUnit.name().toLowerCase(Locale.ROOT);
                            name.getClass();
                            Modifier tagModifier = TestTagKt.testTag(modifier, "settings-amount-unit-".concat(name));
                            boolean viewModelChanged = composer.changedInstance(viewModel);
                            // Keyed on the unit's ordinal and the view model; ViewModelArgCallback
                            // is rebuilt when either check is true or nothing is stored.
                            boolean clickKeys = composer.changed(amountUnit.ordinal()) | viewModelChanged;
                            Object onClick = composer.rememberedValue();
                            if (clickKeys || onClick == empty) {
                                onClick = new ViewModelArgCallback(viewModel, amountUnit, (byte) 3);
                                composer.updateRememberedValue(onClick);
                            }
                            SegmentedButtonKt.SegmentedButton(rowScope, selected, (Function0) onClick, itemShape, tagModifier, false, colors, null, null, null,
                                    null, (Function2) ComposableLambdaKt.rememberComposableLambda(2075014767, true, new AmountUnitLabel(amountUnit, (byte) 24), composer, 54),
                                    composer, flags & 0xe, 48, 976);
                            index = next;
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
