/*
 * Renders the Tor connection UI: a banner, a details sheet, a login row, a settings row, a
 * state-driven onion icon, and confirm and progress dialogs. TorSetupContent has to wrap the rest.
 * It builds one DeferredController from four values returned by a42.V and a reference to the view
 * model's armRestartReturn method, then passes the view model, that controller and the view
 * model's armed flag through the three static mk1 fields. The section functions read those fields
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

/**
 * Functions that take only a changed int and the composer get all shared data from the three mk1
 * fields below, so what they show depends on what TorSetupContent supplied. TorBanner, TorSheet,
 * TorDetailsSheet, TorErrorMessage and the dialogs take everything as parameters instead.
 */
public abstract class TorUiKt {

    // Composition locals for the Tor enabled flag, the UI controller and the view model.
    public static final mk1 torEnabledLocal = new mk1(new TorEnabledSupplier((byte) 11), (byte) 0);

    /**
     * Every reader casts the result of composer.j on this field to DeferredController.
     * TorSetupContent supplies the one controller it builds.
     */
    public static final mk1 torStateLocal = new mk1(new ResourceSupplier((byte) 21), (byte) 1);

    /**
     * Readers cast the result to DeferredState and call getConnectionState, getToggleState and
     * getErrorState on it. TorSetupContent supplies its own viewModel argument here.
     */
    public static final mk1 viewModelLocal = new mk1(new ResourceSupplier((byte) 20), (byte) 1);

    /**
     * Draws a fixed chevron icon, 20 units in size and tagged tor-banner-chevron, tinted with the
     * s colour of lj0.a. Every caller in this file passes 0 for changed, which makes the second
     * argument to N false.
     */
    public static final void TorBannerChevron(final int changed, t82 composer) {
        composer.X(1696818737);
        if (composer.N(changed & 1, changed != 0)) {
            final oj2 icon = j02.u();
            final long tint = ((jj0) composer.j(lj0.a)).s;
            vh2.a(icon, null, e11.K(ra6.i(sj3.o, 20.0F), "tor-banner-chevron"), tint, composer, 432, 0);
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        // r() may return null, and the lambda is stored only when it does not. The byte 9 tells
        // this ScopeLambda apart from the others in this file, which use 7, 8, 10, 11, 12 and 13.
        if (endRestartGroup != null) {
            endRestartGroup.d = new ScopeLambda(changed, (byte) 9);
        }

    }

    /**
     * Draws one drawable at a fixed 24 units with the given tint. The callers place two or three
     * of these calls inside one parent, so the outline, rings, fill and strike drawables build up
     * a single icon.
     */
    public static final void TorOnionIcon(final int res, final long tint, t82 composer, final int changed) {
        int flags;
        float size;
        composer.X(-762655337);
        flags = changed;
        // Bits 2 and 4 (mask 6) carry res. If the caller already set one of them, composer.d is
        // not called; otherwise 4 or 2 is ORed in from its result.
        if ((changed & 6) == 0) {
            flags = (composer.d(res) ? 4 : 2) | changed;
        }

        // Mask 48 does the same for tint, giving 32 or 16. TorOnionStatusIcon and TorStatusIcon
        // use this to skip the tint check by forwarding their own tint bits.
        if ((changed & 48) == 0) {
            flags |= composer.e(tint) ? 32 : 16;
        }

        // The second argument is false only when flags & 19 equals 18, which means bit 0 is clear,
        // res gave 2 and tint gave 16. For example, changed = 0 with composer.d true and
        // composer.e false gives flags = 4 | 16 = 20, and 20 & 19 = 16, so the second argument is
        // true.
        if (composer.N(flags & 1, (flags & 19) != 18)) {
            size = 24.0f;
            // flags & 14 passes the res bits to l22.J. (flags << 6) & 7168 lifts the tint bits
            // from 16/32/64 to 1024/2048/4096 before 440 is ORed in. For flags = 36: 36 << 6 =
            // 2304, then 2304 & 7168 = 2048, giving 2488.
            vh2.b(l22.J(res, flags & 14, composer), null, ra6.i(sj3.o, size), tint, composer, 440 | flags << 6 & 7168, 0);
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            // ParamInvoker receives the original changed, not the flags computed above.
            endRestartGroup.d = new ParamInvoker(res, tint, changed, (byte) 2);
        }

    }

    /**
     * Stacks the outline and rings drawables in one tint at 24 units. Bit 2 of defaultMask makes
     * sj3.o replace the modifier argument, which is why TorStatusIcon can pass null here.
     */
    public static final void TorOnionStatusIcon(final long tint, vj3 modifier, t82 composer, final int changed, final int defaultMask) {
        vj3 usedModifier;
        int flags = changed;
        composer.X(1353186820);
        if ((changed & 6) == 0) {
            flags = (composer.e(tint) ? 4 : 2) | changed;
        }

        // With that bit set, 48 is ORed in, so composer.f is never called on a modifier the caller
        // left unset.
        final int defaultModifier = defaultMask & 2;
        if (defaultModifier != 0) {
            flags |= 48;
        } else if ((changed & 48) == 0) {
            flags |= composer.f(modifier) ? 32 : 16;
        }

        if (composer.N(flags & 1, (flags & 19) != 18)) {
            if (defaultModifier != 0) {
                usedModifier = sj3.o;
            } else {
                usedModifier = modifier;
            }
            // ra6.i is applied on top of whichever modifier was chosen. A caller's modifier, such
            // as the one TorStatusIcon builds with ep7.G, is kept, and the 24-unit size is added
            // to it.
            final vj3 sizedModifier = ra6.i(usedModifier, 24.0f);
            final sc3 boxMeasurePolicy = o70.c(z7.q, false);
            final int compositeKeyHash = Long.hashCode(composer.T);
            final nx4 currentCompositionLocalScope = composer.l();
            final vj3 materializeModifier = vi0.g0(composer, sizedModifier);
            gp0.c.getClass();

            composer.Z();
            if (composer.S) {
                composer.k(ov2.g0);
            } else {
                composer.j0();
            }

            u32.U(z7.S, composer, boxMeasurePolicy);
            u32.U(z7.R, composer, currentCompositionLocalScope);
            u32.U(z7.T, composer, Integer.valueOf(compositeKeyHash));
            u32.O(composer);
            u32.U(z7.Q, composer, materializeModifier);

            // (flags << 3) & 112 moves the tint bits 2/4 up into TorOnionIcon's tint slot at
            // 16/32. A tint that gave 4 becomes 32, so TorOnionIcon does not call composer.e
            // again. The res bits stay 0, so each call checks its own drawable.
            final int i = flags << 3 & 112;

            // The outline is emitted before the rings inside the same parent; reversing these two
            // calls changes which layer comes first.
            TorUiKt.TorOnionIcon(R.drawable.ic_tor_onion_outline, tint, composer, i);
            TorUiKt.TorOnionIcon(R.drawable.ic_tor_onion_rings, tint, composer, i);

            composer.p(true);
        } else {
            composer.Q();
            // When the body is skipped, the caller's modifier is kept as is, even if it is null.
            // LongTaskLambda also keeps the original defaultMask, so a later pass again uses sj3.o
            // in its place.
            usedModifier = modifier;
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new LongTaskLambda(tint, usedModifier, changed, defaultMask);
        }

    }

    /**
     * Builds and supplies the shared Tor state. content is wrapped in DispatchLambda3 together
     * with the view model, the controller and the armed-state holder, and handed to ck.f with the
     * three values made from the mk1 fields.
     */
    public static final void TorSetupContent(final DeferredState viewModel, final lm0 content, t82 composer, final int changed) {
        // getClass() throws NullPointerException on a null view model before any call on composer.
        viewModel.getClass();
        composer.X(1972043390);
        // Only the view model bit (4 or 2) is computed here; the slot for content keeps whatever
        // the caller passed in changed.
        final int flags = (composer.f(viewModel) ? 4 : 2) | changed;
        if (composer.N(flags & 1, (flags & 19) != 18)) {
            final xq3 armedState = j02.m(viewModel.getArmedState(), composer);
            Object[] require3 = new Object[0];
            // Each of the four blocks reads a value with composer.K(). Only when that value is
            // op0.a does it build a new ResourceSupplier (bytes 16 to 19) and pass it to g0;
            // otherwise the object read back is what a42.V receives.
            Object invokeValue = composer.K();
            final px instance5 = op0.a;
            if (invokeValue == instance5) {
                invokeValue = new ResourceSupplier((byte) 16);
                composer.g0(invokeValue);
            }
            final xq3 state = (xq3) a42.V(require3, (z62) invokeValue, composer, 0x30);
            Object[] require4 = new Object[0];
            Object invokeValue2 = composer.K();
            if (invokeValue2 == instance5) {
                invokeValue2 = new ResourceSupplier((byte) 17);
                composer.g0(invokeValue2);
            }
            final xq3 state2 = (xq3) a42.V(require4, (z62) invokeValue2, composer, 0x30);
            Object[] require5 = new Object[0];
            Object invokeValue3 = composer.K();
            if (invokeValue3 == instance5) {
                invokeValue3 = new ResourceSupplier((byte) 18);
                composer.g0(invokeValue3);
            }
            final xq3 state3 = (xq3) a42.V(require5, (z62) invokeValue3, composer, 0x30);
            Object[] require6 = new Object[0];
            Object invokeValue4 = composer.K();
            if (invokeValue4 == instance5) {
                invokeValue4 = new ResourceSupplier((byte) 19);
                composer.g0(invokeValue4);
            }
            final xq3 state4 = (xq3) a42.V(require6, (z62) invokeValue4, composer, 0x30);
            Object invokeValue5 = composer.K();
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
                composer.g0(controller);
                invokeValue5 = controller;
            }

            // Each entry comes from calling a on one mk1 field: the view model, the controller,
            // then the armed value. The armed value is read from armedState on every pass where
            // the body runs, while the controller is reused from the K() value.
            final hg5[] arr = new hg5[3];
            final DeferredController deferredController = (DeferredController) invokeValue5;
            arr[0] = TorUiKt.viewModelLocal.a(viewModel);
            arr[1] = TorUiKt.torStateLocal.a(deferredController);
            final Boolean enabled = (Boolean) armedState.getValue();
            arr[2] = TorUiKt.torEnabledLocal.a(enabled);
            ck.f(arr, qp2.I(144991038, new DispatchLambda3(content, viewModel, deferredController, armedState), composer), composer, 56);
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            // UiActionLambda keeps byte 20, the original changed, viewModel and content.
            endRestartGroup.d = new UiActionLambda((byte) 20, changed, viewModel, content);
        }

    }

    /**
     * Draws a padded banner with three layouts. It shows a status row while not connected, a row
     * with only the error and chevron when connected with an error, and no children when connected
     * without an error. onToggle is attached to the whole banner through u97.s, along with the
     * tor_details label and qr5(0).
     */
    public static final void TorBanner(final ConnectionState state, final TorToggleState errorState, final SwitchDirection toggleState, final z62 onRetry, final z62 onToggle, vj3 modifier, t82 composer, final int changed) {
        final dp spaceBetween = xv.f;
        final s20 centerVertically = z7.A;
        int flags;
        vj3 usedModifier;
        // A null callback throws NullPointerException at these getClass() calls. state is not
        // checked here, but the state.equals calls below need it to be non-null.
        onRetry.getClass();
        onToggle.getClass();
        composer.X(-1559169231);
        // Each parameter fills a two-bit slot: state 4/2, errorState 32/16, toggleState 256/128,
        // onRetry 2048/1024 and onToggle 16384/8192. The nullable enums are passed to composer.d
        // by ordinal, with -1 for null, and 0x30000 always fills the modifier slot.
        flags = changed | (composer.f(state) ? 4 : 2) | (composer.d(errorState == null ? -1 : errorState.ordinal()) ? 32 : 16)
                | (composer.d(toggleState != null ? toggleState.ordinal() : -1) ? 256 : 128) | (composer.h(onRetry) ? 2048 : 1024)
                | (composer.h(onToggle) ? 16384 : 8192) | 0x30000;

        // 0x12493 is 74899, one more than 74898. The test is false only when bit 0 is clear and
        // every parameter gave its lower value (2, 16, 128, 1024, 8192). The forced 0x30000 always
        // supplies the 65536 bit that 74898 contains.
        if (composer.N(flags & 1, (flags & 0x12493) != 74898)) {
            final long background = ((jj0) composer.j(lj0.a)).G;
            final String localizedString = mz1.G(R.string.tor_details, composer);
            final vj3 clickableModifier = u97.s(e92.k(ra6.a, background, UiComposables.bannerShape), false, localizedString, new qr5(0), onToggle, 9);
            final ActiveState failed = ActiveState.INSTANCE;
            // The second padding value is 4 when state equals ActiveState.INSTANCE (kept in the
            // local named failed) and 8 for every other state; the first value is 16.
            final vj3 modifier2 = e11.K(pp2.D(clickableModifier, 16.0f, state.equals(failed) ? 4.0f : 8.0f), "tor-banner");
            final uj0 columnMeasurePolicy = sj0.a(new gp(4.0f, true, new h11((byte) 8)), z7.C, composer, 6);
            final int compositeKeyHash = Long.hashCode(composer.T);
            final nx4 currentCompositionLocalScope = composer.l();
            final vj3 materializeModifier = vi0.g0(composer, modifier2);
            gp0.c.getClass();

            composer.Z();
            final boolean inserting = composer.S;
            final iu2 nodeFactory = ov2.g0;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }

            final fn0 setMeasurePolicy = z7.S;
            u32.U(setMeasurePolicy, composer, columnMeasurePolicy);
            final fn0 setLocals = z7.R;
            u32.U(setLocals, composer, currentCompositionLocalScope);
            final fn0 setKeyHash = z7.T;
            u32.U(setKeyHash, composer, Integer.valueOf(compositeKeyHash));
            u32.O(composer);
            final fn0 setModifier = z7.Q;
            u32.U(setModifier, composer, materializeModifier);

            // Only a state equal to ReadyState.INSTANCE reaches the last two branches. Every other
            // state, including ConnectingState and ActiveState, takes the status-row branch.
            final boolean connected = state.equals(ReadyState.INSTANCE);
            final sj3 companion = sj3.o;
            if (!connected) {
                composer.W(1830164983);
                final ms5 rowMeasurePolicy = ls5.a(spaceBetween, centerVertically, composer, 48);
                final int rowKeyHash = Long.hashCode(composer.T);
                final nx4 rowLocalScope = composer.l();
                final vj3 rowModifier = vi0.g0(composer, companion);
                composer.Z();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.j0();
                }

                u32.U(setMeasurePolicy, composer, rowMeasurePolicy);
                u32.U(setLocals, composer, rowLocalScope);
                tq4.r(rowKeyHash, composer, setKeyHash, composer);
                u32.U(setModifier, composer, rowModifier);
                // flags & 14 forwards the state bits, so TorStatusIcon sees (changed & 6) != 0 and
                // does not test state itself. The banner background is passed as tint, which
                // TorStatusIcon uses for the rings or strike-gap layer.
                TorUiKt.TorStatusIcon(state, background, TorUiKt.isReducedMotion(composer), null, composer, flags & 14);
                i12.c(composer, ra6.m(companion, 12.0f));
                final String stateLabel = mz1.G(TorUiKt.statusTextRes(state), composer);
                final jw6 labelStyle = ((ka7) composer.j(ma7.a)).k;
                final vj3 labelModifier = e11.K(new fw2(1.0f, true), "tor-banner-state");
                // ValueConverter byte 5 captures nothing, so it is built only when the K() value
                // is op0.a and is then reused unchanged.
                Object semantics = composer.K();
                if (semantics == op0.a) {
                    semantics = new ValueConverter((byte) 5);
                    composer.g0(semantics);
                }

                nv6.b(stateLabel, y16.b(labelModifier, false, (b72) semantics), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle,
                        composer, 0, 0, 131068);
                // The retry button is added only for ActiveState.INSTANCE. Its enabled argument is
                // true only while toggleState is null, so it is disabled during a switch in either
                // direction.
                if (state.equals(failed)) {
                    composer.W(221319396);
                    final boolean idle = toggleState == null;
                    final dt4 padding = pp2.d(8.0f, 2);
                    // (flags >> 9) & 14 brings the onRetry bits 1024/2048 down to 2/4; for
                    // example, 2048 >> 9 = 4.
                    af.l(onRetry, e11.K(companion, "tor-retry"), idle, null, null, padding, UiComposables.bannerRetryLabel, composer, flags >> 9 & 14 | 0x30c00030, 376);
                    composer.p(false);
                } else {
                    composer.W(221606332);
                    composer.p(false);
                }

                TorUiKt.TorBannerChevron(0, composer);
                composer.p(true);
                // The error text follows the row inside the outer column rather than inside the
                // row. (flags >> 3) & 14 turns the error bits 16/32 into 2/4, TorErrorMessage's
                // state slot, so that function does not call composer.d on the ordinal.
                if (errorState != null) {
                    composer.W(-1049313094);
                    TorUiKt.TorErrorMessage(errorState, composer, flags >> 3 & 14);
                } else {
                    composer.W(1831050715);
                }

                composer.p(false);
                composer.p(false);
            } else if (errorState != null) {
                composer.W(1831094549);
                final ms5 rowMeasurePolicy = ls5.a(spaceBetween, centerVertically, composer, 48);
                final int rowKeyHash = Long.hashCode(composer.T);
                final nx4 rowLocalScope = composer.l();
                final vj3 rowModifier = vi0.g0(composer, companion);
                composer.Z();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.j0();
                }

                u32.U(setMeasurePolicy, composer, rowMeasurePolicy);
                u32.U(setLocals, composer, rowLocalScope);
                tq4.r(rowKeyHash, composer, setKeyHash, composer);
                u32.U(setModifier, composer, rowModifier);
                final fw2 weight = new fw2(1.0f, true);
                final sc3 boxMeasurePolicy = o70.c(z7.q, false);
                final int boxKeyHash = Long.hashCode(composer.T);
                final nx4 boxLocalScope = composer.l();
                final vj3 boxModifier = vi0.g0(composer, weight);
                composer.Z();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.j0();
                }

                u32.U(setMeasurePolicy, composer, boxMeasurePolicy);
                u32.U(setLocals, composer, boxLocalScope);
                tq4.r(boxKeyHash, composer, setKeyHash, composer);
                u32.U(setModifier, composer, boxModifier);
                TorUiKt.TorErrorMessage(errorState, composer, flags >> 3 & 14);
                composer.p(true);
                TorUiKt.TorBannerChevron(0, composer);
                composer.p(true);
                composer.p(false);
            } else {
                // Connected without an error: the column gets no children. TorStatusBanner never
                // calls TorBanner for this combination.
                composer.W(1831377083);
                composer.p(false);
            }

            composer.p(true);
            // When the body runs, the stored lambda gets sj3.o whatever modifier was passed; the
            // modifier parameter is not read on this path.
            usedModifier = companion;
        } else {
            composer.Q();
            usedModifier = modifier;
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new BannerLambda(state, errorState, toggleState, onRetry, onToggle, usedModifier, changed);
        }

    }

    /**
     * Feeds TorBanner from the view model's three states, with retry and toggle callbacks built
     * around the shared controller.
     */
    public static final void TorStatusBanner(final int changed, t82 composer) {
        composer.X(1120801713);
        if (composer.N(changed & 1, changed != 0)) {
            final DeferredState viewModel = (DeferredState) composer.j(TorUiKt.viewModelLocal);
            final DeferredController controller = (DeferredController) composer.j(TorUiKt.torStateLocal);
            final yg6 connectionState = j02.m(viewModel.getConnectionState(), composer);
            final yg6 toggleState = j02.m(viewModel.getToggleState(), composer);
            final yg6 errorState = j02.m(viewModel.getErrorState(), composer);
            // With reduced motion on, ra6.a is used as is; otherwise it is passed through u97.c
            // first.
            final vj3 modifier = TorUiKt.isReducedMotion(composer) ? ra6.a : u97.c(ra6.a);
            final sc3 boxMeasurePolicy = o70.c(z7.q, false);
            final int compositeKeyHash = Long.hashCode(composer.T);
            final nx4 currentCompositionLocalScope = composer.l();
            final vj3 materializeModifier = vi0.g0(composer, modifier);
            gp0.c.getClass();

            composer.Z();
            if (composer.S) {
                composer.k(ov2.g0);
            } else {
                composer.j0();
            }

            u32.U(z7.S, composer, boxMeasurePolicy);
            u32.U(z7.R, composer, currentCompositionLocalScope);
            u32.U(z7.T, composer, Integer.valueOf(compositeKeyHash));
            u32.O(composer);
            u32.U(z7.Q, composer, materializeModifier);
            final ConnectionState value = (ConnectionState) connectionState.getValue();
            // A null connection state shows nothing. ReadyState shows the banner only when an
            // error exists, which is the only ReadyState case where TorBanner draws any children.
            if (value != null && (!value.equals(ReadyState.INSTANCE) || (TorToggleState) errorState.getValue() != null)) {
                composer.W(-436495506);
                final TorToggleState error = (TorToggleState) errorState.getValue();
                final SwitchDirection direction = (SwitchDirection) toggleState.getValue();
                // The non-short-circuit | calls both composer.f and composer.h on every pass.
                // DeferredActionRunner byte 6 is rebuilt when either returns true or the K() value
                // is op0.a.
                final boolean retryChanged = composer.f(controller) | composer.h(viewModel);
                Object invokeValue = composer.K();
                final px instance = op0.a;
                if (retryChanged || invokeValue == instance) {
                    invokeValue = new DeferredActionRunner(controller, viewModel, (byte) 6);
                    composer.g0(invokeValue);
                }

                final z62 onRetry = (z62) invokeValue;
                final boolean toggleChanged = composer.f(controller);
                Object invokeValue2 = composer.K();
                if (toggleChanged || invokeValue2 == instance) {
                    invokeValue2 = new ControllerLambda(controller, (byte) 0);
                    composer.g0(invokeValue2);
                }

                // The modifier is passed as null and changed as 0. TorBanner forces its own
                // modifier bits and never reads this null.
                TorUiKt.TorBanner(value, error, direction, onRetry, (z62) invokeValue2, null, composer, 0);
                composer.p(false);
            } else {
                composer.W(-436375381);
                composer.p(false);
            }

            composer.p(true);
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ScopeLambda(changed, (byte) 7);
        }

    }

    /**
     * Shows TorStatusBanner only while the value under torEnabledLocal is true. Unboxing that
     * Boolean throws NullPointerException if it is null.
     */
    public static final void TorStatusSection(final int changed, t82 composer) {
        composer.X(-243627197);
        if (composer.N(changed & 1, changed != 0)) {
            if ((Boolean) composer.j(TorUiKt.torEnabledLocal)) {
                // Each branch opens with its own key in W, and the single p(false) after the if
                // closes whichever branch ran.
                composer.W(2097466706);
                TorUiKt.TorStatusBanner(0, composer);
            } else {
                composer.W(596972863);
            }

            composer.p(false);
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ScopeLambda(changed, (byte) 13);
        }

    }

    /**
     * Shows TorDescriptionText for the current connection state, or nothing when it is null. The
     * click callback is ControllerLambda byte 2 over the shared controller, rebuilt when
     * composer.f(controller) returns true.
     */
    public static final void TorDescriptionSection(final int changed, t82 composer) {
        composer.X(503961139);
        if (composer.N(changed & 1, changed != 0)) {
            final DeferredState viewModel = (DeferredState) composer.j(TorUiKt.viewModelLocal);
            final DeferredController controller = (DeferredController) composer.j(TorUiKt.torStateLocal);
            final ConnectionState value = (ConnectionState) j02.m(viewModel.getConnectionState(), composer).getValue();
            if (value == null) {
                composer.W(-1699229290);
            } else {
                composer.W(-1699229289);
                final boolean controllerChanged = composer.f(controller);
                Object invokeValue = composer.K();
                if (controllerChanged || invokeValue == op0.a) {
                    invokeValue = new ControllerLambda(controller, (byte) 2);
                    composer.g0(invokeValue);
                }

                // false is passed for reducedMotion, but because changed is 0, TorDescriptionText
                // replaces it with isReducedMotion(composer).
                TorUiKt.TorDescriptionText(value, (z62) invokeValue, false, composer, 0);
            }

            composer.p(false);
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ScopeLambda(changed, (byte) 10);
        }

    }

    /**
     * Builds the details column with 12 units between items: status header, progress, switch
     * direction, error, explanation, action buttons and credit line, in that order.
     */
    public static final void TorDetailsSheet(final ConnectionState state, final SwitchDirection toggleState, final TorToggleState errorState, final z62 onRetry, final z62 onToggle, final z62 onOpenLink, t82 composer, final int changed) {
        int flags;
        onRetry.getClass();
        onToggle.getClass();
        onOpenLink.getClass();
        composer.X(-1135313163);
        // The slots are state 4/2, toggleState 32/16, errorState 256/128, onRetry 2048/1024,
        // onToggle 16384/8192 and onOpenLink 131072/65536. toggleState and errorState come in the
        // reverse order of TorBanner's parameters.
        flags = changed | (composer.f(state) ? 4 : 2) | (composer.d(toggleState == null ? -1 : toggleState.ordinal()) ? 32 : 16)
                | (composer.d(errorState != null ? errorState.ordinal() : -1) ? 256 : 128) | (composer.h(onRetry) ? 2048 : 1024)
                | (composer.h(onToggle) ? 16384 : 8192) | (composer.h(onOpenLink) ? 131072 : 65536);

        // Unlike TorBanner, the 65536 bit here comes from onOpenLink, so the body can be skipped
        // only if onOpenLink also gave its lower value.
        if (composer.N(flags & 1, (flags & 0x12493) != 74898)) {
            final gx1 fillWidth = ra6.a;
            final vj3 modifier2 = pp2.G(pp2.E(af.I(pp2.P(fillWidth, pp2.N), af.H(composer), true), 24.0f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 24.0f, 7);
            final gp spec = new gp(12.0f, true, new h11((byte) 8));
            final r20 start = z7.C;
            final uj0 columnMeasurePolicy = sj0.a(spec, start, composer, 6);
            final int compositeKeyHash = Long.hashCode(composer.T);
            final nx4 currentCompositionLocalScope = composer.l();
            final vj3 materializeModifier = vi0.g0(composer, modifier2);
            gp0.c.getClass();

            composer.Z();
            final boolean inserting = composer.S;
            final iu2 nodeFactory = ov2.g0;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }

            final fn0 setMeasurePolicy = z7.S;
            u32.U(setMeasurePolicy, composer, columnMeasurePolicy);
            final fn0 setLocals = z7.R;
            u32.U(setLocals, composer, currentCompositionLocalScope);
            final fn0 setKeyHash = z7.T;
            u32.U(setKeyHash, composer, Integer.valueOf(compositeKeyHash));
            u32.O(composer);
            final fn0 setModifier = z7.Q;
            u32.U(setModifier, composer, materializeModifier);

            final sj3 companion = sj3.o;
            // Only the header row needs a non-null state. A null state drops the icon and title,
            // but every later part of the column is still drawn.
            if (state != null) {
                composer.W(328974213);
                final s20 centerVertically = z7.A;
                final ms5 rowMeasurePolicy = ls5.a(xv.f, centerVertically, composer, 48);
                final int rowKeyHash = Long.hashCode(composer.T);
                final nx4 rowLocalScope = composer.l();
                final vj3 rowModifier = vi0.g0(composer, companion);
                composer.Z();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.j0();
                }

                u32.U(setMeasurePolicy, composer, rowMeasurePolicy);
                u32.U(setLocals, composer, rowLocalScope);
                tq4.r(rowKeyHash, composer, setKeyHash, composer);
                u32.U(setModifier, composer, rowModifier);
                TorUiKt.TorStatusIcon(state, ((jj0) composer.j(lj0.a)).I, TorUiKt.isReducedMotion(composer), null, composer, flags & 14);
                i12.c(composer, ra6.m(companion, 12.0f));
                final String localizedString = mz1.G(TorUiKt.statusTextRes(state), composer);
                final jw6 titleStyle = ((ka7) composer.j(ma7.a)).h;
                nv6.b(localizedString, new fw2(1.0f, true), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                        131068);
                composer.p(true);
                composer.p(false);
            } else {
                composer.W(329341315);
                composer.p(false);
            }

            final ConnectingState connecting;
            // Progress appears only for a ConnectingState whose progress field is non-null. Any
            // other state type, or a null progress, leaves out both the bar and its text.
            if (state instanceof ConnectingState) {
                connecting = (ConnectingState) state;
            } else {
                connecting = null;
            }
            final Integer progress = connecting != null ? connecting.progress : null;
            if (progress != null) {
                composer.W(329444514);
                // ProgressLambda byte 27 captures the Integer, so it is rebuilt whenever
                // composer.f(progress) returns true.
                final boolean progressChanged = composer.f(progress);
                Object invokeValue = composer.K();
                if (progressChanged || invokeValue == op0.a) {
                    invokeValue = new ProgressLambda(progress, (byte) 27);
                    composer.g0(invokeValue);
                }

                final z62 progressProvider = (z62) invokeValue;
                final vj3 progressModifier = e11.K(fillWidth, "tor-progress");
                // The same Integer feeds both the bar's provider and the format argument of
                // tor_details_progress on this pass, so the two are built from one value.
                final Object[] formatArgs = {progress};
                hf5.c(progressProvider, progressModifier, 0L, 0L, 0, 0.0f, null, composer, 48);
                nv6.b(mz1.H(R.string.tor_details_progress, formatArgs, composer), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, ((ka7) composer.j(ma7.a)).l, composer, 0, 0, 131070);
                composer.p(false);
            } else {
                composer.W(329691491);
                composer.p(false);
            }

            if (toggleState != null) {
                composer.W(1811751573);
                // SwitchDirection.ON selects the turning-on text; any other non-null direction
                // selects the turning-off text.
                nv6.b(mz1.G(toggleState == SwitchDirection.ON ? R.string.tor_turning_on : R.string.tor_turning_off, composer), null, 0L, null, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, ((ka7) composer.j(ma7.a)).l, composer, 0, 0, 131070);
            } else {
                composer.W(329806563);
            }

            composer.p(false);
            if (errorState != null) {
                composer.W(1811755154);
                // (flags >> 6) & 14 moves the errorState bits 128/256 down to 2/4.
                TorUiKt.TorErrorMessage(errorState, composer, flags >> 6 & 14);
            } else {
                composer.W(329853187);
            }

            composer.p(false);
            final String localizedString2 = mz1.G(R.string.tor_explanation, composer);
            final jw6 bodyStyle = k02.H(composer).k;
            nv6.b(localizedString2, null, k02.E(composer).s, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066);
            // ActiveState.INSTANCE gets a retry button from af.b and a turn-off button from af.l.
            // Every other state, including null, gets one turn-off button from af.g. All of these
            // are enabled only while toggleState is null.
            if (qp2.p(state, ActiveState.INSTANCE)) {
                composer.W(330057477);
                final boolean retryEnabled = toggleState == null;
                // (flags >> 9) & 14 forwards onRetry's bits, and (flags >> 12) & 14 forwards
                // onToggle's: 16384 >> 12 = 4 and 8192 >> 12 = 2.
                af.b(onRetry, e11.K(fillWidth, "tor-retry-sheet"), retryEnabled, k02.G(composer).c, null, null, null, null, UiComposables.sheetRetryLabel, composer,
                        flags >> 9 & 14 | 0x30000030, 496);
                final boolean offEnabled = toggleState == null;
                af.l(onToggle, e11.K(fillWidth, "tor-off"), offEnabled, null, null, null, UiComposables.sheetTurnOffLabel, composer, flags >> 12 & 14 | 0x30000030, 504);
                composer.p(false);
            } else {
                composer.W(330542999);
                final boolean offEnabled = toggleState == null;
                af.g(onToggle, e11.K(fillWidth, "tor-off"), offEnabled, k02.G(composer).c, null, null, null, UiComposables.sheetTurnOffOutlinedLabel, composer,
                        flags >> 12 & 14 | 0x30000030, 496);
                composer.p(false);
            }

            // A nested column holds the credit label and then the link text.
            final uj0 creditMeasurePolicy = sj0.a(xv.h, start, composer, 0);
            final int creditKeyHash = Long.hashCode(composer.T);
            final nx4 creditLocalScope = composer.l();
            final vj3 creditModifier = vi0.g0(composer, companion);
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }

            u32.U(setMeasurePolicy, composer, creditMeasurePolicy);
            u32.U(setLocals, composer, creditLocalScope);
            tq4.r(creditKeyHash, composer, setKeyHash, composer);
            u32.U(setModifier, composer, creditModifier);
            final String localizedString3 = mz1.G(R.string.tor_credit, composer);
            final jw6 creditStyle = k02.H(composer).l;
            final long creditColor = k02.E(composer).s;
            nv6.b(localizedString3, e11.K(companion, "tor-credit"), creditColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, creditStyle, composer, 48, 0,
                    131064);
            final jw6 linkStyle = jw6.a(k02.H(composer).l, 0L, 0L, null, null, null, 0L, 0L, null, 16773119);
            final long linkColor = k02.E(composer).s;
            // The link text is a fixed literal, not a resource. onOpenLink is attached to it
            // through u97.s on a modifier sized by ra6.e with 48 and tagged tor-credit-link.
            nv6.b("torproject.org",
                    e11.K(ra6.o(u97.s(ra6.e(companion, 48.0f, 0.0f, 2), false, null, null, onOpenLink, 15)), "tor-credit-link"), linkColor,
                    null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, linkStyle, composer, 6, 0, 131064);
            composer.p(true);
            composer.p(true);
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            // SheetLambda byte 0 marks TorDetailsSheet's record. TorSheet uses byte 1 with the
            // same six arguments in the same order.
            endRestartGroup.d = new SheetLambda(state, toggleState, errorState, onRetry, onToggle, onOpenLink, changed, (byte) 0);
        }

    }

    /**
     * Wraps the sheet in fc2.c with onDismiss and a sheet state from nj3.f. SheetBody receives
     * every parameter except onDismiss.
     */
    public static final void TorSheet(final ConnectionState state, final SwitchDirection toggleState, final TorToggleState errorState, final z62 onRetry, final z62 onToggle, final z62 onDismiss, t82 composer, final int changed) {
        int flags;
        onRetry.getClass();
        onToggle.getClass();
        onDismiss.getClass();
        composer.X(1808671375);
        // The slots match TorDetailsSheet, with onDismiss in the last one at 131072/65536.
        flags = changed | (composer.f(state) ? 4 : 2) | (composer.d(toggleState == null ? -1 : toggleState.ordinal()) ? 32 : 16)
                | (composer.d(errorState != null ? errorState.ordinal() : -1) ? 256 : 128) | (composer.h(onRetry) ? 2048 : 1024)
                | (composer.h(onToggle) ? 16384 : 8192) | (composer.h(onDismiss) ? 131072 : 65536);

        if (composer.N(flags & 1, (0x12493 & flags) != 74898)) {
            final f86 sheetState = nj3.f(6, 2, composer);
            final vj3 modifier = e11.K(sj3.o, "tor-sheet");
            // (flags >> 15) & 14 brings onDismiss's bits 65536/131072 down to 2/4 for fc2.c's
            // first parameter, and 0xc30 is ORed in alongside.
            fc2.c(onDismiss, modifier, sheetState, qp2.I(-250070878, new SheetBody(state, toggleState, errorState, onRetry, onToggle, (byte) 6), composer), composer,
                    flags >> 15 & 14 | 0xc30, 0);
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new SheetLambda(state, toggleState, errorState, onRetry, onToggle, onDismiss, changed, (byte) 1);
        }

    }

    /**
     * Shows one error line: TorToggleState.ON_FAILED selects tor_error_on, and every other value
     * selects tor_error_off.
     */
    public static final void TorErrorMessage(final TorToggleState state, t82 composer, final int changed) {
        int flags;
        composer.X(-846323002);
        flags = changed;
        // state.ordinal() is evaluated only when the caller left mask 6 clear. Calling it on null
        // throws, but every caller in this file checks the error for null before calling this
        // function.
        if ((changed & 6) == 0) {
            flags = changed | (composer.d(state.ordinal()) ? 4 : 2);
        }

        // With a single parameter the mask is 3. For changed = 0 and composer.d true, flags = 4
        // and 4 & 3 = 0, so the second argument is true; with composer.d false, flags = 2 and it
        // is false.
        if (composer.N(flags & 1, (flags & 3) != 2)) {
            final int i = state == TorToggleState.ON_FAILED ? R.string.tor_error_on : R.string.tor_error_off;
            final String string = mz1.G(i, composer);
            final jw6 errorStyle = ((ka7) composer.j(ma7.a)).l;
            final long tint = ((jj0) composer.j(lj0.a)).w;
            final vj3 modifier = e11.K(sj3.o, "tor-error");
            // ValueConverter byte 6 captures nothing and is built only when the K() value is
            // op0.a.
            Object invokeValue = composer.K();
            if (invokeValue == op0.a) {
                invokeValue = new ValueConverter((byte) 6);
                composer.g0(invokeValue);
            }

            nv6.b(string, y16.b(modifier, false, (b72) invokeValue), tint, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, errorStyle, composer, 0,
                    0, 131064);
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ErrorLambda(state, changed, (byte) 2);
        }

    }

    /**
     * Shows a dialog through fc2.a built from: onDismiss, a confirm button from onConfirm, a
     * dismiss button from onDismiss, the fixed confirmDialogIcon, and text content built from
     * enabled.
     */
    public static final void TorConfirmDialog(final boolean enabled, final z62 onConfirm, final z62 onDismiss, t82 composer, final int changed) {
        int flags;
        composer.X(-1376451670);
        // The slots are enabled 4/2, onConfirm 32/16 and onDismiss 256/128. (flags & 147) != 146
        // is false only when all three gave their lower value and bit 0 is clear.
        flags = (composer.g(enabled) ? 4 : 2) | changed | (composer.h(onConfirm) ? 32 : 16) | (composer.h(onDismiss) ? 256 : 128);
        if (composer.N(flags & 1, (flags & 147) != 146)) {
            // (flags >> 6) & 14 moves onDismiss's bits 128/256 down to 2/4 for fc2.a's first
            // parameter.
            fc2.a(onDismiss, qp2.I(1090812888, new DialogButtonContent(onConfirm, (byte) 3), composer), null, qp2.I(656307290, new DialogButtonContent(onDismiss, (byte) 4), composer),
                    UiComposables.confirmDialogIcon, qp2.I(221801692, new ActionContentLambda((byte) 6, enabled), composer), null, composer, flags >> 6 & 14 | 0x36c30, 68);
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ContentLambda(enabled, onConfirm, onDismiss, changed);
        }

    }

    /**
     * Chooses one of three layered icons. ReadyState gets a fill in the CONNECTED relay colour
     * under rings in tint. ConnectingState gets outline and rings in the CONNECTING colour, pulsed
     * unless reduced motion is on. Every other state gets outline and rings in the DISCONNECTED
     * colour, then a strike-gap layer in tint and a strike layer in the DISCONNECTED colour.
     */
    public static final void TorStatusIcon(final ConnectionState state, final long tint, final boolean reducedMotion, final vj3 modifier, t82 composer, final int changed) {
        final fn0 setModifier = z7.Q;
        final fn0 setKeyHash = z7.T;
        final fn0 setLocals = z7.R;
        final fn0 setMeasurePolicy = z7.S;
        final t20 topStart = z7.q;
        int flags;
        vj3 usedModifier;
        composer.X(924833255);
        if ((changed & 6) == 0) {
            // Bit 8 of changed decides whether state is passed to composer.h or composer.f.
            flags = (((changed & 8) == 0 ? composer.f(state) : composer.h(state)) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }

        if ((changed & 48) == 0) {
            flags |= composer.e(tint) ? 32 : 16;
        }

        // reducedMotion fills 256/128, and 3072 (1024 | 2048) is always ORed in for the modifier
        // slot.
        final int allFlags = ((changed & 384) == 0 ? flags | (composer.g(reducedMotion) ? 256 : 128) : flags) | 3072;
        // 1171 is 1024 + 128 + 16 + 2 + 1, and 1170 is the same without the 1. Because 1024 is
        // always set, the body is skipped only when bit 0 is clear and state, tint and
        // reducedMotion gave 2, 16 and 128.
        final boolean shouldRun = (allFlags & 1171) != 1170;
        if (composer.N(allFlags & 1, shouldRun)) {
            // qp2.p against ReadyState.INSTANCE selects the first branch. ConnectingState is
            // tested next with instanceof, and everything else, including ActiveState, takes the
            // last branch.
            final boolean connected = qp2.p(state, ReadyState.INSTANCE);
            final iu2 nodeFactory = ov2.g0;
            final sj3 companion = sj3.o;
            if (connected) {
                composer.W(-507548637);
                final long connectedTint = vi0.relayStatusColor(RelayStatus.CONNECTED, composer);
                final vj3 fullSize = ra6.i(companion, 24.0f);
                final sc3 measurePolicy2 = o70.c(topStart, false);
                final int hashCode2 = Long.hashCode(composer.T);
                final nx4 localScope = composer.l();
                final vj3 keyed = vi0.g0(composer, fullSize);
                gp0.c.getClass();
                composer.Z();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.j0();
                }

                u32.U(setMeasurePolicy, composer, measurePolicy2);
                u32.U(setLocals, composer, localScope);
                u32.U(setKeyHash, composer, Integer.valueOf(hashCode2));
                u32.O(composer);
                u32.U(setModifier, composer, keyed);
                // The fill layer passes 0, so TorOnionIcon checks its own res and tint. The rings
                // layer passes allFlags & 112, which reuses this function's tint bits.
                TorUiKt.TorOnionIcon(R.drawable.ic_tor_onion_fill, connectedTint, composer, 0);
                TorUiKt.TorOnionIcon(R.drawable.ic_tor_onion_rings, tint, composer, allFlags & 112);
                composer.p(true);
                composer.p(false);
            } else if (state instanceof ConnectingState) {
                composer.W(-507258446);
                final long tintColor = vi0.relayStatusColor(RelayStatus.CONNECTING, composer);
                // With reduced motion, allFlags >> 6 & 112 turns the forced 3072 into 48 (3072 >>
                // 6 = 48). TorOnionStatusIcon then treats its modifier slot as settled and does
                // not call composer.f on companion.
                if (reducedMotion) {
                    composer.W(-507187549);
                    TorUiKt.TorOnionStatusIcon(tintColor, companion, composer, allFlags >> 6 & 112, 0);
                    composer.p(false);
                } else {
                    composer.W(-507115567);
                    // Pulse the icon's alpha between 1.0 and 0.35 while connecting.
                    final xl2 pulse = k22.l(k22.O(0, composer), 1.0f, 0.35f, t81.L(t81.f0(900, 2, tk1.a), 4), composer, 29112, 0);
                    // PulseLambda byte 3 captures pulse and is rebuilt whenever composer.f(pulse)
                    // returns true or the K() value is op0.a. ep7.G then applies it to companion.
                    final boolean pulseChanged = composer.f(pulse);
                    Object spec = composer.K();
                    if (pulseChanged || spec == op0.a) {
                        spec = new PulseLambda(pulse, (byte) 3);
                        composer.g0(spec);
                    }

                    // Here changed is 0, so TorOnionStatusIcon checks both the tint and the
                    // modifier from ep7.G itself.
                    TorUiKt.TorOnionStatusIcon(tintColor, ep7.G(companion, (b72) spec), composer, 0, 0);
                    composer.p(false);
                }

                composer.p(false);
            } else {
                composer.W(-506701190);
                final long red = vi0.relayStatusColor(RelayStatus.DISCONNECTED, composer);
                final vj3 fullSize2 = ra6.i(companion, 24.0f);
                final sc3 measurePolicy3 = o70.c(topStart, false);
                final int compositeKeyHash2 = Long.hashCode(composer.T);
                final nx4 localScope3 = composer.l();
                final vj3 keyed2 = vi0.g0(composer, fullSize2);
                gp0.c.getClass();
                composer.Z();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.j0();
                }

                u32.U(setMeasurePolicy, composer, measurePolicy3);
                u32.U(setLocals, composer, localScope3);
                u32.U(setKeyHash, composer, Integer.valueOf(compositeKeyHash2));
                u32.O(composer);
                u32.U(setModifier, composer, keyed2);
                // null together with defaultMask 2 makes TorOnionStatusIcon use sj3.o; it draws
                // outline and rings in the DISCONNECTED colour before the two strike layers.
                TorUiKt.TorOnionStatusIcon(red, null, composer, 0, 2);
                // The strike-gap layer in tint is emitted before the strike layer in the
                // DISCONNECTED colour, which is emitted last in this parent.
                TorUiKt.TorOnionIcon(R.drawable.ic_tor_onion_strike_gap, tint, composer, allFlags & 112);
                TorUiKt.TorOnionIcon(R.drawable.ic_tor_onion_strike, red, composer, 0);
                composer.p(true);
                composer.p(false);
            }

            // When the body runs, sj3.o replaces modifier in the stored lambda; the modifier
            // parameter is not read on this path.
            usedModifier = companion;
        } else {
            composer.Q();
            usedModifier = modifier;
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new StatusLambda(state, tint, reducedMotion, usedModifier, changed);
        }

    }

    /**
     * Calls ck.k with onClick and content from DescriptionTextLambda, which gets state and the
     * resolved reducedMotion. The chosen description string is captured by DescriptionLambda and
     * passed to y16.b with the modifier tagged tor-icon.
     */
    public static final void TorDescriptionText(final ConnectionState state, final z62 onClick, boolean reducedMotion, t82 composer, final int changed) {
        int flags;
        onClick.getClass();
        composer.X(-1759160144);
        // 128 is always ORed into reducedMotion's slot; state gives 4/2 and onClick gives 32/16.
        flags = changed | (composer.f(state) ? 4 : 2) | (composer.h(onClick) ? 32 : 16) | 128;
        if (composer.N(flags & 1, (flags & 147) != 146)) {
            composer.S();
            int resolvedFlags;
            // The caller's reducedMotion is kept only when changed has bit 0 set and composer.x()
            // returns false. With changed = 0, as TorDescriptionSection passes, the else path
            // overwrites it with isReducedMotion(composer).
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
                // Both paths clear 128, 256 and 512 with ~0x380, so the forced 128 never reaches
                // ck.k.
                resolvedFlags = flags & ~0x380;
            } else {
                reducedMotion = TorUiKt.isReducedMotion(composer);
                resolvedFlags = flags & ~0x380;
            }

            composer.q();
            // ConnectingState is tested before ReadyState, and any other state gets the failed
            // description. state.equals needs a non-null state, which TorDescriptionSection
            // guarantees.
            final String string = mz1.G(state instanceof ConnectingState ? R.string.tor_desc_connecting
                    : state.equals(ReadyState.INSTANCE) ? R.string.tor_desc_connected : R.string.tor_desc_failed, composer);
            final vj3 modifier = e11.K(sj3.o, "tor-icon");
            final boolean descriptionChanged = composer.f(string);
            Object invokeValue = composer.K();
            if (descriptionChanged || invokeValue == op0.a) {
                invokeValue = new DescriptionLambda(string, (byte) 7);
                composer.g0(invokeValue);
            }

            // (resolvedFlags >> 3) & 14 moves onClick's bits 16/32 down to 2/4.
            ck.k(onClick, y16.b(modifier, false, (b72) invokeValue), false, null, null, qp2.I(234518862, new DescriptionTextLambda((byte) 5, state, reducedMotion), composer), composer,
                    resolvedFlags >> 3 & 14 | 0x180000, 60);
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            // ContentLambda byte 5 stores reducedMotion as resolved on this pass, which can differ
            // from the value the caller passed.
            endRestartGroup.d = new ContentLambda((byte) 5, changed, state, onClick, reducedMotion);
        }

    }

    /**
     * Draws the login Tor row: an optional status icon, a label and an optional retry button in
     * one row, then an optional error line below it.
     */
    public static final void TorLoginSection(final int changed, t82 composer) {
        composer.X(607521962);
        if (composer.N(changed & 1, changed != 0)) {
            final DeferredState viewModel = (DeferredState) composer.j(TorUiKt.viewModelLocal);
            final DeferredController controller = (DeferredController) composer.j(TorUiKt.torStateLocal);
            final boolean booleanValue = (Boolean) composer.j(TorUiKt.torEnabledLocal);
            final yg6 toggleState = j02.m(viewModel.getToggleState(), composer);
            final yg6 errorState = j02.m(viewModel.getErrorState(), composer);
            ConnectionState connectionState = (ConnectionState) j02.m(viewModel.getConnectionState(), composer).getValue();
            // When Tor is disabled the connection state is set to null. No icon or retry button
            // appears, and the label is tor_connect unless a switch is in progress.
            if (!booleanValue) {
                connectionState = null;
            }

            final gx1 fillWidth = ra6.a;
            final vj3 modifier = e11.K(fillWidth, "login-tor");
            final uj0 columnMeasurePolicy = sj0.a(xv.h, z7.C, composer, 0);
            final int compositeKeyHash = Long.hashCode(composer.T);
            final nx4 currentCompositionLocalScope = composer.l();
            final vj3 materializeModifier = vi0.g0(composer, modifier);
            gp0.c.getClass();
            composer.Z();
            final boolean inserting = composer.S;
            final iu2 nodeFactory = ov2.g0;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }

            final fn0 setMeasurePolicy = z7.S;
            u32.U(setMeasurePolicy, composer, columnMeasurePolicy);
            final fn0 setLocals = z7.R;
            u32.U(setLocals, composer, currentCompositionLocalScope);
            final fn0 setKeyHash = z7.T;
            u32.U(setKeyHash, composer, Integer.valueOf(compositeKeyHash));
            u32.O(composer);
            final fn0 setModifier = z7.Q;
            u32.U(setModifier, composer, materializeModifier);
            final vj3 rowSize = ra6.e(fillWidth, 48.0f, 0.0f, 2);
            // idle is true only while toggleState is null; it is passed to u97.s together with the
            // click lambda and qr5(0).
            final boolean idle = (SwitchDirection) toggleState.getValue() == null;
            final qr5 role = new qr5(0);
            // LoginToggleLambda byte 4 captures the current enabled flag. It is rebuilt when
            // composer.g(booleanValue) or composer.f(controller) returns true, or when the K()
            // value is op0.a.
            final boolean clickChanged = composer.g(booleanValue) | composer.f(controller);
            Object invokeValue = composer.K();
            final px instance = op0.a;
            if (clickChanged || invokeValue == instance) {
                invokeValue = new LoginToggleLambda((byte) 4, controller, booleanValue);
                composer.g0(invokeValue);
            }

            final vj3 rowModifier = pp2.E(u97.s(rowSize, idle, null, role, (z62) invokeValue, 10), 12.0f, 0.0f, 2);
            final s20 centerVertically = z7.A;
            final ms5 rowMeasurePolicy = ls5.a(xv.j, centerVertically, composer, 54);
            final int rowKeyHash = Long.hashCode(composer.T);
            final nx4 rowLocalScope = composer.l();
            final vj3 rowMaterialized = vi0.g0(composer, rowModifier);
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }

            u32.U(setMeasurePolicy, composer, rowMeasurePolicy);
            u32.U(setLocals, composer, rowLocalScope);
            tq4.r(rowKeyHash, composer, setKeyHash, composer);
            u32.U(setModifier, composer, rowMaterialized);
            final sj3 companion = sj3.o;
            // The status icon and the 12-unit spacer after it appear only when Tor is enabled and
            // a connection state exists.
            if (connectionState != null) {
                composer.W(514099039);
                TorUiKt.TorStatusIcon(connectionState, ((jj0) composer.j(lj0.a)).p, TorUiKt.isReducedMotion(composer), null, composer, 0);
                i12.c(composer, ra6.m(companion, 12.0f));
                composer.p(false);
            } else {
                composer.W(514251838);
                composer.p(false);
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

            final String label = mz1.G(labelRes, composer);
            final jw6 labelStyle = ((ka7) composer.j(ma7.a)).k;
            final long labelColor = ((jj0) composer.j(lj0.a)).s;
            final fw2 weight = new fw2(1.0f, false);
            Object semantics = composer.K();
            if (semantics == instance) {
                semantics = new ValueConverter((byte) 7);
                composer.g0(semantics);
            }

            nv6.b(label, y16.b(weight, false, (b72) semantics), labelColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0,
                    0, 131064);
            // Retry appears only for ActiveState. Because connectionState is null when Tor is
            // disabled, this also requires Tor to be enabled, and the button is enabled only while
            // no switch is in progress.
            if (qp2.p(connectionState, failed)) {
                composer.W(514917253);
                i12.c(composer, ra6.m(companion, 4.0f));
                final boolean retryEnabled = (SwitchDirection) toggleState.getValue() == null;
                final vj3 retryModifier = e11.K(companion, "tor-retry");
                final boolean retryChanged = composer.f(controller) | composer.h(viewModel);
                Object retry = composer.K();
                if (retryChanged || retry == instance) {
                    // Byte 5 marks this retry runner. TorStatusBanner uses byte 6 for its retry,
                    // and TorContent uses bytes 1 to 4 for its own callbacks.
                    retry = new DeferredActionRunner(controller, viewModel, (byte) 5);
                    composer.g0(retry);
                }

                af.l((z62) retry, retryModifier, retryEnabled, null, null, null, UiComposables.loginRetryLabel, composer, 805306416, 504);
                composer.p(false);
            } else {
                composer.W(515156542);
                composer.p(false);
            }

            composer.p(true);
            final TorToggleState error = (TorToggleState) errorState.getValue();
            if (error == null) {
                composer.W(-908036087);
            } else {
                composer.W(-908036086);
                // The error line follows the row in the outer column. changed is 0 here, so
                // TorErrorMessage reads the ordinal itself.
                TorUiKt.TorErrorMessage(error, composer, 0);
            }

            composer.p(false);
            composer.p(true);
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ScopeLambda(changed, (byte) 12);
        }

    }

    /**
     * Same dialog layout as TorConfirmDialog, but with progressDialogIcon and text content from
     * ConnectLambda built on message. message may be null, and TorContent passes whatever a02.e0
     * returned.
     */
    public static final void TorMessageDialog(final Integer message, final z62 onConfirm, final z62 onDismiss, t82 composer, final int changed) {
        int flags;
        composer.X(1447524811);
        // message is passed to composer.f as an object (4/2); onConfirm gives 32/16 and onDismiss
        // gives 256/128.
        flags = changed | (composer.f(message) ? 4 : 2) | (composer.h(onConfirm) ? 32 : 16) | (composer.h(onDismiss) ? 256 : 128);
        if (composer.N(flags & 1, (flags & 147) != 146)) {
            fc2.a(onDismiss, qp2.I(737214457, new DialogButtonContent(onConfirm, (byte) 5), composer), null, qp2.I(-544957829, new DialogButtonContent(onDismiss, (byte) 6), composer),
                    UiComposables.progressDialogIcon, qp2.I(-1827130115, new ConnectLambda(message, (byte) 21), composer), null, composer, flags >> 6 & 14 | 0x36c30, 68);
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            // ChipLambda byte 17 keeps message, both callbacks and the original changed.
            endRestartGroup.d = new ChipLambda(message, onConfirm, onDismiss, changed, (byte) 17);
        }

    }

    /**
     * Runs one effect built from the controller and a holder wrapping handler. While
     * controller.messageFlag holds a non-null String, it also runs a second effect built from the
     * view model and the controller.
     */
    public static final void TorPreferenceEffect(final b72 handler, t82 composer, final int i) {
        int flags;
        handler.getClass();
        composer.X(-869079939);
        flags = (composer.h(handler) ? 4 : 2) | i;
        if (composer.N(flags & 1, (flags & 3) != 2)) {
            final DeferredState viewModel = (DeferredState) composer.j(TorUiKt.viewModelLocal);
            final DeferredController controller = (DeferredController) composer.j(TorUiKt.torStateLocal);
            // handler is passed to k02.V on every pass. PreferenceLambda captures the returned
            // holder and the controller, and is rebuilt only when composer.f returns true for
            // either or the K() value is op0.a.
            final xq3 viewState = k02.V(handler, composer);
            final boolean changedInstance = composer.f(controller) | composer.f(viewState);
            Object syncEffectLambda = composer.K();
            final px instance = op0.a;
            if (changedInstance || syncEffectLambda == instance) {
                syncEffectLambda = new PreferenceLambda(controller, viewState, null, (byte) 6);
                composer.g0(syncEffectLambda);
            }

            final p72 syncEffect = (p72) syncEffectLambda;
            final ec7 unit = ec7.a;
            // Both effects receive the constant ec7.a as their key. A new lambda object from the
            // check above is the only thing that differs between passes.
            d87.o(syncEffect, composer, unit);
            // A null messageFlag skips the second effect; a non-null one selects the branch that
            // builds ShowMessageLambda byte 21.
            if ((String) controller.messageFlag.getValue() != null) {
                composer.W(-697262792);
                final boolean showChanged = composer.h(viewModel) | composer.f(controller);
                Object value = composer.K();
                if (showChanged || value == instance) {
                    value = new ShowMessageLambda(viewModel, controller, null, (byte) 21);
                    composer.g0(value);
                }

                d87.o((p72) value, composer, unit);
                composer.p(false);
            } else {
                composer.W(-697065787);
                composer.p(false);
            }
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            // PreferenceLambda2 keeps handler and the original i.
            endRestartGroup.d = new PreferenceLambda2(handler, i);
        }

    }

    /**
     * Runs one effect built by TaskContinuation byte 21 from the shared controller and keyed with
     * ec7.a. The continuation is rebuilt when composer.f(controller) returns true.
     */
    public static final void TorSyncEffect(final int changed, t82 composer) {
        composer.X(-494839626);
        if (composer.N(changed & 1, changed != 0)) {
            final DeferredController controller = (DeferredController) composer.j(TorUiKt.torStateLocal);
            final boolean changedInstance = composer.f(controller);
            Object taskContinuation = composer.K();
            if (changedInstance || taskContinuation == op0.a) {
                taskContinuation = new TaskContinuation(controller, null, (byte) 21);
                composer.g0(taskContinuation);
            }

            d87.o((p72) taskContinuation, composer, ec7.a);
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ScopeLambda(changed, (byte) 11);
        }

    }

    /**
     * Draws the settings entry: a toggle row with title, optional status line and switch, then an
     * optional error, an optional retry row and a footer text that always appears.
     */
    public static final void TorSettingsRow(final int i, t82 composer) {
        composer.X(612155390);
        if (composer.N(i & 1, i != 0)) {
            final DeferredState viewModel = (DeferredState) composer.j(TorUiKt.viewModelLocal);
            final DeferredController controller = (DeferredController) composer.j(TorUiKt.torStateLocal);
            final boolean booleanValue = (Boolean) composer.j(TorUiKt.torEnabledLocal);
            final yg6 toggleState = j02.m(viewModel.getToggleState(), composer);
            final yg6 errorState = j02.m(viewModel.getErrorState(), composer);
            final yg6 connectionState = j02.m(viewModel.getConnectionState(), composer);
            final gx1 fillWidth = ra6.a;
            final ep top = xv.h;
            final r20 start = z7.C;
            final uj0 columnMeasurePolicy = sj0.a(top, start, composer, 0);
            final int compositeKeyHash = Long.hashCode(composer.T);
            final nx4 currentCompositionLocalScope = composer.l();
            final vj3 materializeModifier = vi0.g0(composer, fillWidth);
            gp0.c.getClass();
            composer.Z();
            final boolean inserting = composer.S;
            final iu2 nodeFactory = ov2.g0;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }

            final fn0 setMeasurePolicy = z7.S;
            u32.U(setMeasurePolicy, composer, columnMeasurePolicy);
            final fn0 setLocals = z7.R;
            u32.U(setLocals, composer, currentCompositionLocalScope);
            final fn0 setKeyHash = z7.T;
            u32.U(setKeyHash, composer, Integer.valueOf(compositeKeyHash));
            u32.O(composer);
            final fn0 setModifier = z7.Q;
            u32.U(setModifier, composer, materializeModifier);
            final vj3 rowSize = ra6.e(fillWidth, 56.0f, 0.0f, 2);
            final boolean idle;
            // idle is true only while no switch is in progress. It is passed to u97.Y and as the
            // third argument of tl6.a.
            if ((SwitchDirection) toggleState.getValue() == null) {
                idle = true;
            } else {
                idle = false;
            }

            // qr5 is built with 2 here, while TorBanner and TorLoginSection use 0.
            final qr5 role = new qr5(2);
            final boolean controllerChanged = composer.f(controller);
            Object toggle = composer.K();
            if (controllerChanged || toggle == op0.a) {
                toggle = new TorToggleLambda(controller, (byte) 2);
                composer.g0(toggle);
            }

            // u97.Y receives the current enabled flag, idle and TorToggleLambda byte 2. The toggle
            // lambda is rebuilt only when composer.f(controller) returns true or the K() value is
            // op0.a.
            final vj3 rowModifier = e11.K(pp2.D(u97.Y(rowSize, booleanValue, idle, role, (b72) toggle, 8), 16.0f, 12.0f), "settings-tor");
            final s20 centerVertically = z7.A;
            final ms5 rowMeasurePolicy = ls5.a(xv.f, centerVertically, composer, 48);
            final int rowKeyHash = Long.hashCode(composer.T);
            final nx4 rowLocalScope = composer.l();
            final vj3 rowMaterialized = vi0.g0(composer, rowModifier);
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }

            u32.U(setMeasurePolicy, composer, rowMeasurePolicy);
            u32.U(setLocals, composer, rowLocalScope);
            tq4.r(rowKeyHash, composer, setKeyHash, composer);
            u32.U(setModifier, composer, rowMaterialized);
            final fw2 weight = new fw2(1.0f, true);
            final uj0 textMeasurePolicy = sj0.a(top, start, composer, 0);
            final int textKeyHash = Long.hashCode(composer.T);
            final nx4 textLocalScope = composer.l();
            final vj3 textMaterialized = vi0.g0(composer, weight);
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }

            u32.U(setMeasurePolicy, composer, textMeasurePolicy);
            u32.U(setLocals, composer, textLocalScope);
            tq4.r(textKeyHash, composer, setKeyHash, composer);
            u32.U(setModifier, composer, textMaterialized);
            final String title = mz1.G(R.string.tor_connect, composer);
            final mk1 typography = ma7.a;
            nv6.b(title, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((ka7) composer.j(typography)).j, composer, 0, 0,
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
            } else if (booleanValue && qp2.p(value, ReadyState.INSTANCE)) {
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
                composer.W(587031593);
                final String status = mz1.G(statusTextRes, composer);
                final jw6 statusStyle = ((ka7) composer.j(typography)).k;
                nv6.b(status, null, ((jj0) composer.j(lj0.a)).s, null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, statusStyle, composer, 0,
                        24960, 110586);
            } else {
                composer.W(587195924);
            }

            composer.p(false);
            composer.p(true);
            final sj3 companion = sj3.o;
            i12.c(composer, ra6.m(companion, 16.0f));
            // The switch gets booleanValue and idle, with null as its second argument. The only
            // toggle lambda in this row is the one passed to u97.Y.
            tl6.a(booleanValue, null, (SwitchDirection) toggleState.getValue() == null, null, composer, 48, 108);
            composer.p(true);
            final TorToggleState error = (TorToggleState) errorState.getValue();
            // When an error exists it sits below the row in a box padded by pp2.E with 16;
            // otherwise only the W/p pair is called.
            if (error == null) {
                composer.W(1997804143);
                composer.p(false);
            } else {
                composer.W(1997804144);
                final vj3 errorPadding = pp2.E(companion, 16.0f, 0.0f, 2);
                final sc3 boxMeasurePolicy = o70.c(z7.q, false);
                final int boxKeyHash = Long.hashCode(composer.T);
                final nx4 boxLocalScope = composer.l();
                final vj3 boxMaterialized = vi0.g0(composer, errorPadding);
                composer.Z();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.j0();
                }

                u32.U(setMeasurePolicy, composer, boxMeasurePolicy);
                u32.U(setLocals, composer, boxLocalScope);
                tq4.r(boxKeyHash, composer, setKeyHash, composer);
                u32.U(setModifier, composer, boxMaterialized);
                TorUiKt.TorErrorMessage(error, composer, 0);
                composer.p(true);
                composer.p(false);
            }

            // The retry row needs all three conditions: Tor enabled, a state matched to
            // ActiveState.INSTANCE by qp2.p, and no switch in progress. RetryRowContent byte 27
            // gets the controller and the view model.
            if (booleanValue && qp2.p((ConnectionState) connectionState.getValue(), ActiveState.INSTANCE) && (SwitchDirection) toggleState.getValue() == null) {
                composer.W(1997954928);
                t02.a(pp2.E(companion, 8.0f, 0.0f, 2), null, null, null, 0, 0, qp2.I(-1979423416, new RetryRowContent(controller, viewModel, (byte) 27), composer),
                        composer, 1572870, 62);
                composer.p(false);
            } else {
                composer.W(1998333562);
                composer.p(false);
            }

            // The footer text is drawn whether Tor is enabled or not.
            final String orbot = mz1.G(R.string.tor_orbot, composer);
            final jw6 orbotStyle = ((ka7) composer.j(typography)).l;
            final long orbotColor = ((jj0) composer.j(lj0.a)).s;
            nv6.b(orbot, e11.K(pp2.G(companion, 16.0f, 0.0f, 16.0f, 12.0f, 2), "settings-tor-orbot"), orbotColor, null, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, orbotStyle, composer, 48, 0, 131064);
            composer.p(true);
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ScopeLambda(i, (byte) 8);
        }

    }

    /**
     * Hosts the overlays driven by the controller: an effect keyed on the enabled flag, a confirm
     * dialog, the sheet and a progress dialog.
     */
    public static final void TorContent(final DeferredState viewModel, final DeferredController controller, final boolean booleanValue, t82 composer, final int i) {
        int flags;
        composer.X(-251021835);
        // Only viewModel (4/2) and booleanValue (256/128) are checked, and controller's 16/32 slot
        // is never filled here. With i = 0, flags & 147 never contains 16 and so never equals 146;
        // for example, 2 | 128 = 130. The second argument to N is then always true.
        flags = i | (composer.f(viewModel) ? 4 : 2) | (composer.g(booleanValue) ? 256 : 128);
        if (composer.N(flags & 1, (flags & 147) != 146)) {
            final Boolean key = booleanValue;
            // (flags & 896) == 256 holds only when booleanValue gave 256 and bit 512 is clear.
            // Only then, or when the K() value is op0.a, is SyncEffectLambda rebuilt with the
            // current flag and controller.
            final boolean enabledChanged = (flags & 896) == 256;
            Object invokeValue = composer.K();
            final px instance4 = op0.a;
            if (enabledChanged || invokeValue == instance4) {
                invokeValue = new SyncEffectLambda(booleanValue, controller, null);
                composer.g0(invokeValue);
            }

            // The current enabled flag, boxed as a Boolean, is the key passed to d87.o.
            d87.o((p72) invokeValue, composer, key);
            // The confirm dialog follows controller.enabledFlag alone, not booleanValue, and shows
            // viewModel.isEnabled() rather than the parameter.
            if ((Boolean) controller.enabledFlag.getValue()) {
                composer.W(-653089874);
                final boolean booleanValue2 = viewModel.isEnabled();
                // (flags & 14) == 4 means composer.f(viewModel) returned true. Only then, or when
                // the K() value is op0.a, is this DeferredActionRunner byte 1 rebuilt.
                final boolean viewModelChanged = (flags & 14) == 4;
                Object value = composer.K();
                if (viewModelChanged || value == instance4) {
                    value = new DeferredActionRunner(controller, viewModel, (byte) 1);
                    composer.g0(value);
                }

                final z62 onConfirm = (z62) value;
                Object value2 = composer.K();
                // This dismiss lambda is built only when the K() value is op0.a, with no change
                // test, so it keeps the controller from that pass. ControllerLambda bytes 4 and 5
                // below follow the same rule.
                if (value2 == instance4) {
                    value2 = new ControllerLambda(controller, (byte) 3);
                    composer.g0(value2);
                }

                TorUiKt.TorConfirmDialog(booleanValue2, onConfirm, (z62) value2, composer, 0);
                composer.p(false);
            } else {
                composer.W(-652875571);
                composer.p(false);
            }

            // The sheet needs both booleanValue and controller.sheetVisible. The three view model
            // states are collected only inside this branch.
            if (booleanValue && (Boolean) controller.sheetVisible.getValue()) {
                composer.W(-652828730);
                final yg6 connectionState = j02.m(viewModel.getConnectionState(), composer);
                final yg6 toggleState = j02.m(viewModel.getToggleState(), composer);
                final yg6 errorState = j02.m(viewModel.getErrorState(), composer);
                final ConnectionState value3 = (ConnectionState) connectionState.getValue();
                final SwitchDirection direction = (SwitchDirection) toggleState.getValue();
                final TorToggleState value4 = (TorToggleState) errorState.getValue();
                final boolean viewModelChanged = (flags & 14) == 4;
                Object value5 = composer.K();
                if (viewModelChanged || value5 == instance4) {
                    // DeferredActionRunner byte 2 becomes the sheet's retry callback, and byte 3
                    // below is passed as TorSheet's onDismiss.
                    value5 = new DeferredActionRunner(controller, viewModel, (byte) 2);
                    composer.g0(value5);
                }

                final z62 onRetry = (z62) value5;
                Object value6 = composer.K();
                if (value6 == instance4) {
                    value6 = new ControllerLambda(controller, (byte) 4);
                    composer.g0(value6);
                }

                final z62 onToggle = (z62) value6;
                Object value7 = composer.K();
                if (viewModelChanged || value7 == instance4) {
                    value7 = new DeferredActionRunner(controller, viewModel, (byte) 3);
                    composer.g0(value7);
                }

                TorUiKt.TorSheet(value3, direction, value4, onRetry, onToggle, (z62) value7, composer, 0);
                composer.p(false);
            } else {
                composer.W(-652452979);
                composer.p(false);
            }

            // The progress dialog needs both booleanValue and controller.progressVisible.
            if (booleanValue && (Boolean) controller.progressVisible.getValue()) {
                composer.W(-652399256);
                final boolean viewModelChanged = (flags & 14) == 4;
                Object value8 = composer.K();
                if (viewModelChanged || value8 == instance4) {
                    value8 = new ProgressProducer(viewModel, null);
                    composer.g0(value8);
                }

                // a02.e0 gets viewModel and ProgressProducer. (flags << 3) & 112 lifts the
                // viewModel bits 2/4 to 16/32 and 6 is ORed in; for flags = 132, 132 << 3 = 1056,
                // 1056 & 112 = 32, giving 38.
                final Integer progress = (Integer) a02.e0(viewModel, (p72) value8, composer, flags << 3 & 112 | 6).getValue();
                Object value9 = composer.K();
                if (viewModelChanged || value9 == instance4) {
                    value9 = new DeferredActionRunner(controller, viewModel, (byte) 4);
                    composer.g0(value9);
                }

                final z62 onConfirm = (z62) value9;
                Object value10 = composer.K();
                if (value10 == instance4) {
                    value10 = new ControllerLambda(controller, (byte) 5);
                    composer.g0(value10);
                }

                // The Integer read from a02.e0 may be null and is passed on unchanged as message.
                TorUiKt.TorMessageDialog(progress, onConfirm, (z62) value10, composer, 0);
                composer.p(false);
            } else {
                composer.W(-651902419);
                composer.p(false);
            }
        } else {
            composer.Q();
        }

        final uk5 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ContentLambda((byte) 6, i, viewModel, controller, booleanValue);
        }

    }

    // True when the system animator duration scale is set to zero.
    public static final boolean isReducedMotion(t82 composer) {
        // The Context is read from bf.b on every call but is used only on the pass that computes
        // the value.
        final Context context = (Context) composer.j(bf.b);
        Object invokeValue = composer.K();
        // The setting is read only when the K() value is op0.a. Later calls at the same call site
        // return the Boolean passed to g0, so a later change to the system setting is not seen
        // there.
        if (invokeValue == op0.a) {
            context.getClass();
            // The default 1.0f applies when the setting is missing, so a missing value counts as
            // motion on. Only an exact 0.0 yields true.
            final boolean booleanValue = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f;
            invokeValue = Boolean.valueOf(booleanValue);
            composer.g0(invokeValue);
        }

        return (Boolean) invokeValue;
    }

    /**
     * Maps a state to its short status text: a ConnectingState gets tor_banner_connecting and a
     * state matched to ReadyState.INSTANCE by qp2.p gets tor_connected. Every other state,
     * including ActiveState, gets tor_banner_failed.
     */
    public static final int statusTextRes(final ConnectionState state) {
        if (state instanceof ConnectingState) {
            return R.string.tor_banner_connecting;
        }
        if (qp2.p(state, ReadyState.INSTANCE)) {
            return R.string.tor_connected;
        }
        return R.string.tor_banner_failed;
    }
}
