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

public final class SettingsScreenLambda implements q72 {
    /**
     * 0 selects the presets column; any other value selects the unit-picker row.
     */
    public final byte kind;
    public final DirectMessagesViewModel viewModel;
    /**
     * Read through getValue at every use rather than once, so each check sees the state as it is
     * at that point.
     */
    public final xq3 stateFlow;

    public SettingsScreenLambda(DirectMessagesViewModel directMessagesViewModel, xq3 viewState, byte b) {
        this.kind = b;
        this.viewModel = directMessagesViewModel;
        this.stateFlow = viewState;
    }

    @Override
    public final Object b(Object scope, Object composerArg, Object changedArg) {
        byte kind = this.kind;
        ec7 unit = ec7.a;
        px empty = op0.a;
        sj3 modifier = sj3.o;
        yg6 state = this.stateFlow;
        DirectMessagesViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                {
                    // These four setters are applied in one fixed order, measure policy, locals,
                    // key hash, u32.O, then modifier, for the column and again for every preset
                    // row.
                    fn0 modifierSetter = z7.Q;
                    fn0 keyHashSetter = z7.T;
                    fn0 localsSetter = z7.R;
                    fn0 measurePolicySetter = z7.S;
                    vj0 columnScope = (vj0) scope;
                    t82 composer = (t82) composerArg;
                    int changed = (Integer) changedArg;
                    columnScope.getClass();
                    // Everything below runs only when composer.N returns true for the low bit and
                    // the 0x11 bits of changed; otherwise only composer.Q is called and unit is
                    // returned.
                    if (composer.N(changed & 1, (changed & 0x11) != 16)) {
                        StateFactoryMarker.SettingToggleRow(mz1.G(R.string.settings_amount_unit, composer),
                                mz1.G(R.string.settings_amount_unit_hint, composer),
                                qp2.I(-1123313375, new ComposeLambda2(viewModel, state, (byte) 0), composer), composer,
                                384);
                        pp2.g(0.0F, composer, 0, 1);
                        // The first locale of the current Configuration decides the separator; a
                        // German locale gives ',' from DecimalFormatSymbols, which switches the
                        // preset display below.
                        Locale locale = ((Configuration) composer.j(bf.a)).getLocales().get(0);
                        boolean localeChanged = composer.f(locale);
                        Object separator = composer.K();
                        // The separator is recomputed when composer.f(locale) is true or nothing
                        // is stored yet, and is otherwise reused from composer.K.
                        if (localeChanged || separator == empty) {
                            separator = DecimalFormatSymbols.getInstance(locale).getDecimalSeparator();
                            composer.g0(separator);
                        }
                        char decimalSeparator = (Character) separator;
                        vj3 columnModifier = pp2.C(HighlightKt.highlightIf(ra6.a, "settings-presets-save", composer),
                                16.0F);
                        uj0 columnPolicy = sj0.a(xv.h, z7.C, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        nx4 locals = composer.l();
                        vj3 columnMaterialized = vi0.g0(composer, columnModifier);
                        gp0.c.getClass();
                        composer.Z();
                        boolean inserting = composer.S;
                        iu2 nodeFactory = ov2.g0;
                        if (inserting) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        u32.U(measurePolicySetter, composer, columnPolicy);
                        u32.U(localsSetter, composer, locals);
                        u32.U(keyHashSetter, composer, keyHash);
                        u32.O(composer);
                        u32.U(modifierSetter, composer, columnMaterialized);
                        // The heading is the settings_presets string formatted with the selected
                        // unit's label.
                        nv6.b(mz1.H(R.string.settings_presets,
                                new Object[]{((MoneroSettingsState) state.getValue()).selectedUnit.label}, composer),
                                null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((ka7) composer.j(ma7.a)).j, composer, 0, 0, 131070);
                        composer.W(29565774);
                        // i counts presets from 0 and feeds the per-row tag strings and callback
                        // keys; the negative check can only be reached if the counter wrapped past
                        // Integer.MAX_VALUE.
                        Iterator iterator = ((MoneroSettingsState) state.getValue()).presets.iterator();
                        int i = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int next = i + 1;
                            if (i < 0) {
                                vi0.u0();
                                throw null;
                            }
                            String preset = (String) item;
                            s20 rowAlignment = z7.A;
                            ms5 rowPolicy = ls5.a(xv.f, rowAlignment, composer, 48);
                            int rowKeyHash = Long.hashCode(composer.T);
                            nx4 rowLocals = composer.l();
                            vj3 rowMaterialized = vi0.g0(composer, modifier);
                            gp0.c.getClass();
                            composer.Z();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.j0();
                            }
                            u32.U(measurePolicySetter, composer, rowPolicy);
                            u32.U(localsSetter, composer, rowLocals);
                            u32.U(keyHashSetter, composer, rowKeyHash);
                            u32.O(composer);
                            u32.U(modifierSetter, composer, rowMaterialized);
                            // Presets are kept with '.', shown with the locale's decimal separator
                            String shown = decimalSeparator == ',' ? ni6.B0(preset, '.', ',') : preset;
                            boolean hasError = ((MoneroSettingsState) state.getValue()).error != null;
                            // Each field's tag ends in its index, so the third preset is tagged
                            // "settings-preset-2".
                            vj3 fieldModifier = e11.K(new fw2(1.0F, true), "settings-preset-" + i);
                            vt2 fieldOptions = new vt2(9, 0, 123);
                            cw0 fieldShape = ((c76) composer.j(d76.a)).c;
                            // The single | evaluates both key checks on every pass;
                            // AddAllOperation for this index is rebuilt when either is true or
                            // nothing is stored.
                            boolean changeKeys = composer.h(viewModel) | composer.d(i);
                            Object onChange = composer.K();
                            if (changeKeys || onChange == empty) {
                                onChange = new AddAllOperation(viewModel, i, (byte) 1);
                                composer.g0(onChange);
                            }
                            // hasError is the same flag for every field, so one non-null
                            // PresetError is passed to all presets at once.
                            a02.d(shown, (b72) onChange, fieldModifier, false, null,
                                    qp2.I(289209011, new PresetSlot(i, (byte) 4), composer), null, null, null, null,
                                    null, hasError, null, fieldOptions, null, true, 0, 0, fieldShape, null, composer,
                                    1572864, 12779520, 6119352);
                            // canRemove is false with exactly one preset and true from two upward,
                            // identically for every row.
                            boolean canRemove = ((MoneroSettingsState) state.getValue()).presets.size() > 1;
                            vj3 removeModifier = e11.K(modifier, "settings-preset-remove-" + i);
                            boolean removeKeys = composer.h(viewModel) | composer.d(i);
                            Object onRemove = composer.K();
                            if (removeKeys || onRemove == empty) {
                                // Clock2 is keyed to the row's index like the edit callback, not
                                // to the preset text.
                                onRemove = new Clock2(viewModel, i, (byte) 1);
                                composer.g0(onRemove);
                            }
                            ck.k((z62) onRemove, removeModifier, canRemove, null, null, FilterRow.removeIcon, composer,
                                    1572864, 56);
                            composer.p(true);
                            i = next;
                        }
                        // Pairs with composer.W(29565774) issued before the loop.
                        composer.p(false);
                        SyncManager syncManager = viewModel.syncManager;
                        boolean syncManagerChanged = composer.h(syncManager);
                        Object addRemembered = composer.K();
                        // The add callback is a bound reference to SyncManager.addPreset on the
                        // current syncManager, remade only when composer.h(syncManager) is true or
                        // nothing is stored.
                        if (syncManagerChanged || addRemembered == empty) {
                            BoundMethodReference reference = new BoundMethodReference(0, syncManager,
                                    SyncManager.class, "addPreset", "addPreset()V", 0, (byte) 25);
                            composer.g0(reference);
                            addRemembered = reference;
                        }
                        a82 addClick = (a82) addRemembered;
                        // Adding stays enabled while fewer than six presets exist: five gives
                        // true, six gives false.
                        boolean canAdd = ((MoneroSettingsState) state.getValue()).presets.size() < 6;
                        vj3 addModifier = e11.K(modifier, "settings-preset-add");
                        af.l((z62) addClick, addModifier, canAdd, null, null, null, FilterRow.addIcon, composer,
                                805306416, 504);
                        PresetError presetError = ((MoneroSettingsState) state.getValue()).error;
                        // Each branch starts with its own composer.W key and both share the
                        // composer.p(false) after, and the error text is drawn only for a non-null
                        // error.
                        if (presetError == null) {
                            composer.W(917744058);
                        } else {
                            composer.W(917744059);
                            nv6.b(DecoderSupportCache.errorText(presetError, composer), null,
                                    ((jj0) composer.j(lj0.a)).w, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    null, ((ka7) composer.j(ma7.a)).l, composer, 0, 0, 131066);
                        }
                        composer.p(false);
                        MoneroSettingsState current = (MoneroSettingsState) state.getValue();
                        Iterable presets = current.presets;
                        // Each preset goes through gi6.r1 and then ni6.B0 with ',' and '.', the
                        // reverse of the display call, before the list is compared with
                        // savedPresets.
                        ArrayList<String> normalized = new ArrayList<>(vi0.L(presets, 10));
                        for (String s : (Iterable<String>) presets) {
                            normalized.add(ni6.B0(gi6.r1(s).toString(), ',', '.'));
                        }
                        // ArrayList.equals is order-sensitive, so the same presets in another
                        // order also bring up the save button.
                        if (!normalized.equals(current.savedPresets)) {
                            composer.W(917901043);
                            boolean viewModelChanged = composer.h(viewModel);
                            Object onSave = composer.K();
                            if (viewModelChanged || onSave == empty) {
                                onSave = new ViewModelCallback(viewModel, (byte) 1);
                                composer.g0(onSave);
                            }
                            // The save button is tagged with the same "settings-presets-save"
                            // string given to highlightIf for the column.
                            af.b((z62) onSave, e11.K(ra6.a, "settings-presets-save"), false,
                                    ((c76) composer.j(d76.a)).c, null, null, null, null, FilterRow.saveIcon, composer,
                                    805306416, 500);
                            composer.p(false);
                        } else {
                            composer.W(918139371);
                            composer.p(false);
                        }
                        composer.p(true);
                        return unit;
                    }
                    composer.Q();
                    return unit;
                }
            default:
                {
                    q96 rowScope = (q96) scope;
                    t82 composer = (t82) composerArg;
                    int changed = (Integer) changedArg;
                    rowScope.getClass();
                    // If the bits under mask 6 of changed are clear, adds 4 when
                    // composer.f(rowScope) is true and 2 otherwise; changed 0 with true gives 4,
                    // and flags & 0xe passes these bits on.
                    int flags = (changed & 6) == 0 ? changed | (composer.f(rowScope) ? 4 : 2) : changed;
                    // Same gate as kind 0 but over mask 0x13, so the rowScope bits take part.
                    if (composer.N(flags & 1, (flags & 0x13) != 18)) {
                        jo1 entries = TipDetails.ENTRIES;
                        Iterator iterator = entries.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int next = index + 1;
                            if (index < 0) {
                                vi0.u0();
                                throw null;
                            }
                            TipDetails amountUnit = (TipDetails) item;
                            // Compared by reference with the state's selectedUnit.
                            boolean selected = ((MoneroSettingsState) state.getValue()).selectedUnit == amountUnit;
                            oz5 defaults = oz5.a;
                            // oz5.c receives the item's index, entries.a() and the theme shape.
                            y66 itemShape = oz5.c(index, entries.a(), ((c76) composer.j(d76.a)).c, composer);
                            mz5 colors = pp2.J(composer);
                            // Locale.ROOT keeps the lowercase tag independent of the device
                            // language, so an entry named FOO always yields
                            // "settings-amount-unit-foo".
                            String name = amountUnit.name().toLowerCase(Locale.ROOT);
                            name.getClass();
                            vj3 tagModifier = e11.K(modifier, "settings-amount-unit-".concat(name));
                            boolean viewModelChanged = composer.h(viewModel);
                            // Keyed on the unit's ordinal and the view model; ViewModelArgCallback
                            // is rebuilt when either check is true or nothing is stored.
                            boolean clickKeys = composer.d(amountUnit.ordinal()) | viewModelChanged;
                            Object onClick = composer.K();
                            if (clickKeys || onClick == empty) {
                                onClick = new ViewModelArgCallback(viewModel, amountUnit, (byte) 3);
                                composer.g0(onClick);
                            }
                            mz1.d(rowScope, selected, (z62) onClick, itemShape, tagModifier, false, colors, null, null,
                                    null, qp2.I(2075014767, new AmountUnitLabel(amountUnit, (byte) 24), composer),
                                    composer, flags & 0xe, 48, 976);
                            index = next;
                        }
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
        }
    }
}
