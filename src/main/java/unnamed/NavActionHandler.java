/*
 * Supplies two-argument callbacks whose behaviour is chosen by the byte fixed at construction,
 * with the shared instances below covering most byte values. Most branches read the first argument
 * as a t82 and the second as a Number of flags, then ask N whether to go on. If N says no, Q is
 * called; otherwise the branch may call a70, oz5, lb3 or run an inline sequence of calls on the
 * t82. Other branches return a g03 built from insets, turn a bj0 into a Boolean or an Integer, or
 * merge two t2 values field by field; the rest return ec7.a.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.layout.MeasurePolicy;
import unnamed.SizeModifier;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.graphics.Color;
import kotlin.Function;

public final class NavActionHandler implements Function2 {
    /**
     * Instances hold no state but the type byte, so one shared object per behaviour is enough;
     * ACTION_17 reaches the bj0 branch, and ACTION_18, which has no case of its own, reaches the
     * default t2 merge.
     */
    public static final NavActionHandler ACTION_0 = new NavActionHandler((byte) 0);
    public static final NavActionHandler ACTION_1 = new NavActionHandler((byte) 1);

    public static final NavActionHandler ACTION_2 = new NavActionHandler((byte) 2);
    public static final NavActionHandler ACTION_3 = new NavActionHandler((byte) 3);
    public static final NavActionHandler ACTION_4 = new NavActionHandler((byte) 4);
    public static final NavActionHandler ACTION_5 = new NavActionHandler((byte) 5);
    public static final NavActionHandler ACTION_6 = new NavActionHandler((byte) 6);
    public static final NavActionHandler ACTION_7 = new NavActionHandler((byte) 7);
    public static final NavActionHandler ACTION_8 = new NavActionHandler((byte) 8);
    public static final NavActionHandler ACTION_9 = new NavActionHandler((byte) 9);
    public static final NavActionHandler ACTION_10 = new NavActionHandler((byte) 10);
    public static final NavActionHandler ACTION_11 = new NavActionHandler((byte) 11);
    public static final NavActionHandler ACTION_12 = new NavActionHandler((byte) 12);
    public static final NavActionHandler ACTION_13 = new NavActionHandler((byte) 13);
    public static final NavActionHandler ACTION_14 = new NavActionHandler((byte) 14);
    public static final NavActionHandler ACTION_16 = new NavActionHandler((byte) 16);

    public static final NavActionHandler ACTION_17 = new NavActionHandler((byte) 17);

    public static final NavActionHandler ACTION_18 = new NavActionHandler((byte) 18);
    public final byte type;

    public NavActionHandler(byte type) {
        this.type = type;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {

        Unit unit = Unit.INSTANCE;

        switch (type) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();

                // N gets the lowest flag bit and whether the two low bits differ from 2: for
                // changed = 2 that is (0, false), and for changed = 3 it is (1, true). When N
                // returns false, Q is called and nothing else runs. Every branch up to 15 repeats
                // this test, and 0b10 is just 2.
                boolean isSkipping = (!composer.shouldExecute((changed & 3) != 2, changed & 1));

                if (isSkipping) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer c = (Composer) p1;
                int ch = ((Number) p2).intValue();
                boolean skip = (!c.shouldExecute((ch & 3) != 0b10, ch & 1));
                if (skip) {
                    c.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer c2 = (Composer) p1;
                int ch2 = ((Number) p2).intValue();
                boolean skip2 = (!c2.shouldExecute((ch2 & 3) != 0b10, ch2 & 1));
                if (skip2) {
                    c2.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer c3 = (Composer) p1;
                int ch3 = ((Number) p2).intValue();
                boolean skip3 = (!c3.shouldExecute((ch3 & 3) != 0b10, ch3 & 1));
                if (skip3) {
                    c3.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer c4 = (Composer) p1;
                int ch4 = ((Number) p2).intValue();
                boolean skip4 = (!c4.shouldExecute((ch4 & 3) != 0b10, ch4 & 1));
                if (skip4) {
                    c4.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer c5 = (Composer) p1;
                int ch5 = ((Number) p2).intValue();
                boolean skip5 = (!c5.shouldExecute((ch5 & 3) != 0b10, ch5 & 1));
                if (skip5) {
                    c5.skipToGroupEnd();
                } else {
                    // This runs only when N returned true; cases 5 and 6 make the identical
                    // a70.a.a call with zero floats, 196608, 0L and null trailing arguments.
                    a70.a.a(0.0f, 0.0f, 196608, 0L, c5, null, null);
                }
                return unit;
            }
            case 6: {
                Composer c6 = (Composer) p1;
                int ch6 = ((Number) p2).intValue();
                boolean skip6 = (!c6.shouldExecute((ch6 & 3) != 0b10, ch6 & 1));
                if (skip6) {
                    c6.skipToGroupEnd();
                } else {
                    a70.a.a(0.0f, 0.0f, 196608, 0L, c6, null, null);
                }
                return unit;
            }
            case 7: {
                Composer c7 = (Composer) p1;
                int ch7 = ((Number) p2).intValue();
                boolean skip7 = (!c7.shouldExecute((ch7 & 3) != 0b10, ch7 & 1));
                if (skip7) {
                    c7.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer c8 = (Composer) p1;
                int ch = ((Number) p2).intValue();
                boolean cond = ((ch & 3) != 2);
                if (!c8.shouldExecute(cond, ch & 1)) {
                    c8.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Composer c9 = (Composer) p1;
                int ch9 = ((Number) p2).intValue();
                boolean cond2 = ((ch9 & 3) != 2);
                if (!c9.shouldExecute(cond2, ch9 & 1)) {
                    c9.skipToGroupEnd();
                }
                return unit;
            }
            case (byte) 10: {
                Composer c10 = (Composer) p1;
                int ch10 = ((Number) p2).intValue();
                boolean cond3 = ((ch10 & 3) != 2);
                if (!c10.shouldExecute(cond3, ch10 & 1)) {
                    c10.skipToGroupEnd();
                }
                return unit;
            }
            case (byte) 11: {
                Composer c11 = (Composer) p1;
                int ch11 = ((Number) p2).intValue();
                boolean cond4 = ((ch11 & 3) != 2);
                if (!c11.shouldExecute(cond4, ch11 & 1)) {
                    c11.skipToGroupEnd();
                }
                return unit;
            }
            case (byte) 12: {
                Composer c12 = (Composer) p1;
                int ch12 = ((Number) p2).intValue();
                boolean cond5 = ((ch12 & 3) != 2);
                if (!c12.shouldExecute(cond5, ch12 & 1)) {
                    c12.skipToGroupEnd();
                } else {
                    // oz5.a.a with 6 runs only when N returned true; otherwise only Q is called.
                    oz5.a.a(6, c12);
                }
                return unit;
            }
            case (byte) 13: {
                Composer c13 = (Composer) p1;
                int ch13 = ((Number) p2).intValue();
                boolean cond6 = ((ch13 & 3) != 2);
                if (!c13.shouldExecute(cond6, ch13 & 1)) {
                    c13.skipToGroupEnd();
                } else {
                    // Same gating as above: lb3.j runs only when N returns true, and cases 13 and
                    // 14 make exactly the same call.
                    lb3.j(null, 0.0F, 0L, c13, 0, 7);
                }
                return unit;
            }
            case (byte) 14: {
                Composer c14 = (Composer) p1;
                int ch14 = ((Number) p2).intValue();
                boolean cond7 = ((ch14 & 3) != 2);
                if (!c14.shouldExecute(cond7, ch14 & 1)) {
                    c14.skipToGroupEnd();
                } else {
                    lb3.j(null, 0.0F, 0L, c14, 0, 7);
                }
                return unit;
            }
            case (byte) 15: {
                Composer composer15 = (Composer) p1;
                int changed15 = ((Number) p2).intValue();
                boolean cond8 = !composer15.shouldExecute((changed15 & 3) != 2, changed15 & 1);
                if (cond8) {
                    composer15.skipToGroupEnd();
                } else {
                    float padding15 = hp4.p;
                    // The first value is hp4.q plus the padding on both sides, so with padding 8
                    // and hp4.q 24 it would be 40; the second value is the fixed 40.0F. ck.i
                    // combines the two into a long, from which lg1.b and lg1.a take the width and
                    // height.
                    long size15 = ck.i(hp4.q + (padding15 + padding15), 40.0F);
                    float width15 = lg1.b(size15);
                    float height15 = lg1.a(size15);
                    Modifier modifier15 = SizeModifier.size(Modifier.Companion, width15, height15);
                    Alignment alignment15 = Alignment.Companion.getCenter();
                    ComposableLambdaImpl lambda15 = rl3.p;
                    MeasurePolicy measurePolicy15 = BoxKt.maybeCachedBoxMeasurePolicy(alignment15, false);
                    // The key from ComposablesKt.getCurrentCompositeKeyHash and the l() map are captured before Z(), because the
                    // writes below store these values after the S-dependent k or j0 call.
                    int compCompositeKey15 = ComposablesKt.getCurrentCompositeKeyHash(composer15, 0);
                    CompositionLocalMap localMap15 = composer15.getCurrentCompositionLocalMap();
                    Modifier modifier15b = ComposedModifierKt.materializeModifier(composer15, modifier15);
                    composer15.startReusableNode();
                    // When S is true, k is given LayoutNode.g0; otherwise j0 is called instead, and the
                    // writes that follow run either way.
                    if (composer15.getInserting()) {
                        composer15.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer15.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer15, measurePolicy15);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer15, localMap15);
                    Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key is written only when S is true or when K() differs from it by Intrinsics.areEqual,
                    // so an unchanged key is not set again.
                    if (composer15.getInserting() || !Intrinsics.areEqual(composer15.rememberedValue(), compCompositeKey15)) {
                        tq4.q(compCompositeKey15, composer15, compCompositeKey15, setCompositeKey);
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer15, modifier15b);
                    wv1.v(0, lambda15, composer15, true);
                }
                return unit;
            }
            case (byte) 16: {
                Composer composer16 = (Composer) p1;
                // W with this fixed number and the p(false) below are called as a pair around the
                // insets read, so the g03 is built between them.
                composer16.startReplaceGroup(-511854661);
                WindowInsets insets = o12.s(composer16).l;
                // Returns a g03 built from the l insets of o12.s and 48, instead of ec7.a.
                g03 result = new g03(insets, 48);
                composer16.endReplaceGroup();

                return result;
            }
            case 17: {
                Color d = (Color) p2;
                // p1 is ignored. A bj0 whose a equals 16L yields Boolean.FALSE, and any other a
                // yields the Integer from ck.O, so callers receive mixed result types.
                return (d.a == 16L) ? (Object) Boolean.FALSE : Integer.valueOf(ck.O(d.a));
            }

            default: {
                AccessibilityAction p_1 = (AccessibilityAction) p1;
                AccessibilityAction p_2 = (AccessibilityAction) p2;
                String name;
                // Each field comes from p1 when p1 and that field are non-null, else from p2; for
                // example, p1 = t2(null, s) and p2 = t2(n, s2) give t2(n, s). p2 must be non-null
                // whenever a fallback is needed, or a NullPointerException is thrown.
                if (p_1 == null || (name = p_1.getLabel()) == null) {
                    name = p_2.getLabel();
                }
                Function shape;
                if (p_1 == null || (shape = p_1.getAction()) == null) {
                    shape = p_2.getAction();
                }
                return new AccessibilityAction(name, shape);
            }
        }
    }
}
