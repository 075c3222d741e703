/*
 * Renders the Tor connection UI: a banner, a details sheet, a login row, a settings row, a
 * state-driven onion icon, and confirm and progress dialogs. TorSetupContent has to wrap the rest.
 * It builds one DeferredController from four values returned by a42.V and a reference to the view
 * model's armRestartReturn method, then passes the view model, that controller and the view
 * model's armed flag through the three static ProvidableCompositionLocal fields. The section functions read those fields
 * back and collect the view model's connection, toggle and error states, choose resource strings
 * and icon layers from them, and hand plain values and callbacks to TorBanner, TorSheet,
 * TorDetailsSheet and the dialogs. TorContent uses the controller's enabledFlag, sheetVisible and
 * progressVisible to decide which overlays appear. Each function ends by storing a lambda that
 * captures its own arguments in the d field of composer.r(), but only when that call does not
 * return null.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import com.melneno.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import unnamed.ThemeFieldViews.ColorScheme;
import unnamed.ThemeFieldViews.ColorSchemeKt;
import unnamed.ThemeFieldViews.Typography;
import unnamed.ThemeFieldViews.TypographyKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import unnamed.SizeModifier;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.material3.AlertDialogKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.vector.ImageVector;
import unnamed.SemanticsArgs.Role;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.animation.core.InfiniteTransition;
import unnamed.TextViews;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.foundation.layout.SpacerKt;
import unnamed.ComposeHelpers;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import rust.nostr.sdk.RelayStatus;
import unnamed.TorUiStates.ActiveState;
import unnamed.TorUiStates.ConnectingState;
import unnamed.TorUiStates.ConnectionState;
import unnamed.TorUiStates.ReadyState;

/**
 * Functions that take only a changed int and the composer get all shared data from the three ProvidableCompositionLocal
 * fields below, so what they show depends on what TorSetupContent supplied. TorBanner, TorSheet,
 * TorDetailsSheet, TorErrorMessage and the dialogs take everything as parameters instead.
 */
public abstract class TorUiKt {

    // Composition locals for the Tor enabled flag, the UI controller and the view model.
    public static final ProvidableCompositionLocal torEnabledLocal = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(new TorEnabledSupplier((byte) 11));

    /**
     * Every reader casts the result of composer.j on this field to DeferredController.
     * TorSetupContent supplies the one controller it builds.
     */
    public static final ProvidableCompositionLocal torStateLocal = androidx.compose.runtime.CompositionLocalKt.compositionLocalOf(androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy(), new ResourceSupplier((byte) 21));

    /**
     * Readers cast the result to DeferredState and call getConnectionState, getToggleState and
     * getErrorState on it. TorSetupContent supplies its own viewModel argument here.
     */
    public static final ProvidableCompositionLocal viewModelLocal = androidx.compose.runtime.CompositionLocalKt.compositionLocalOf(androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy(), new ResourceSupplier((byte) 20));

    /**
     * Draws a fixed chevron icon, 20 units in size and tagged tor-banner-chevron, tinted with the
     * s colour of lj0.a. Every caller in this file passes 0 for changed, which makes the second
     * argument to N false.
     */
    public static final void TorBannerChevron(final int changed, Composer composer) {
        composer.startRestartGroup(1696818737);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            final ImageVector icon = j02.u();
            final long tint = ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).s;
            vh2.a(icon, null, TestTagKt.testTag(SizeModifier.size(Modifier.Companion, 20.0F), "tor-banner-chevron"), tint, composer, 432, 0);
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        // r() may return null, and the lambda is stored only when it does not. The byte 9 tells
        // this ScopeLambda apart from the others in this file, which use 7, 8, 10, 11, 12 and 13.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScopeLambda(changed, (byte) 9));
        }

    }

    /**
     * Draws one drawable at a fixed 24 units with the given tint. The callers place two or three
     * of these calls inside one parent, so the outline, rings, fill and strike drawables build up
     * a single icon.
     */
    public static final void TorOnionIcon(final int res, final long tint, Composer composer, final int changed) {
        int flags;
        float size;
        composer.startRestartGroup(-762655337);
        flags = changed;
        // Bits 2 and 4 (mask 6) carry res. If the caller already set one of them, composer.d is
        // not called; otherwise 4 or 2 is ORed in from its result.
        if ((changed & 6) == 0) {
            flags = (composer.changed(res) ? 4 : 2) | changed;
        }

        // Mask 48 does the same for tint, giving 32 or 16. TorOnionStatusIcon and TorStatusIcon
        // use this to skip the tint check by forwarding their own tint bits.
        if ((changed & 48) == 0) {
            flags |= composer.changed(tint) ? 32 : 16;
        }

        // The second argument is false only when flags & 19 equals 18, which means bit 0 is clear,
        // res gave 2 and tint gave 16. For example, changed = 0 with composer.d true and
        // composer.e false gives flags = 4 | 16 = 20, and 20 & 19 = 16, so the second argument is
        // true.
        if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
            size = 24.0f;
            // flags & 14 passes the res bits to l22.J. (flags << 6) & 7168 lifts the tint bits
            // from 16/32/64 to 1024/2048/4096 before 440 is ORed in. For flags = 36: 36 << 6 =
            // 2304, then 2304 & 7168 = 2048, giving 2488.
            vh2.b(PainterResources_androidKt.painterResource(res, composer, flags & 14), null, SizeModifier.size(Modifier.Companion, size), tint, composer, 440 | flags << 6 & 7168, 0);
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // ParamInvoker receives the original changed, not the flags computed above.
            endRestartGroup.updateScope(new ParamInvoker(res, tint, changed, (byte) 2));
        }

    }

    /**
     * Stacks the outline and rings drawables in one tint at 24 units. Bit 2 of defaultMask makes
     * sj3.o replace the modifier argument, which is why TorStatusIcon can pass null here.
     */
    public static final void TorOnionStatusIcon(final long tint, Modifier modifier, Composer composer, final int changed, final int defaultMask) {
        Modifier usedModifier;
        int flags = changed;
        composer.startRestartGroup(1353186820);
        if ((changed & 6) == 0) {
            flags = (composer.changed(tint) ? 4 : 2) | changed;
        }

        // With that bit set, 48 is ORed in, so composer.f is never called on a modifier the caller
        // left unset.
        final int defaultModifier = defaultMask & 2;
        if (defaultModifier != 0) {
            flags |= 48;
        } else if ((changed & 48) == 0) {
            flags |= composer.changed(modifier) ? 32 : 16;
        }

        if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
            if (defaultModifier != 0) {
                usedModifier = Modifier.Companion;
            } else {
                usedModifier = modifier;
            }
            // SizeModifier.size is applied on top of whichever modifier was chosen. A caller's modifier, such
            // as the one TorStatusIcon builds with GraphicsLayerModifierKt.graphicsLayer, is kept, and the 24-unit size is added
            // to it.
            final Modifier sizedModifier = SizeModifier.size(usedModifier, 24.0f);
            final MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            final int compositeKeyHash = composer.getCompoundKeyHash();
            final CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            final Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, sizedModifier);
            ComposeUiNode.Companion.getClass();

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }

            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxMeasurePolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentCompositionLocalScope);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(compositeKeyHash));
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materializeModifier);

            // (flags << 3) & 112 moves the tint bits 2/4 up into TorOnionIcon's tint slot at
            // 16/32. A tint that gave 4 becomes 32, so TorOnionIcon does not call composer.e
            // again. The res bits stay 0, so each call checks its own drawable.
            final int i = flags << 3 & 112;

            // The outline is emitted before the rings inside the same parent; reversing these two
            // calls changes which layer comes first.
            TorUiKt.TorOnionIcon(R.drawable.ic_tor_onion_outline, tint, composer, i);
            TorUiKt.TorOnionIcon(R.drawable.ic_tor_onion_rings, tint, composer, i);

            composer.endNode();
        } else {
            composer.skipToGroupEnd();
            // When the body is skipped, the caller's modifier is kept as is, even if it is null.
            // LongTaskLambda also keeps the original defaultMask, so a later pass again uses sj3.o
            // in its place.
            usedModifier = modifier;
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LongTaskLambda(tint, usedModifier, changed, defaultMask));
        }

    }

    /**
     * Builds and supplies the shared Tor state. content is wrapped in DispatchLambda3 together
     * with the view model, the controller and the armed-state holder, and handed to ck.f with the
     * three values made from the ProvidableCompositionLocal fields.
     */
    public static final void TorSetupContent(final DeferredState viewModel, final ComposableLambda content, Composer composer, final int changed) {
        // getClass() throws NullPointerException on a null view model before any call on composer.
        viewModel.getClass();
        composer.startRestartGroup(1972043390);
        // Only the view model bit (4 or 2) is computed here; the slot for content keeps whatever
        // the caller passed in changed.
        final int flags = (composer.changed(viewModel) ? 4 : 2) | changed;
        if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
            final State armedState = SnapshotStateKt.collectAsState(viewModel.getArmedState(), null, composer, 0, 1);
            Object[] require3 = new Object[0];
            // Each of the four blocks reads a value with composer.K(). Only when that value is
            // op0.a does it build a new ResourceSupplier (bytes 16 to 19) and pass it to g0;
            // otherwise the object read back is what a42.V receives.
            Object invokeValue = composer.rememberedValue();
            final Object instance5 = Composer.Companion.getEmpty();
            if (invokeValue == instance5) {
                invokeValue = new ResourceSupplier((byte) 16);
                composer.updateRememberedValue(invokeValue);
            }
            final MutableState state = (MutableState) RememberSaveableKt.rememberSaveable(require3, (Function0) invokeValue, composer, 0x30);
            Object[] require4 = new Object[0];
            Object invokeValue2 = composer.rememberedValue();
            if (invokeValue2 == instance5) {
                invokeValue2 = new ResourceSupplier((byte) 17);
                composer.updateRememberedValue(invokeValue2);
            }
            final MutableState state2 = (MutableState) RememberSaveableKt.rememberSaveable(require4, (Function0) invokeValue2, composer, 0x30);
            Object[] require5 = new Object[0];
            Object invokeValue3 = composer.rememberedValue();
            if (invokeValue3 == instance5) {
                invokeValue3 = new ResourceSupplier((byte) 18);
                composer.updateRememberedValue(invokeValue3);
            }
            final MutableState state3 = (MutableState) RememberSaveableKt.rememberSaveable(require5, (Function0) invokeValue3, composer, 0x30);
            Object[] require6 = new Object[0];
            Object invokeValue4 = composer.rememberedValue();
            if (invokeValue4 == instance5) {
                invokeValue4 = new ResourceSupplier((byte) 19);
                composer.updateRememberedValue(invokeValue4);
            }
            final MutableState state4 = (MutableState) RememberSaveableKt.rememberSaveable(require6, (Function0) invokeValue4, composer, 0x30);
            Object invokeValue5 = composer.rememberedValue();
            // The controller is built only when its K() value is op0.a. The restart URL is
            // therefore copied into state4 at most once for this call site, and a later change to
            // viewModel.getRestartUrl() does not reach it here. A null URL leaves state4 with
            // whatever its supplier produced.
            if (invokeValue5 == instance5) {
                final String restartUrl = viewModel.getRestartUrl();
                if (restartUrl != null) {
                    state4.setValue(restartUrl);
                }

                // ArmRestartReference names DeferredState.armRestartReturn(String) on the
                // viewModel that was current when the controller was built, so that view model is
                // the one the controller holds.
                final DeferredController controller = new DeferredController(state, state2, state3, state4, new ArmRestartReference(1, viewModel, DeferredState.class, "armRestartReturn", "armRestartReturn(Ljava/lang/String;)V", 0, (byte) 14));
                composer.updateRememberedValue(controller);
                invokeValue5 = controller;
            }

            // Each entry comes from calling a on one ProvidableCompositionLocal field: the view model, the controller,
            // then the armed value. The armed value is read from armedState on every pass where
            // the body runs, while the controller is reused from the K() value.
            final ProvidedValue[] arr = new ProvidedValue[3];
            final DeferredController deferredController = (DeferredController) invokeValue5;
            arr[0] = TorUiKt.viewModelLocal.provides(viewModel);
            arr[1] = TorUiKt.torStateLocal.provides(deferredController);
            final Boolean enabled = (Boolean) armedState.getValue();
            arr[2] = TorUiKt.torEnabledLocal.provides(enabled);
            CompositionLocalKt.CompositionLocalProvider(arr, (Function2) ComposableLambdaKt.rememberComposableLambda(144991038, true, new TorSetupBody(content, viewModel, deferredController, armedState), composer, 54), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // UiActionLambda keeps byte 20, the original changed, viewModel and content.
            endRestartGroup.updateScope(new UiActionLambda((byte) 20, changed, viewModel, content));
        }

    }

    /**
     * Draws a padded banner with three layouts. It shows a status row while not connected, a row
     * with only the error and chevron when connected with an error, and no children when connected
     * without an error. onToggle is attached to the whole banner through u97.s, along with the
     * tor_details label and Role(0).
     */
    public static final void TorBanner(final ConnectionState state, final TorToggleState errorState, final SwitchDirection toggleState, final Function0 onRetry, final Function0 onToggle, Modifier modifier, Composer composer, final int changed) {
        final Arrangement.Horizontal spaceBetween = Arrangement.INSTANCE.getStart();
        final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
        int flags;
        Modifier usedModifier;
        // A null callback throws NullPointerException at these getClass() calls. state is not
        // checked here, but the state.equals calls below need it to be non-null.
        onRetry.getClass();
        onToggle.getClass();
        composer.startRestartGroup(-1559169231);
        // Each parameter fills a two-bit slot: state 4/2, errorState 32/16, toggleState 256/128,
        // onRetry 2048/1024 and onToggle 16384/8192. The nullable enums are passed to composer.d
        // by ordinal, with -1 for null, and 0x30000 always fills the modifier slot.
        flags = changed | (composer.changed(state) ? 4 : 2) | (composer.changed(errorState == null ? -1 : errorState.ordinal()) ? 32 : 16)
                | (composer.changed(toggleState != null ? toggleState.ordinal() : -1) ? 256 : 128) | (composer.changedInstance(onRetry) ? 2048 : 1024)
                | (composer.changedInstance(onToggle) ? 16384 : 8192) | 0x30000;

        // 0x12493 is 74899, one more than 74898. The test is false only when bit 0 is clear and
        // every parameter gave its lower value (2, 16, 128, 1024, 8192). The forced 0x30000 always
        // supplies the 65536 bit that 74898 contains.
        if (composer.shouldExecute((flags & 0x12493) != 74898, flags & 1)) {
            final long background = ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).G;
            final String localizedString = StringResources_androidKt.stringResource(R.string.tor_details, composer, 0);
            final Modifier clickableModifier = u97.s(e92.k(SizeModifier.fillMaxWidth, background, UiComposables.bannerShape), false, localizedString, new Role(0), onToggle, 9);
            final ActiveState failed = ActiveState.INSTANCE;
            // The second padding value is 4 when state equals ActiveState.INSTANCE (kept in the
            // local named failed) and 8 for every other state; the first value is 16.
            final Modifier modifier2 = TestTagKt.testTag(pp2.D(clickableModifier, 16.0f, state.equals(failed) ? 4.0f : 8.0f), "tor-banner");
            final MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(new SpacedAlignedArrangement(4.0f, true, new h11((byte) 8)), Alignment.Companion.getStart(), composer, 6);
            final int compositeKeyHash = composer.getCompoundKeyHash();
            final CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            final Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, modifier2);
            ComposeUiNode.Companion.getClass();

            composer.startReusableNode();
            final boolean inserting = composer.getInserting();
            final Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, columnMeasurePolicy);
            final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocals, composer, currentCompositionLocalScope);
            final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setKeyHash, composer, Integer.valueOf(compositeKeyHash));
            ComposeHelpers.initNode(composer);
            final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, materializeModifier);

            // Only a state equal to ReadyState.INSTANCE reaches the last two branches. Every other
            // state, including ConnectingState and ActiveState, takes the status-row branch.
            final boolean connected = state.equals(ReadyState.INSTANCE);
            final Modifier companion = Modifier.Companion;
            if (!connected) {
                composer.startReplaceGroup(1830164983);
                final MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 48);
                final int rowKeyHash = composer.getCompoundKeyHash();
                final CompositionLocalMap rowLocalScope = composer.getCurrentCompositionLocalMap();
                final Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, companion);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                ComposeHelpers.set(setMeasurePolicy, composer, rowMeasurePolicy);
                ComposeHelpers.set(setLocals, composer, rowLocalScope);
                ComposeHelpers.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
                ComposeHelpers.set(setModifier, composer, rowModifier);
                // flags & 14 forwards the state bits, so TorStatusIcon sees (changed & 6) != 0 and
                // does not test state itself. The banner background is passed as tint, which
                // TorStatusIcon uses for the rings or strike-gap layer.
                TorUiKt.TorStatusIcon(state, background, TorUiKt.isReducedMotion(composer), null, composer, flags & 14);
                SpacerKt.Spacer(SizeModifier.width(companion, 12.0f), composer, 0);
                final String stateLabel = StringResources_androidKt.stringResource(TorUiKt.statusTextRes(state), composer, 0);
                final TextStyle labelStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).k;
                final Modifier labelModifier = TestTagKt.testTag(new LayoutWeightElement(1.0f, true), "tor-banner-state");
                // ValueConverter byte 5 captures nothing, so it is built only when the K() value
                // is op0.a and is then reused unchanged.
                Object semantics = composer.rememberedValue();
                if (semantics == Composer.Companion.getEmpty()) {
                    semantics = new ValueConverter((byte) 5);
                    composer.updateRememberedValue(semantics);
                }

                TextViews.text(stateLabel, SemanticsModifierKt.semantics(labelModifier, false, (Function1) semantics), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle,
                        composer, 0, 0, 131068);
                // The retry button is added only for ActiveState.INSTANCE. Its enabled argument is
                // true only while toggleState is null, so it is disabled during a switch in either
                // direction.
                if (state.equals(failed)) {
                    composer.startReplaceGroup(221319396);
                    final boolean idle = toggleState == null;
                    final PaddingValuesImpl padding = pp2.d(8.0f, 2);
                    // (flags >> 9) & 14 brings the onRetry bits 1024/2048 down to 2/4; for
                    // example, 2048 >> 9 = 4.
                    ButtonKt.TextButton(onRetry, TestTagKt.testTag(companion, "tor-retry"), idle, null, null, null, null, padding, null, UiComposables.bannerRetryLabel, composer, flags >> 9 & 14 | 0x30c00030, 376);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(221606332);
                    composer.endReplaceGroup();
                }

                TorUiKt.TorBannerChevron(0, composer);
                composer.endNode();
                // The error text follows the row inside the outer column rather than inside the
                // row. (flags >> 3) & 14 turns the error bits 16/32 into 2/4, TorErrorMessage's
                // state slot, so that function does not call composer.d on the ordinal.
                if (errorState != null) {
                    composer.startReplaceGroup(-1049313094);
                    TorUiKt.TorErrorMessage(errorState, composer, flags >> 3 & 14);
                } else {
                    composer.startReplaceGroup(1831050715);
                }

                composer.endReplaceGroup();
                composer.endReplaceGroup();
            } else if (errorState != null) {
                composer.startReplaceGroup(1831094549);
                final MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 48);
                final int rowKeyHash = composer.getCompoundKeyHash();
                final CompositionLocalMap rowLocalScope = composer.getCurrentCompositionLocalMap();
                final Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, companion);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                ComposeHelpers.set(setMeasurePolicy, composer, rowMeasurePolicy);
                ComposeHelpers.set(setLocals, composer, rowLocalScope);
                ComposeHelpers.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
                ComposeHelpers.set(setModifier, composer, rowModifier);
                final LayoutWeightElement weight = new LayoutWeightElement(1.0f, true);
                final MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                final int boxKeyHash = composer.getCompoundKeyHash();
                final CompositionLocalMap boxLocalScope = composer.getCurrentCompositionLocalMap();
                final Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, weight);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                ComposeHelpers.set(setMeasurePolicy, composer, boxMeasurePolicy);
                ComposeHelpers.set(setLocals, composer, boxLocalScope);
                ComposeHelpers.setKeyHash(boxKeyHash, composer, setKeyHash, composer);
                ComposeHelpers.set(setModifier, composer, boxModifier);
                TorUiKt.TorErrorMessage(errorState, composer, flags >> 3 & 14);
                composer.endNode();
                TorUiKt.TorBannerChevron(0, composer);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // Connected without an error: the column gets no children. TorStatusBanner never
                // calls TorBanner for this combination.
                composer.startReplaceGroup(1831377083);
                composer.endReplaceGroup();
            }

            composer.endNode();
            // When the body runs, the stored lambda gets sj3.o whatever modifier was passed; the
            // modifier parameter is not read on this path.
            usedModifier = companion;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new BannerLambda(state, errorState, toggleState, onRetry, onToggle, usedModifier, changed));
        }

    }

    /**
     * Feeds TorBanner from the view model's three states, with retry and toggle callbacks built
     * around the shared controller.
     */
    public static final void TorStatusBanner(final int changed, Composer composer) {
        composer.startRestartGroup(1120801713);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            final DeferredState viewModel = (DeferredState) composer.consume(TorUiKt.viewModelLocal);
            final DeferredController controller = (DeferredController) composer.consume(TorUiKt.torStateLocal);
            final State connectionState = SnapshotStateKt.collectAsState(viewModel.getConnectionState(), null, composer, 0, 1);
            final State toggleState = SnapshotStateKt.collectAsState(viewModel.getToggleState(), null, composer, 0, 1);
            final State errorState = SnapshotStateKt.collectAsState(viewModel.getErrorState(), null, composer, 0, 1);
            // With reduced motion on, SizeModifier.fillMaxWidth is used as is; otherwise it is passed through u97.c
            // first.
            final Modifier modifier = TorUiKt.isReducedMotion(composer) ? SizeModifier.fillMaxWidth : u97.c(SizeModifier.fillMaxWidth);
            final MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            final int compositeKeyHash = composer.getCompoundKeyHash();
            final CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            final Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }

            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxMeasurePolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentCompositionLocalScope);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(compositeKeyHash));
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materializeModifier);
            final ConnectionState value = (ConnectionState) connectionState.getValue();
            // A null connection state shows nothing. ReadyState shows the banner only when an
            // error exists, which is the only ReadyState case where TorBanner draws any children.
            if (value != null && (!value.equals(ReadyState.INSTANCE) || (TorToggleState) errorState.getValue() != null)) {
                composer.startReplaceGroup(-436495506);
                final TorToggleState error = (TorToggleState) errorState.getValue();
                final SwitchDirection direction = (SwitchDirection) toggleState.getValue();
                // The non-short-circuit | calls both composer.f and composer.h on every pass.
                // DeferredActionRunner byte 6 is rebuilt when either returns true or the K() value
                // is op0.a.
                final boolean retryChanged = composer.changed(controller) | composer.changedInstance(viewModel);
                Object invokeValue = composer.rememberedValue();
                final Object instance = Composer.Companion.getEmpty();
                if (retryChanged || invokeValue == instance) {
                    invokeValue = new DeferredActionRunner(controller, viewModel, (byte) 6);
                    composer.updateRememberedValue(invokeValue);
                }

                final Function0 onRetry = (Function0) invokeValue;
                final boolean toggleChanged = composer.changed(controller);
                Object invokeValue2 = composer.rememberedValue();
                if (toggleChanged || invokeValue2 == instance) {
                    invokeValue2 = new ControllerLambda(controller, (byte) 0);
                    composer.updateRememberedValue(invokeValue2);
                }

                // The modifier is passed as null and changed as 0. TorBanner forces its own
                // modifier bits and never reads this null.
                TorUiKt.TorBanner(value, error, direction, onRetry, (Function0) invokeValue2, null, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-436375381);
                composer.endReplaceGroup();
            }

            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScopeLambda(changed, (byte) 7));
        }

    }

    /**
     * Shows TorStatusBanner only while the value under torEnabledLocal is true. Unboxing that
     * Boolean throws NullPointerException if it is null.
     */
    public static final void TorStatusSection(final int changed, Composer composer) {
        composer.startRestartGroup(-243627197);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            if ((Boolean) composer.consume(TorUiKt.torEnabledLocal)) {
                // Each branch opens with its own key in W, and the single p(false) after the if
                // closes whichever branch ran.
                composer.startReplaceGroup(2097466706);
                TorUiKt.TorStatusBanner(0, composer);
            } else {
                composer.startReplaceGroup(596972863);
            }

            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScopeLambda(changed, (byte) 13));
        }

    }

    /**
     * Shows TorDescriptionText for the current connection state, or nothing when it is null. The
     * click callback is ControllerLambda byte 2 over the shared controller, rebuilt when
     * composer.f(controller) returns true.
     */
    public static final void TorDescriptionSection(final int changed, Composer composer) {
        composer.startRestartGroup(503961139);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            final DeferredState viewModel = (DeferredState) composer.consume(TorUiKt.viewModelLocal);
            final DeferredController controller = (DeferredController) composer.consume(TorUiKt.torStateLocal);
            final ConnectionState value = (ConnectionState) SnapshotStateKt.collectAsState(viewModel.getConnectionState(), null, composer, 0, 1).getValue();
            if (value == null) {
                composer.startReplaceGroup(-1699229290);
            } else {
                composer.startReplaceGroup(-1699229289);
                final boolean controllerChanged = composer.changed(controller);
                Object invokeValue = composer.rememberedValue();
                if (controllerChanged || invokeValue == Composer.Companion.getEmpty()) {
                    invokeValue = new ControllerLambda(controller, (byte) 2);
                    composer.updateRememberedValue(invokeValue);
                }

                // false is passed for reducedMotion, but because changed is 0, TorDescriptionText
                // replaces it with isReducedMotion(composer).
                TorUiKt.TorDescriptionText(value, (Function0) invokeValue, false, composer, 0);
            }

            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScopeLambda(changed, (byte) 10));
        }

    }

    /**
     * Builds the details column with 12 units between items: status header, progress, switch
     * direction, error, explanation, action buttons and credit line, in that order.
     */
    public static final void TorDetailsSheet(final ConnectionState state, final SwitchDirection toggleState, final TorToggleState errorState, final Function0 onRetry, final Function0 onToggle, final Function0 onOpenLink, Composer composer, final int changed) {
        int flags;
        onRetry.getClass();
        onToggle.getClass();
        onOpenLink.getClass();
        composer.startRestartGroup(-1135313163);
        // The slots are state 4/2, toggleState 32/16, errorState 256/128, onRetry 2048/1024,
        // onToggle 16384/8192 and onOpenLink 131072/65536. toggleState and errorState come in the
        // reverse order of TorBanner's parameters.
        flags = changed | (composer.changed(state) ? 4 : 2) | (composer.changed(toggleState == null ? -1 : toggleState.ordinal()) ? 32 : 16)
                | (composer.changed(errorState != null ? errorState.ordinal() : -1) ? 256 : 128) | (composer.changedInstance(onRetry) ? 2048 : 1024)
                | (composer.changedInstance(onToggle) ? 16384 : 8192) | (composer.changedInstance(onOpenLink) ? 131072 : 65536);

        // Unlike TorBanner, the 65536 bit here comes from onOpenLink, so the body can be skipped
        // only if onOpenLink also gave its lower value.
        if (composer.shouldExecute((flags & 0x12493) != 74898, flags & 1)) {
            final Modifier fillWidth = SizeModifier.fillMaxWidth;
            final Modifier modifier2 = pp2.G(pp2.E(af.I(pp2.P(fillWidth, pp2.N), ScrollKt.rememberScrollState(0, composer, 0, 1), true), 24.0f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 24.0f, 7);
            final SpacedAlignedArrangement spec = new SpacedAlignedArrangement(12.0f, true, new h11((byte) 8));
            final Alignment.Horizontal start = Alignment.Companion.getStart();
            final MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spec, start, composer, 6);
            final int compositeKeyHash = composer.getCompoundKeyHash();
            final CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            final Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, modifier2);
            ComposeUiNode.Companion.getClass();

            composer.startReusableNode();
            final boolean inserting = composer.getInserting();
            final Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, columnMeasurePolicy);
            final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocals, composer, currentCompositionLocalScope);
            final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setKeyHash, composer, Integer.valueOf(compositeKeyHash));
            ComposeHelpers.initNode(composer);
            final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, materializeModifier);

            final Modifier companion = Modifier.Companion;
            // Only the header row needs a non-null state. A null state drops the icon and title,
            // but every later part of the column is still drawn.
            if (state != null) {
                composer.startReplaceGroup(328974213);
                final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                final MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                final int rowKeyHash = composer.getCompoundKeyHash();
                final CompositionLocalMap rowLocalScope = composer.getCurrentCompositionLocalMap();
                final Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, companion);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                ComposeHelpers.set(setMeasurePolicy, composer, rowMeasurePolicy);
                ComposeHelpers.set(setLocals, composer, rowLocalScope);
                ComposeHelpers.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
                ComposeHelpers.set(setModifier, composer, rowModifier);
                TorUiKt.TorStatusIcon(state, ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).I, TorUiKt.isReducedMotion(composer), null, composer, flags & 14);
                SpacerKt.Spacer(SizeModifier.width(companion, 12.0f), composer, 0);
                final String localizedString = StringResources_androidKt.stringResource(TorUiKt.statusTextRes(state), composer, 0);
                final TextStyle titleStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).h;
                TextViews.text(localizedString, new LayoutWeightElement(1.0f, true), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                        131068);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(329341315);
                composer.endReplaceGroup();
            }

            final ConnectingState connecting;
            // Progress appears only for a ConnectingState whose progress field is non-null. Any
            // other state type, or a null progress, leaves out both the bar and its text.
            if (state instanceof ConnectingState) {
                connecting = (ConnectingState) state;
            } else {
                connecting = null;
            }
            final Integer progress = connecting != null ? connecting.getProgress() : null;
            if (progress != null) {
                composer.startReplaceGroup(329444514);
                // ProgressLambda byte 27 captures the Integer, so it is rebuilt whenever
                // composer.f(progress) returns true.
                final boolean progressChanged = composer.changed(progress);
                Object invokeValue = composer.rememberedValue();
                if (progressChanged || invokeValue == Composer.Companion.getEmpty()) {
                    invokeValue = new ProgressLambda(progress, (byte) 27);
                    composer.updateRememberedValue(invokeValue);
                }

                final Function0 progressProvider = (Function0) invokeValue;
                final Modifier progressModifier = TestTagKt.testTag(fillWidth, "tor-progress");
                // The same Integer feeds both the bar's provider and the format argument of
                // tor_details_progress on this pass, so the two are built from one value.
                final Object[] formatArgs = {progress};
                hf5.c(progressProvider, progressModifier, 0L, 0L, 0, 0.0f, null, composer, 48);
                TextViews.text(StringResources_androidKt.stringResource(R.string.tor_details_progress, formatArgs, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).l, composer, 0, 0, 131070);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(329691491);
                composer.endReplaceGroup();
            }

            if (toggleState != null) {
                composer.startReplaceGroup(1811751573);
                // SwitchDirection.ON selects the turning-on text; any other non-null direction
                // selects the turning-off text.
                TextViews.text(StringResources_androidKt.stringResource(toggleState == SwitchDirection.ON ? R.string.tor_turning_on : R.string.tor_turning_off, composer, 0), null, 0L, null, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).l, composer, 0, 0, 131070);
            } else {
                composer.startReplaceGroup(329806563);
            }

            composer.endReplaceGroup();
            if (errorState != null) {
                composer.startReplaceGroup(1811755154);
                // (flags >> 6) & 14 moves the errorState bits 128/256 down to 2/4.
                TorUiKt.TorErrorMessage(errorState, composer, flags >> 6 & 14);
            } else {
                composer.startReplaceGroup(329853187);
            }

            composer.endReplaceGroup();
            final String localizedString2 = StringResources_androidKt.stringResource(R.string.tor_explanation, composer, 0);
            final TextStyle bodyStyle = k02.H(composer).k;
            TextViews.text(localizedString2, null, k02.E(composer).s, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066);
            // ActiveState.INSTANCE gets a retry button from af.b and a turn-off button from af.l.
            // Every other state, including null, gets one turn-off button from af.g. All of these
            // are enabled only while toggleState is null.
            if (Intrinsics.areEqual(state, ActiveState.INSTANCE)) {
                composer.startReplaceGroup(330057477);
                final boolean retryEnabled = toggleState == null;
                // (flags >> 9) & 14 forwards onRetry's bits, and (flags >> 12) & 14 forwards
                // onToggle's: 16384 >> 12 = 4 and 8192 >> 12 = 2.
                ButtonKt.Button(onRetry, TestTagKt.testTag(fillWidth, "tor-retry-sheet"), retryEnabled, k02.G(composer).c, null, null, null, null, null, UiComposables.sheetRetryLabel, composer,
                        flags >> 9 & 14 | 0x30000030, 496);
                final boolean offEnabled = toggleState == null;
                ButtonKt.TextButton(onToggle, TestTagKt.testTag(fillWidth, "tor-off"), offEnabled, null, null, null, null, null, null, UiComposables.sheetTurnOffLabel, composer, flags >> 12 & 14 | 0x30000030, 504);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(330542999);
                final boolean offEnabled = toggleState == null;
                ButtonKt.OutlinedButton(onToggle, TestTagKt.testTag(fillWidth, "tor-off"), offEnabled, k02.G(composer).c, null, null, null, null, null, UiComposables.sheetTurnOffOutlinedLabel, composer,
                        flags >> 12 & 14 | 0x30000030, 496);
                composer.endReplaceGroup();
            }

            // A nested column holds the credit label and then the link text.
            final MeasurePolicy creditMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), start, composer, 0);
            final int creditKeyHash = composer.getCompoundKeyHash();
            final CompositionLocalMap creditLocalScope = composer.getCurrentCompositionLocalMap();
            final Modifier creditModifier = ComposedModifierKt.materializeModifier(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            ComposeHelpers.set(setMeasurePolicy, composer, creditMeasurePolicy);
            ComposeHelpers.set(setLocals, composer, creditLocalScope);
            ComposeHelpers.setKeyHash(creditKeyHash, composer, setKeyHash, composer);
            ComposeHelpers.set(setModifier, composer, creditModifier);
            final String localizedString3 = StringResources_androidKt.stringResource(R.string.tor_credit, composer, 0);
            final TextStyle creditStyle = k02.H(composer).l;
            final long creditColor = k02.E(composer).s;
            TextViews.text(localizedString3, TestTagKt.testTag(companion, "tor-credit"), creditColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, creditStyle, composer, 48, 0,
                    131064);
            final TextStyle linkStyle = TorUiParts.linkStyle(k02.H(composer).l);
            final long linkColor = k02.E(composer).s;
            // The link text is a fixed literal, not a resource. onOpenLink is attached to it
            // through u97.s on a modifier sized by SizeModifier.heightIn with 48 and tagged tor-credit-link.
            TextViews.text("torproject.org",
                    TestTagKt.testTag(ra6.o(u97.s(SizeModifier.heightIn(companion, 48.0f, 0.0f, 2), false, null, null, onOpenLink, 15)), "tor-credit-link"), linkColor,
                    null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, linkStyle, composer, 6, 0, 131064);
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // SheetLambda byte 0 marks TorDetailsSheet's record. TorSheet uses byte 1 with the
            // same six arguments in the same order.
            endRestartGroup.updateScope(new SheetLambda(state, toggleState, errorState, onRetry, onToggle, onOpenLink, changed, (byte) 0));
        }

    }

    /**
     * Wraps the sheet in a ModalBottomSheet (TorUiParts) with onDismiss and a sheet state from nj3.f. SheetBody receives
     * every parameter except onDismiss.
     */
    public static final void TorSheet(final ConnectionState state, final SwitchDirection toggleState, final TorToggleState errorState, final Function0 onRetry, final Function0 onToggle, final Function0 onDismiss, Composer composer, final int changed) {
        int flags;
        onRetry.getClass();
        onToggle.getClass();
        onDismiss.getClass();
        composer.startRestartGroup(1808671375);
        // The slots match TorDetailsSheet, with onDismiss in the last one at 131072/65536.
        flags = changed | (composer.changed(state) ? 4 : 2) | (composer.changed(toggleState == null ? -1 : toggleState.ordinal()) ? 32 : 16)
                | (composer.changed(errorState != null ? errorState.ordinal() : -1) ? 256 : 128) | (composer.changedInstance(onRetry) ? 2048 : 1024)
                | (composer.changedInstance(onToggle) ? 16384 : 8192) | (composer.changedInstance(onDismiss) ? 131072 : 65536);

        if (composer.shouldExecute((0x12493 & flags) != 74898, flags & 1)) {
            final SheetState sheetState = ModalBottomSheetKt.rememberModalBottomSheetState(true, null, composer, 6, 2);
            final Modifier modifier = TestTagKt.testTag(Modifier.Companion, "tor-sheet");
            // (flags >> 15) & 14 brings onDismiss's bits 65536/131072 down to 2/4 for the sheet's
            // first parameter, and 0xc30 is ORed in alongside.
            TorUiParts.modalBottomSheet(onDismiss, modifier, sheetState, ComposableLambdaKt.rememberComposableLambda(-250070878, true, new SheetBody(state, toggleState, errorState, onRetry, onToggle, (byte) 6), composer, 54), composer,
                    flags >> 15 & 14 | 0xc30, 0);
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SheetLambda(state, toggleState, errorState, onRetry, onToggle, onDismiss, changed, (byte) 1));
        }

    }

    /**
     * Shows one error line: TorToggleState.ON_FAILED selects tor_error_on, and every other value
     * selects tor_error_off.
     */
    public static final void TorErrorMessage(final TorToggleState state, Composer composer, final int changed) {
        int flags;
        composer.startRestartGroup(-846323002);
        flags = changed;
        // state.ordinal() is evaluated only when the caller left mask 6 clear. Calling it on null
        // throws, but every caller in this file checks the error for null before calling this
        // function.
        if ((changed & 6) == 0) {
            flags = changed | (composer.changed(state.ordinal()) ? 4 : 2);
        }

        // With a single parameter the mask is 3. For changed = 0 and composer.d true, flags = 4
        // and 4 & 3 = 0, so the second argument is true; with composer.d false, flags = 2 and it
        // is false.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            final int i = state == TorToggleState.ON_FAILED ? R.string.tor_error_on : R.string.tor_error_off;
            final String string = StringResources_androidKt.stringResource(i, composer, 0);
            final TextStyle errorStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).l;
            final long tint = ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).w;
            final Modifier modifier = TestTagKt.testTag(Modifier.Companion, "tor-error");
            // ValueConverter byte 6 captures nothing and is built only when the K() value is
            // op0.a.
            Object invokeValue = composer.rememberedValue();
            if (invokeValue == Composer.Companion.getEmpty()) {
                invokeValue = new ValueConverter((byte) 6);
                composer.updateRememberedValue(invokeValue);
            }

            TextViews.text(string, SemanticsModifierKt.semantics(modifier, false, (Function1) invokeValue), tint, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, errorStyle, composer, 0,
                    0, 131064);
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ErrorLambda(state, changed, (byte) 2));
        }

    }

    /**
     * Shows a dialog through fc2.a built from: onDismiss, a confirm button from onConfirm, a
     * dismiss button from onDismiss, the fixed confirmDialogIcon, and text content built from
     * enabled.
     */
    public static final void TorConfirmDialog(final boolean enabled, final Function0 onConfirm, final Function0 onDismiss, Composer composer, final int changed) {
        int flags;
        composer.startRestartGroup(-1376451670);
        // The slots are enabled 4/2, onConfirm 32/16 and onDismiss 256/128. (flags & 147) != 146
        // is false only when all three gave their lower value and bit 0 is clear.
        flags = (composer.changed(enabled) ? 4 : 2) | changed | (composer.changedInstance(onConfirm) ? 32 : 16) | (composer.changedInstance(onDismiss) ? 256 : 128);
        if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
            // (flags >> 6) & 14 moves onDismiss's bits 128/256 down to 2/4 for fc2.a's first
            // parameter.
            fc2.a(onDismiss, ComposableLambdaKt.rememberComposableLambda(1090812888, true, new DialogButtonContent(onConfirm, (byte) 3), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(656307290, true, new DialogButtonContent(onDismiss, (byte) 4), composer, 54),
                    UiComposables.confirmDialogIcon, ComposableLambdaKt.rememberComposableLambda(221801692, true, new ActionContentLambda((byte) 6, enabled), composer, 54), null, composer, flags >> 6 & 14 | 0x36c30, 68);
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new TorRestartLambda(enabled, onConfirm, onDismiss, changed));
        }

    }

    /**
     * Chooses one of three layered icons. ReadyState gets a fill in the CONNECTED relay colour
     * under rings in tint. ConnectingState gets outline and rings in the CONNECTING colour, pulsed
     * unless reduced motion is on. Every other state gets outline and rings in the DISCONNECTED
     * colour, then a strike-gap layer in tint and a strike layer in the DISCONNECTED colour.
     */
    public static final void TorStatusIcon(final ConnectionState state, final long tint, final boolean reducedMotion, final Modifier modifier, Composer composer, final int changed) {
        final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        final Alignment topStart = Alignment.Companion.getTopStart();
        int flags;
        Modifier usedModifier;
        composer.startRestartGroup(924833255);
        if ((changed & 6) == 0) {
            // Bit 8 of changed decides whether state is passed to composer.h or composer.f.
            flags = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }

        if ((changed & 48) == 0) {
            flags |= composer.changed(tint) ? 32 : 16;
        }

        // reducedMotion fills 256/128, and 3072 (1024 | 2048) is always ORed in for the modifier
        // slot.
        final int allFlags = ((changed & 384) == 0 ? flags | (composer.changed(reducedMotion) ? 256 : 128) : flags) | 3072;
        // 1171 is 1024 + 128 + 16 + 2 + 1, and 1170 is the same without the 1. Because 1024 is
        // always set, the body is skipped only when bit 0 is clear and state, tint and
        // reducedMotion gave 2, 16 and 128.
        final boolean shouldRun = (allFlags & 1171) != 1170;
        if (composer.shouldExecute(shouldRun, allFlags & 1)) {
            // Intrinsics.areEqual against ReadyState.INSTANCE selects the first branch. ConnectingState is
            // tested next with instanceof, and everything else, including ActiveState, takes the
            // last branch.
            final boolean connected = Intrinsics.areEqual(state, ReadyState.INSTANCE);
            final Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            final Modifier companion = Modifier.Companion;
            if (connected) {
                composer.startReplaceGroup(-507548637);
                final long connectedTint = vi0.relayStatusColor(RelayStatus.CONNECTED, composer);
                final Modifier fullSize = SizeModifier.size(companion, 24.0f);
                final MeasurePolicy measurePolicy2 = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
                final int hashCode2 = composer.getCompoundKeyHash();
                final CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
                final Modifier keyed = ComposedModifierKt.materializeModifier(composer, fullSize);
                ComposeUiNode.Companion.getClass();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                ComposeHelpers.set(setMeasurePolicy, composer, measurePolicy2);
                ComposeHelpers.set(setLocals, composer, localScope);
                ComposeHelpers.set(setKeyHash, composer, Integer.valueOf(hashCode2));
                ComposeHelpers.initNode(composer);
                ComposeHelpers.set(setModifier, composer, keyed);
                // The fill layer passes 0, so TorOnionIcon checks its own res and tint. The rings
                // layer passes allFlags & 112, which reuses this function's tint bits.
                TorUiKt.TorOnionIcon(R.drawable.ic_tor_onion_fill, connectedTint, composer, 0);
                TorUiKt.TorOnionIcon(R.drawable.ic_tor_onion_rings, tint, composer, allFlags & 112);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (state instanceof ConnectingState) {
                composer.startReplaceGroup(-507258446);
                final long tintColor = vi0.relayStatusColor(RelayStatus.CONNECTING, composer);
                // With reduced motion, allFlags >> 6 & 112 turns the forced 3072 into 48 (3072 >>
                // 6 = 48). TorOnionStatusIcon then treats its modifier slot as settled and does
                // not call composer.f on companion.
                if (reducedMotion) {
                    composer.startReplaceGroup(-507187549);
                    TorUiKt.TorOnionStatusIcon(tintColor, companion, composer, allFlags >> 6 & 112, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-507115567);
                    // Pulse the icon's alpha between 1.0 and 0.35 while connecting.
                    final InfiniteTransition.TransitionAnimationState pulse = k22.l(k22.O(0, composer), 1.0f, 0.35f, t81.L(t81.f0(900, 2, AnimationEasings.a), 4), composer, 29112, 0);
                    // PulseLambda byte 3 captures pulse and is rebuilt whenever composer.f(pulse)
                    // returns true or the K() value is op0.a. GraphicsLayerModifierKt.graphicsLayer then applies it to companion.
                    final boolean pulseChanged = composer.changed(pulse);
                    Object spec = composer.rememberedValue();
                    if (pulseChanged || spec == Composer.Companion.getEmpty()) {
                        spec = new PulseLambda(pulse, (byte) 3);
                        composer.updateRememberedValue(spec);
                    }

                    // Here changed is 0, so TorOnionStatusIcon checks both the tint and the
                    // modifier from GraphicsLayerModifierKt.graphicsLayer itself.
                    TorUiKt.TorOnionStatusIcon(tintColor, GraphicsLayerModifierKt.graphicsLayer(companion, (Function1) spec), composer, 0, 0);
                    composer.endReplaceGroup();
                }

                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-506701190);
                final long red = vi0.relayStatusColor(RelayStatus.DISCONNECTED, composer);
                final Modifier fullSize2 = SizeModifier.size(companion, 24.0f);
                final MeasurePolicy measurePolicy3 = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
                final int compositeKeyHash2 = composer.getCompoundKeyHash();
                final CompositionLocalMap localScope3 = composer.getCurrentCompositionLocalMap();
                final Modifier keyed2 = ComposedModifierKt.materializeModifier(composer, fullSize2);
                ComposeUiNode.Companion.getClass();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                ComposeHelpers.set(setMeasurePolicy, composer, measurePolicy3);
                ComposeHelpers.set(setLocals, composer, localScope3);
                ComposeHelpers.set(setKeyHash, composer, Integer.valueOf(compositeKeyHash2));
                ComposeHelpers.initNode(composer);
                ComposeHelpers.set(setModifier, composer, keyed2);
                // null together with defaultMask 2 makes TorOnionStatusIcon use sj3.o; it draws
                // outline and rings in the DISCONNECTED colour before the two strike layers.
                TorUiKt.TorOnionStatusIcon(red, null, composer, 0, 2);
                // The strike-gap layer in tint is emitted before the strike layer in the
                // DISCONNECTED colour, which is emitted last in this parent.
                TorUiKt.TorOnionIcon(R.drawable.ic_tor_onion_strike_gap, tint, composer, allFlags & 112);
                TorUiKt.TorOnionIcon(R.drawable.ic_tor_onion_strike, red, composer, 0);
                composer.endNode();
                composer.endReplaceGroup();
            }

            // When the body runs, sj3.o replaces modifier in the stored lambda; the modifier
            // parameter is not read on this path.
            usedModifier = companion;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new StatusLambda(state, tint, reducedMotion, usedModifier, changed));
        }

    }

    /**
     * Calls ck.k with onClick and content from DescriptionTextLambda, which gets state and the
     * resolved reducedMotion. The chosen description string is captured by DescriptionLambda and
     * passed to y16.b with the modifier tagged tor-icon.
     */
    public static final void TorDescriptionText(final ConnectionState state, final Function0 onClick, boolean reducedMotion, Composer composer, final int changed) {
        int flags;
        onClick.getClass();
        composer.startRestartGroup(-1759160144);
        // 128 is always ORed into reducedMotion's slot; state gives 4/2 and onClick gives 32/16.
        flags = changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16) | 128;
        if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
            composer.startDefaults();
            int resolvedFlags;
            // The caller's reducedMotion is kept only when changed has bit 0 set and composer.x()
            // returns false. With changed = 0, as TorDescriptionSection passes, the else path
            // overwrites it with isReducedMotion(composer).
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Both paths clear 128, 256 and 512 with ~0x380, so the forced 128 never reaches
                // ck.k.
                resolvedFlags = flags & ~0x380;
            } else {
                reducedMotion = TorUiKt.isReducedMotion(composer);
                resolvedFlags = flags & ~0x380;
            }

            composer.endDefaults();
            // ConnectingState is tested before ReadyState, and any other state gets the failed
            // description. state.equals needs a non-null state, which TorDescriptionSection
            // guarantees.
            final String string = StringResources_androidKt.stringResource(state instanceof ConnectingState ? R.string.tor_desc_connecting
                    : state.equals(ReadyState.INSTANCE) ? R.string.tor_desc_connected : R.string.tor_desc_failed, composer, 0);
            final Modifier modifier = TestTagKt.testTag(Modifier.Companion, "tor-icon");
            final boolean descriptionChanged = composer.changed(string);
            Object invokeValue = composer.rememberedValue();
            if (descriptionChanged || invokeValue == Composer.Companion.getEmpty()) {
                invokeValue = new DescriptionLambda(string, (byte) 7);
                composer.updateRememberedValue(invokeValue);
            }

            // (resolvedFlags >> 3) & 14 moves onClick's bits 16/32 down to 2/4.
            IconButtonKt.IconButton(onClick, SemanticsModifierKt.semantics(modifier, false, (Function1) invokeValue), false, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(234518862, true, new DescriptionTextLambda((byte) 5, state, reducedMotion), composer, 54), composer,
                    resolvedFlags >> 3 & 14 | 0x180000, 60);
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // ContentLambda byte 5 stores reducedMotion as resolved on this pass, which can differ
            // from the value the caller passed.
            endRestartGroup.updateScope(new TorRestartLambda((byte) 5, changed, state, onClick, reducedMotion));
        }

    }

    /**
     * Draws the login Tor row: an optional status icon, a label and an optional retry button in
     * one row, then an optional error line below it.
     */
    public static final void TorLoginSection(final int changed, Composer composer) {
        composer.startRestartGroup(607521962);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            final DeferredState viewModel = (DeferredState) composer.consume(TorUiKt.viewModelLocal);
            final DeferredController controller = (DeferredController) composer.consume(TorUiKt.torStateLocal);
            final boolean booleanValue = (Boolean) composer.consume(TorUiKt.torEnabledLocal);
            final State toggleState = SnapshotStateKt.collectAsState(viewModel.getToggleState(), null, composer, 0, 1);
            final State errorState = SnapshotStateKt.collectAsState(viewModel.getErrorState(), null, composer, 0, 1);
            ConnectionState connectionState = (ConnectionState) SnapshotStateKt.collectAsState(viewModel.getConnectionState(), null, composer, 0, 1).getValue();
            // When Tor is disabled the connection state is set to null. No icon or retry button
            // appears, and the label is tor_connect unless a switch is in progress.
            if (!booleanValue) {
                connectionState = null;
            }

            final Modifier fillWidth = SizeModifier.fillMaxWidth;
            final Modifier modifier = TestTagKt.testTag(fillWidth, "login-tor");
            final MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            final int compositeKeyHash = composer.getCompoundKeyHash();
            final CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            final Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            final boolean inserting = composer.getInserting();
            final Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, columnMeasurePolicy);
            final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocals, composer, currentCompositionLocalScope);
            final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setKeyHash, composer, Integer.valueOf(compositeKeyHash));
            ComposeHelpers.initNode(composer);
            final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, materializeModifier);
            final Modifier rowSize = SizeModifier.heightIn(fillWidth, 48.0f, 0.0f, 2);
            // idle is true only while toggleState is null; it is passed to u97.s together with the
            // click lambda and Role(0).
            final boolean idle = (SwitchDirection) toggleState.getValue() == null;
            final Role role = new Role(0);
            // LoginToggleLambda byte 4 captures the current enabled flag. It is rebuilt when
            // composer.g(booleanValue) or composer.f(controller) returns true, or when the K()
            // value is op0.a.
            final boolean clickChanged = composer.changed(booleanValue) | composer.changed(controller);
            Object invokeValue = composer.rememberedValue();
            final Object instance = Composer.Companion.getEmpty();
            if (clickChanged || invokeValue == instance) {
                invokeValue = new LoginToggleLambda((byte) 4, controller, booleanValue);
                composer.updateRememberedValue(invokeValue);
            }

            final Modifier rowModifier = pp2.E(u97.s(rowSize, idle, null, role, (Function0) invokeValue, 10), 12.0f, 0.0f, 2);
            final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            final MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(xv.j, centerVertically, composer, 54);
            final int rowKeyHash = composer.getCompoundKeyHash();
            final CompositionLocalMap rowLocalScope = composer.getCurrentCompositionLocalMap();
            final Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            ComposeHelpers.set(setMeasurePolicy, composer, rowMeasurePolicy);
            ComposeHelpers.set(setLocals, composer, rowLocalScope);
            ComposeHelpers.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
            ComposeHelpers.set(setModifier, composer, rowMaterialized);
            final Modifier companion = Modifier.Companion;
            // The status icon and the 12-unit spacer after it appear only when Tor is enabled and
            // a connection state exists.
            if (connectionState != null) {
                composer.startReplaceGroup(514099039);
                TorUiKt.TorStatusIcon(connectionState, ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).p, TorUiKt.isReducedMotion(composer), null, composer, 0);
                SpacerKt.Spacer(SizeModifier.width(companion, 12.0f), composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(514251838);
                composer.endReplaceGroup();
            }

            final SwitchDirection direction = (SwitchDirection) toggleState.getValue();
            final ActiveState failed = ActiveState.INSTANCE;
            final int labelRes;
            // An active switch direction takes priority: ON gives turning-on, anything else
            // turning-off. Otherwise a null state gives tor_connect, ReadyState gives
            // tor_connected, ActiveState gives tor_login_failed and any other state gives
            // tor_login_connecting.
            if (direction != null) {
                final SwitchDirection currentDirection = (SwitchDirection) toggleState.getValue();
                labelRes = currentDirection == SwitchDirection.ON ? R.string.tor_turning_on : R.string.tor_turning_off;
            } else {
                labelRes = connectionState == null ? R.string.tor_connect
                        : connectionState.equals(ReadyState.INSTANCE) ? R.string.tor_connected
                        : connectionState.equals(failed) ? R.string.tor_login_failed : R.string.tor_login_connecting;
            }

            final String label = StringResources_androidKt.stringResource(labelRes, composer, 0);
            final TextStyle labelStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).k;
            final long labelColor = ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).s;
            final LayoutWeightElement weight = new LayoutWeightElement(1.0f, false);
            Object semantics = composer.rememberedValue();
            if (semantics == instance) {
                semantics = new ValueConverter((byte) 7);
                composer.updateRememberedValue(semantics);
            }

            TextViews.text(label, SemanticsModifierKt.semantics(weight, false, (Function1) semantics), labelColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0,
                    0, 131064);
            // Retry appears only for ActiveState. Because connectionState is null when Tor is
            // disabled, this also requires Tor to be enabled, and the button is enabled only while
            // no switch is in progress.
            if (Intrinsics.areEqual(connectionState, failed)) {
                composer.startReplaceGroup(514917253);
                SpacerKt.Spacer(SizeModifier.width(companion, 4.0f), composer, 0);
                final boolean retryEnabled = (SwitchDirection) toggleState.getValue() == null;
                final Modifier retryModifier = TestTagKt.testTag(companion, "tor-retry");
                final boolean retryChanged = composer.changed(controller) | composer.changedInstance(viewModel);
                Object retry = composer.rememberedValue();
                if (retryChanged || retry == instance) {
                    // Byte 5 marks this retry runner. TorStatusBanner uses byte 6 for its retry,
                    // and TorContent uses bytes 1 to 4 for its own callbacks.
                    retry = new DeferredActionRunner(controller, viewModel, (byte) 5);
                    composer.updateRememberedValue(retry);
                }

                ButtonKt.TextButton((Function0) retry, retryModifier, retryEnabled, null, null, null, null, null, null, UiComposables.loginRetryLabel, composer, 805306416, 504);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(515156542);
                composer.endReplaceGroup();
            }

            composer.endNode();
            final TorToggleState error = (TorToggleState) errorState.getValue();
            if (error == null) {
                composer.startReplaceGroup(-908036087);
            } else {
                composer.startReplaceGroup(-908036086);
                // The error line follows the row in the outer column. changed is 0 here, so
                // TorErrorMessage reads the ordinal itself.
                TorUiKt.TorErrorMessage(error, composer, 0);
            }

            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScopeLambda(changed, (byte) 12));
        }

    }

    /**
     * Same dialog layout as TorConfirmDialog, but with progressDialogIcon and text content from
     * ConnectLambda built on message. message may be null, and TorContent passes whatever a02.e0
     * returned.
     */
    public static final void TorMessageDialog(final Integer message, final Function0 onConfirm, final Function0 onDismiss, Composer composer, final int changed) {
        int flags;
        composer.startRestartGroup(1447524811);
        // message is passed to composer.f as an object (4/2); onConfirm gives 32/16 and onDismiss
        // gives 256/128.
        flags = changed | (composer.changed(message) ? 4 : 2) | (composer.changedInstance(onConfirm) ? 32 : 16) | (composer.changedInstance(onDismiss) ? 256 : 128);
        if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
            fc2.a(onDismiss, ComposableLambdaKt.rememberComposableLambda(737214457, true, new DialogButtonContent(onConfirm, (byte) 5), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(-544957829, true, new DialogButtonContent(onDismiss, (byte) 6), composer, 54),
                    UiComposables.progressDialogIcon, ComposableLambdaKt.rememberComposableLambda(-1827130115, true, new ConnectLambda(message, (byte) 21), composer, 54), null, composer, flags >> 6 & 14 | 0x36c30, 68);
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // ChipLambda byte 17 keeps message, both callbacks and the original changed.
            endRestartGroup.updateScope(new ChipLambda(message, onConfirm, onDismiss, changed, (byte) 17));
        }

    }

    /**
     * Runs one effect built from the controller and a holder wrapping handler. While
     * controller.messageFlag holds a non-null String, it also runs a second effect built from the
     * view model and the controller.
     */
    public static final void TorPreferenceEffect(final Function1 handler, Composer composer, final int i) {
        int flags;
        handler.getClass();
        composer.startRestartGroup(-869079939);
        flags = (composer.changedInstance(handler) ? 4 : 2) | i;
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            final DeferredState viewModel = (DeferredState) composer.consume(TorUiKt.viewModelLocal);
            final DeferredController controller = (DeferredController) composer.consume(TorUiKt.torStateLocal);
            // handler is passed to k02.V on every pass. PreferenceLambda captures the returned
            // holder and the controller, and is rebuilt only when composer.f returns true for
            // either or the K() value is op0.a.
            final MutableState viewState = k02.V(handler, composer);
            final boolean changedInstance = composer.changed(controller) | composer.changed(viewState);
            Object syncEffectLambda = composer.rememberedValue();
            final Object instance = Composer.Companion.getEmpty();
            if (changedInstance || syncEffectLambda == instance) {
                syncEffectLambda = new PreferenceLambda(controller, viewState, null, (byte) 6);
                composer.updateRememberedValue(syncEffectLambda);
            }

            final Function2 syncEffect = (Function2) syncEffectLambda;
            final Unit unit = Unit.INSTANCE;
            // Both effects receive the constant ec7.a as their key. A new lambda object from the
            // check above is the only thing that differs between passes.
            EffectsKt.LaunchedEffect(unit, syncEffect, composer, 0);
            // A null messageFlag skips the second effect; a non-null one selects the branch that
            // builds ShowMessageLambda byte 21.
            if ((String) controller.messageFlag.getValue() != null) {
                composer.startReplaceGroup(-697262792);
                final boolean showChanged = composer.changedInstance(viewModel) | composer.changed(controller);
                Object value = composer.rememberedValue();
                if (showChanged || value == instance) {
                    value = new ShowMessageLambda(viewModel, controller, null, (byte) 21);
                    composer.updateRememberedValue(value);
                }

                EffectsKt.LaunchedEffect(unit, (Function2) value, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-697065787);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // PreferenceLambda2 keeps handler and the original i.
            endRestartGroup.updateScope(new PreferenceLambda2(handler, i));
        }

    }

    /**
     * Runs one effect built by TaskContinuation byte 21 from the shared controller and keyed with
     * ec7.a. The continuation is rebuilt when composer.f(controller) returns true.
     */
    public static final void TorSyncEffect(final int changed, Composer composer) {
        composer.startRestartGroup(-494839626);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            final DeferredController controller = (DeferredController) composer.consume(TorUiKt.torStateLocal);
            final boolean changedInstance = composer.changed(controller);
            Object taskContinuation = composer.rememberedValue();
            if (changedInstance || taskContinuation == Composer.Companion.getEmpty()) {
                taskContinuation = new TorSyncTask(controller, null, (byte) 21);
                composer.updateRememberedValue(taskContinuation);
            }

            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) taskContinuation, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScopeLambda(changed, (byte) 11));
        }

    }

    /**
     * Draws the settings entry: a toggle row with title, optional status line and switch, then an
     * optional error, an optional retry row and a footer text that always appears.
     */
    public static final void TorSettingsRow(final int i, Composer composer) {
        composer.startRestartGroup(612155390);
        if (composer.shouldExecute(i != 0, i & 1)) {
            final DeferredState viewModel = (DeferredState) composer.consume(TorUiKt.viewModelLocal);
            final DeferredController controller = (DeferredController) composer.consume(TorUiKt.torStateLocal);
            final boolean booleanValue = (Boolean) composer.consume(TorUiKt.torEnabledLocal);
            final State toggleState = SnapshotStateKt.collectAsState(viewModel.getToggleState(), null, composer, 0, 1);
            final State errorState = SnapshotStateKt.collectAsState(viewModel.getErrorState(), null, composer, 0, 1);
            final State connectionState = SnapshotStateKt.collectAsState(viewModel.getConnectionState(), null, composer, 0, 1);
            final Modifier fillWidth = SizeModifier.fillMaxWidth;
            final Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            final Alignment.Horizontal start = Alignment.Companion.getStart();
            final MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            final int compositeKeyHash = composer.getCompoundKeyHash();
            final CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            final Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, fillWidth);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            final boolean inserting = composer.getInserting();
            final Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setMeasurePolicy, composer, columnMeasurePolicy);
            final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocals, composer, currentCompositionLocalScope);
            final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setKeyHash, composer, Integer.valueOf(compositeKeyHash));
            ComposeHelpers.initNode(composer);
            final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, composer, materializeModifier);
            final Modifier rowSize = SizeModifier.heightIn(fillWidth, 56.0f, 0.0f, 2);
            final boolean idle;
            // idle is true only while no switch is in progress. It is passed to u97.Y and as the
            // third argument of tl6.a.
            if ((SwitchDirection) toggleState.getValue() == null) {
                idle = true;
            } else {
                idle = false;
            }

            // Role is built with 2 here, while TorBanner and TorLoginSection use 0.
            final Role role = new Role(2);
            final boolean controllerChanged = composer.changed(controller);
            Object toggle = composer.rememberedValue();
            if (controllerChanged || toggle == Composer.Companion.getEmpty()) {
                toggle = new TorToggleLambda(controller, (byte) 2);
                composer.updateRememberedValue(toggle);
            }

            // u97.Y receives the current enabled flag, idle and TorToggleLambda byte 2. The toggle
            // lambda is rebuilt only when composer.f(controller) returns true or the K() value is
            // op0.a.
            final Modifier rowModifier = TestTagKt.testTag(pp2.D(u97.Y(rowSize, booleanValue, idle, role, (Function1) toggle, 8), 16.0f, 12.0f), "settings-tor");
            final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            final MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            final int rowKeyHash = composer.getCompoundKeyHash();
            final CompositionLocalMap rowLocalScope = composer.getCurrentCompositionLocalMap();
            final Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            ComposeHelpers.set(setMeasurePolicy, composer, rowMeasurePolicy);
            ComposeHelpers.set(setLocals, composer, rowLocalScope);
            ComposeHelpers.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
            ComposeHelpers.set(setModifier, composer, rowMaterialized);
            final LayoutWeightElement weight = new LayoutWeightElement(1.0f, true);
            final MeasurePolicy textMeasurePolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            final int textKeyHash = composer.getCompoundKeyHash();
            final CompositionLocalMap textLocalScope = composer.getCurrentCompositionLocalMap();
            final Modifier textMaterialized = ComposedModifierKt.materializeModifier(composer, weight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            ComposeHelpers.set(setMeasurePolicy, composer, textMeasurePolicy);
            ComposeHelpers.set(setLocals, composer, textLocalScope);
            ComposeHelpers.setKeyHash(textKeyHash, composer, setKeyHash, composer);
            ComposeHelpers.set(setModifier, composer, textMaterialized);
            final String title = StringResources_androidKt.stringResource(R.string.tor_connect, composer, 0);
            final ProvidableCompositionLocal typography = TypographyKt.getLocalTypography();
            TextViews.text(title, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typography)).j, composer, 0, 0,
                    131070);
            final ConnectionState value = (ConnectionState) connectionState.getValue();
            final Integer statusTextRes;
            // An active switch direction comes first. Otherwise, while enabled, ReadyState gives
            // tor_settings_connected, any other non-null state gives its statusTextRes text, and a
            // null state shows no status line. When disabled the text is tor_settings_off whatever
            // the state.
            if ((SwitchDirection) toggleState.getValue() != null) {
                final SwitchDirection direction = (SwitchDirection) toggleState.getValue();
                statusTextRes = direction == SwitchDirection.ON ? R.string.tor_turning_on : R.string.tor_turning_off;
            } else if (booleanValue && Intrinsics.areEqual(value, ReadyState.INSTANCE)) {
                statusTextRes = R.string.tor_settings_connected;
            } else if (booleanValue && value != null) {
                // For example, an enabled ConnectingState goes through statusTextRes to
                // tor_banner_connecting.
                statusTextRes = TorUiKt.statusTextRes(value);
            } else if (booleanValue) {
                statusTextRes = null;
            } else {
                statusTextRes = R.string.tor_settings_off;
            }

            if (statusTextRes != null) {
                composer.startReplaceGroup(587031593);
                final String status = StringResources_androidKt.stringResource(statusTextRes, composer, 0);
                final TextStyle statusStyle = ((Typography) composer.consume(typography)).k;
                TextViews.text(status, null, ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).s, null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, statusStyle, composer, 0,
                        24960, 110586);
            } else {
                composer.startReplaceGroup(587195924);
            }

            composer.endReplaceGroup();
            composer.endNode();
            final Modifier companion = Modifier.Companion;
            SpacerKt.Spacer(SizeModifier.width(companion, 16.0f), composer, 0);
            // The switch gets booleanValue and idle, with null as its second argument. The only
            // toggle lambda in this row is the one passed to u97.Y.
            tl6.a(booleanValue, null, (SwitchDirection) toggleState.getValue() == null, null, composer, 48, 108);
            composer.endNode();
            final TorToggleState error = (TorToggleState) errorState.getValue();
            // When an error exists it sits below the row in a box padded by pp2.E with 16;
            // otherwise only the W/p pair is called.
            if (error == null) {
                composer.startReplaceGroup(1997804143);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1997804144);
                final Modifier errorPadding = pp2.E(companion, 16.0f, 0.0f, 2);
                final MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                final int boxKeyHash = composer.getCompoundKeyHash();
                final CompositionLocalMap boxLocalScope = composer.getCurrentCompositionLocalMap();
                final Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, errorPadding);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                ComposeHelpers.set(setMeasurePolicy, composer, boxMeasurePolicy);
                ComposeHelpers.set(setLocals, composer, boxLocalScope);
                ComposeHelpers.setKeyHash(boxKeyHash, composer, setKeyHash, composer);
                ComposeHelpers.set(setModifier, composer, boxMaterialized);
                TorUiKt.TorErrorMessage(error, composer, 0);
                composer.endNode();
                composer.endReplaceGroup();
            }

            // The retry row needs all three conditions: Tor enabled, a state matched to
            // ActiveState.INSTANCE by Intrinsics.areEqual, and no switch in progress. RetryRowContent byte 27
            // gets the controller and the view model.
            if (booleanValue && Intrinsics.areEqual((ConnectionState) connectionState.getValue(), ActiveState.INSTANCE) && (SwitchDirection) toggleState.getValue() == null) {
                composer.startReplaceGroup(1997954928);
                t02.a(pp2.E(companion, 8.0f, 0.0f, 2), null, null, null, 0, 0, ComposableLambdaKt.rememberComposableLambda(-1979423416, true, new RetryRowContent(controller, viewModel, (byte) 27), composer, 54),
                        composer, 1572870, 62);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1998333562);
                composer.endReplaceGroup();
            }

            // The footer text is drawn whether Tor is enabled or not.
            final String orbot = StringResources_androidKt.stringResource(R.string.tor_orbot, composer, 0);
            final TextStyle orbotStyle = ((Typography) composer.consume(typography)).l;
            final long orbotColor = ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).s;
            TextViews.text(orbot, TestTagKt.testTag(pp2.G(companion, 16.0f, 0.0f, 16.0f, 12.0f, 2), "settings-tor-orbot"), orbotColor, null, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, orbotStyle, composer, 48, 0, 131064);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScopeLambda(i, (byte) 8));
        }

    }

    /**
     * Hosts the overlays driven by the controller: an effect keyed on the enabled flag, a confirm
     * dialog, the sheet and a progress dialog.
     */
    public static final void TorContent(final DeferredState viewModel, final DeferredController controller, final boolean booleanValue, Composer composer, final int i) {
        int flags;
        composer.startRestartGroup(-251021835);
        // Only viewModel (4/2) and booleanValue (256/128) are checked, and controller's 16/32 slot
        // is never filled here. With i = 0, flags & 147 never contains 16 and so never equals 146;
        // for example, 2 | 128 = 130. The second argument to N is then always true.
        flags = i | (composer.changed(viewModel) ? 4 : 2) | (composer.changed(booleanValue) ? 256 : 128);
        if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
            final Boolean key = booleanValue;
            // (flags & 896) == 256 holds only when booleanValue gave 256 and bit 512 is clear.
            // Only then, or when the K() value is op0.a, is SyncEffectLambda rebuilt with the
            // current flag and controller.
            final boolean enabledChanged = (flags & 896) == 256;
            Object invokeValue = composer.rememberedValue();
            final Object instance4 = Composer.Companion.getEmpty();
            if (enabledChanged || invokeValue == instance4) {
                invokeValue = new SyncEffectLambda(booleanValue, controller, null);
                composer.updateRememberedValue(invokeValue);
            }

            // The current enabled flag, boxed as a Boolean, is the key passed to d87.o.
            EffectsKt.LaunchedEffect(key, (Function2) invokeValue, composer, 0);
            // The confirm dialog follows controller.enabledFlag alone, not booleanValue, and shows
            // viewModel.isEnabled() rather than the parameter.
            if ((Boolean) controller.enabledFlag.getValue()) {
                composer.startReplaceGroup(-653089874);
                final boolean booleanValue2 = viewModel.isEnabled();
                // (flags & 14) == 4 means composer.f(viewModel) returned true. Only then, or when
                // the K() value is op0.a, is this DeferredActionRunner byte 1 rebuilt.
                final boolean viewModelChanged = (flags & 14) == 4;
                Object value = composer.rememberedValue();
                if (viewModelChanged || value == instance4) {
                    value = new DeferredActionRunner(controller, viewModel, (byte) 1);
                    composer.updateRememberedValue(value);
                }

                final Function0 onConfirm = (Function0) value;
                Object value2 = composer.rememberedValue();
                // This dismiss lambda is built only when the K() value is op0.a, with no change
                // test, so it keeps the controller from that pass. ControllerLambda bytes 4 and 5
                // below follow the same rule.
                if (value2 == instance4) {
                    value2 = new ControllerLambda(controller, (byte) 3);
                    composer.updateRememberedValue(value2);
                }

                TorUiKt.TorConfirmDialog(booleanValue2, onConfirm, (Function0) value2, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-652875571);
                composer.endReplaceGroup();
            }

            // The sheet needs both booleanValue and controller.sheetVisible. The three view model
            // states are collected only inside this branch.
            if (booleanValue && (Boolean) controller.sheetVisible.getValue()) {
                composer.startReplaceGroup(-652828730);
                final State connectionState = SnapshotStateKt.collectAsState(viewModel.getConnectionState(), null, composer, 0, 1);
                final State toggleState = SnapshotStateKt.collectAsState(viewModel.getToggleState(), null, composer, 0, 1);
                final State errorState = SnapshotStateKt.collectAsState(viewModel.getErrorState(), null, composer, 0, 1);
                final ConnectionState value3 = (ConnectionState) connectionState.getValue();
                final SwitchDirection direction = (SwitchDirection) toggleState.getValue();
                final TorToggleState value4 = (TorToggleState) errorState.getValue();
                final boolean viewModelChanged = (flags & 14) == 4;
                Object value5 = composer.rememberedValue();
                if (viewModelChanged || value5 == instance4) {
                    // DeferredActionRunner byte 2 becomes the sheet's retry callback, and byte 3
                    // below is passed as TorSheet's onDismiss.
                    value5 = new DeferredActionRunner(controller, viewModel, (byte) 2);
                    composer.updateRememberedValue(value5);
                }

                final Function0 onRetry = (Function0) value5;
                Object value6 = composer.rememberedValue();
                if (value6 == instance4) {
                    value6 = new ControllerLambda(controller, (byte) 4);
                    composer.updateRememberedValue(value6);
                }

                final Function0 onToggle = (Function0) value6;
                Object value7 = composer.rememberedValue();
                if (viewModelChanged || value7 == instance4) {
                    value7 = new DeferredActionRunner(controller, viewModel, (byte) 3);
                    composer.updateRememberedValue(value7);
                }

                TorUiKt.TorSheet(value3, direction, value4, onRetry, onToggle, (Function0) value7, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-652452979);
                composer.endReplaceGroup();
            }

            // The progress dialog needs both booleanValue and controller.progressVisible.
            if (booleanValue && (Boolean) controller.progressVisible.getValue()) {
                composer.startReplaceGroup(-652399256);
                final boolean viewModelChanged = (flags & 14) == 4;
                Object value8 = composer.rememberedValue();
                if (viewModelChanged || value8 == instance4) {
                    value8 = new ProgressProducer(viewModel, null);
                    composer.updateRememberedValue(value8);
                }

                // a02.e0 gets viewModel and ProgressProducer. (flags << 3) & 112 lifts the
                // viewModel bits 2/4 to 16/32 and 6 is ORed in; for flags = 132, 132 << 3 = 1056,
                // 1056 & 112 = 32, giving 38.
                final Integer progress = (Integer) a02.e0(viewModel, (Function2) value8, composer, flags << 3 & 112 | 6).getValue();
                Object value9 = composer.rememberedValue();
                if (viewModelChanged || value9 == instance4) {
                    value9 = new DeferredActionRunner(controller, viewModel, (byte) 4);
                    composer.updateRememberedValue(value9);
                }

                final Function0 onConfirm = (Function0) value9;
                Object value10 = composer.rememberedValue();
                if (value10 == instance4) {
                    value10 = new ControllerLambda(controller, (byte) 5);
                    composer.updateRememberedValue(value10);
                }

                // The Integer read from a02.e0 may be null and is passed on unchanged as message.
                TorUiKt.TorMessageDialog(progress, onConfirm, (Function0) value10, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-651902419);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }

        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new TorRestartLambda((byte) 6, i, viewModel, controller, booleanValue));
        }

    }

    // True when the system animator duration scale is set to zero.
    public static final boolean isReducedMotion(Composer composer) {
        // The Context is read from bf.b on every call but is used only on the pass that computes
        // the value.
        final Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Object invokeValue = composer.rememberedValue();
        // The setting is read only when the K() value is op0.a. Later calls at the same call site
        // return the Boolean passed to g0, so a later change to the system setting is not seen
        // there.
        if (invokeValue == Composer.Companion.getEmpty()) {
            context.getClass();
            // The default 1.0f applies when the setting is missing, so a missing value counts as
            // motion on. Only an exact 0.0 yields true.
            final boolean booleanValue = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f;
            invokeValue = Boolean.valueOf(booleanValue);
            composer.updateRememberedValue(invokeValue);
        }

        return (Boolean) invokeValue;
    }

    /**
     * Maps a state to its short status text: a ConnectingState gets tor_banner_connecting and a
     * state matched to ReadyState.INSTANCE by Intrinsics.areEqual gets tor_connected. Every other state,
     * including ActiveState, gets tor_banner_failed.
     */
    public static final int statusTextRes(final ConnectionState state) {
        if (state instanceof ConnectingState) {
            return R.string.tor_banner_connecting;
        }
        if (Intrinsics.areEqual(state, ReadyState.INSTANCE)) {
            return R.string.tor_connected;
        }
        return R.string.tor_banner_failed;
    }
}
