/*
 * Supplies two-argument callbacks whose behaviour is chosen by the byte fixed at construction,
 * with the shared instances below covering most byte values. Most branches read the first argument
 * as a t82 and the second as a Number of flags, then ask N whether to go on. If N says no, Q is
 * called; otherwise the branch may call a70, oz5, lb3 or run an inline sequence of calls on the
 * t82. Other branches return a g03 built from insets, turn a bj0 into a Boolean or an Integer, or
 * merge two t2 values field by field; the rest return ec7.a.
 */
package unnamed;

public final class NavActionHandler implements p72 {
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

        ec7 unit = ec7.a;

        switch (type) {
            case 0: {
                t82 composer = (t82) p1;
                int changed = ((Number) p2).intValue();

                // N gets the lowest flag bit and whether the two low bits differ from 2: for
                // changed = 2 that is (0, false), and for changed = 3 it is (1, true). When N
                // returns false, Q is called and nothing else runs. Every branch up to 15 repeats
                // this test, and 0b10 is just 2.
                boolean isSkipping = (!composer.N(changed & 1, (changed & 3) != 2));

                if (isSkipping) {
                    composer.Q();
                }
                return unit;
            }
            case 1: {
                t82 c = (t82) p1;
                int ch = ((Number) p2).intValue();
                boolean skip = (!c.N(ch & 1, (ch & 3) != 0b10));
                if (skip) {
                    c.Q();
                }
                return unit;
            }
            case 2: {
                t82 c2 = (t82) p1;
                int ch2 = ((Number) p2).intValue();
                boolean skip2 = (!c2.N(ch2 & 1, (ch2 & 3) != 0b10));
                if (skip2) {
                    c2.Q();
                }
                return unit;
            }
            case 3: {
                t82 c3 = (t82) p1;
                int ch3 = ((Number) p2).intValue();
                boolean skip3 = (!c3.N(ch3 & 1, (ch3 & 3) != 0b10));
                if (skip3) {
                    c3.Q();
                }
                return unit;
            }
            case 4: {
                t82 c4 = (t82) p1;
                int ch4 = ((Number) p2).intValue();
                boolean skip4 = (!c4.N(ch4 & 1, (ch4 & 3) != 0b10));
                if (skip4) {
                    c4.Q();
                }
                return unit;
            }
            case 5: {
                t82 c5 = (t82) p1;
                int ch5 = ((Number) p2).intValue();
                boolean skip5 = (!c5.N(ch5 & 1, (ch5 & 3) != 0b10));
                if (skip5) {
                    c5.Q();
                } else {
                    // This runs only when N returned true; cases 5 and 6 make the identical
                    // a70.a.a call with zero floats, 196608, 0L and null trailing arguments.
                    a70.a.a(0.0f, 0.0f, 196608, 0L, c5, null, null);
                }
                return unit;
            }
            case 6: {
                t82 c6 = (t82) p1;
                int ch6 = ((Number) p2).intValue();
                boolean skip6 = (!c6.N(ch6 & 1, (ch6 & 3) != 0b10));
                if (skip6) {
                    c6.Q();
                } else {
                    a70.a.a(0.0f, 0.0f, 196608, 0L, c6, null, null);
                }
                return unit;
            }
            case 7: {
                t82 c7 = (t82) p1;
                int ch7 = ((Number) p2).intValue();
                boolean skip7 = (!c7.N(ch7 & 1, (ch7 & 3) != 0b10));
                if (skip7) {
                    c7.Q();
                }
                return unit;
            }
            case 8: {
                t82 c8 = (t82) p1;
                int ch = ((Number) p2).intValue();
                boolean cond = ((ch & 3) != 2);
                if (!c8.N(ch & 1, cond)) {
                    c8.Q();
                }
                return unit;
            }
            case 9: {
                t82 c9 = (t82) p1;
                int ch9 = ((Number) p2).intValue();
                boolean cond2 = ((ch9 & 3) != 2);
                if (!c9.N(ch9 & 1, cond2)) {
                    c9.Q();
                }
                return unit;
            }
            case (byte) 10: {
                t82 c10 = (t82) p1;
                int ch10 = ((Number) p2).intValue();
                boolean cond3 = ((ch10 & 3) != 2);
                if (!c10.N(ch10 & 1, cond3)) {
                    c10.Q();
                }
                return unit;
            }
            case (byte) 11: {
                t82 c11 = (t82) p1;
                int ch11 = ((Number) p2).intValue();
                boolean cond4 = ((ch11 & 3) != 2);
                if (!c11.N(ch11 & 1, cond4)) {
                    c11.Q();
                }
                return unit;
            }
            case (byte) 12: {
                t82 c12 = (t82) p1;
                int ch12 = ((Number) p2).intValue();
                boolean cond5 = ((ch12 & 3) != 2);
                if (!c12.N(ch12 & 1, cond5)) {
                    c12.Q();
                } else {
                    // oz5.a.a with 6 runs only when N returned true; otherwise only Q is called.
                    oz5.a.a(6, c12);
                }
                return unit;
            }
            case (byte) 13: {
                t82 c13 = (t82) p1;
                int ch13 = ((Number) p2).intValue();
                boolean cond6 = ((ch13 & 3) != 2);
                if (!c13.N(ch13 & 1, cond6)) {
                    c13.Q();
                } else {
                    // Same gating as above: lb3.j runs only when N returns true, and cases 13 and
                    // 14 make exactly the same call.
                    lb3.j(null, 0.0F, 0L, c13, 0, 7);
                }
                return unit;
            }
            case (byte) 14: {
                t82 c14 = (t82) p1;
                int ch14 = ((Number) p2).intValue();
                boolean cond7 = ((ch14 & 3) != 2);
                if (!c14.N(ch14 & 1, cond7)) {
                    c14.Q();
                } else {
                    lb3.j(null, 0.0F, 0L, c14, 0, 7);
                }
                return unit;
            }
            case (byte) 15: {
                t82 composer15 = (t82) p1;
                int changed15 = ((Number) p2).intValue();
                boolean cond8 = !composer15.N(changed15 & 1, (changed15 & 3) != 2);
                if (cond8) {
                    composer15.Q();
                } else {
                    float padding15 = hp4.p;
                    // The first value is hp4.q plus the padding on both sides, so with padding 8
                    // and hp4.q 24 it would be 40; the second value is the fixed 40.0F. ck.i
                    // combines the two into a long, from which lg1.b and lg1.a take the width and
                    // height.
                    long size15 = ck.i(hp4.q + (padding15 + padding15), 40.0F);
                    float width15 = lg1.b(size15);
                    float height15 = lg1.a(size15);
                    vj3 modifier15 = ra6.j(sj3.o, width15, height15);
                    t20 alignment15 = z7.u;
                    lm0 lambda15 = rl3.p;
                    sc3 measurePolicy15 = o70.c(alignment15, false);
                    // The key from lb3.A and the l() map are captured before Z(), because the
                    // writes below store these values after the S-dependent k or j0 call.
                    int compCompositeKey15 = lb3.A(composer15);
                    nx4 localMap15 = composer15.l();
                    vj3 modifier15b = vi0.g0(composer15, modifier15);
                    composer15.Z();
                    // When S is true, k is given ov2.g0; otherwise j0 is called instead, and the
                    // writes that follow run either way.
                    if (composer15.S) {
                        composer15.k(ov2.g0);
                    } else {
                        composer15.j0();
                    }
                    u32.U(z7.S, composer15, measurePolicy15);
                    u32.U(z7.R, composer15, localMap15);
                    fn0 setCompositeKey = z7.T;
                    // The key is written only when S is true or when K() differs from it by qp2.p,
                    // so an unchanged key is not set again.
                    if (composer15.S || !qp2.p(composer15.K(), compCompositeKey15)) {
                        tq4.q(compCompositeKey15, composer15, compCompositeKey15, setCompositeKey);
                    }
                    u32.U(z7.Q, composer15, modifier15b);
                    wv1.v(0, lambda15, composer15, true);
                }
                return unit;
            }
            case (byte) 16: {
                t82 composer16 = (t82) p1;
                // W with this fixed number and the p(false) below are called as a pair around the
                // insets read, so the g03 is built between them.
                composer16.W(-511854661);
                bc7 insets = o12.s(composer16).l;
                // Returns a g03 built from the l insets of o12.s and 48, instead of ec7.a.
                g03 result = new g03(insets, 48);
                composer16.p(false);

                return result;
            }
            case 17: {
                bj0 d = (bj0) p2;
                // p1 is ignored. A bj0 whose a equals 16L yields Boolean.FALSE, and any other a
                // yields the Integer from ck.O, so callers receive mixed result types.
                return (d.a == 16L) ? (Object) Boolean.FALSE : Integer.valueOf(ck.O(d.a));
            }

            default: {
                t2 p_1 = (t2) p1;
                t2 p_2 = (t2) p2;
                String name;
                // Each field comes from p1 when p1 and that field are non-null, else from p2; for
                // example, p1 = t2(null, s) and p2 = t2(n, s2) give t2(n, s). p2 must be non-null
                // whenever a fallback is needed, or a NullPointerException is thrown.
                if (p_1 == null || (name = p_1.a) == null) {
                    name = p_2.a;
                }
                l72 shape;
                if (p_1 == null || (shape = p_1.b) == null) {
                    shape = p_2.b;
                }
                return new t2(name, shape);
            }
        }
    }
}
