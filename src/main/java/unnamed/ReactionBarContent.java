package unnamed;

public final class ReactionBarContent implements ks1 {
    public final long $backgroundColor;
    public final js1 $content;
    public final av5 $textStyle;
    public final fg5 $scrollState;

    public ReactionBarContent(d26 scrollState, long backgroundColor, av5 textStyle, js1 content) {
        this.$scrollState = scrollState;
        this.$backgroundColor = backgroundColor;
        this.$textStyle = textStyle;
        this.$content = content;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        // The flags are unboxed through Number, so any numeric box is accepted. A null here
        // throws.
        return render((dz2) obj, (ft1) obj2, ((Number) obj3).intValue());
    }

    public final h66 render(dz2 modifier, ft1 composer, int i) {
        // This uses the same bit fill as the note action row: bits 1–2 are set to 4 or 2 from
        // composer.f(modifier) when both are clear.
        if ((i & 6) == 0) {
            i |= composer.f(modifier) ? 4 : 2;
        }
        if (com.melneno.app.R(i & 1, (i & 19) != 18)) {
            fg5 scrollState = this.$scrollState;
            boolean stateChanged = composer.f(scrollState);
            Object remembered = composer.O();
            // The offset lambda is rebuilt when scrollState changes, so it never captures a stale
            // scroll state.
            if (stateChanged || remembered == me0.a) {
                remembered = new CustomTab2(scrollState, (byte) 2);
                composer.k0(remembered);
            }
            dz2 offsetModifier = oa.N(modifier, (vr1) remembered);
            cs2 boxPolicy = dx.c(v2.p, false);
            int keyHash = x36.z(composer);
            b44 locals = composer.l();
            dz2 materialized = kg0.A(composer, offsetModifier);
            ee0.c.getClass();
            composer.d0();
            if (composer.S) {
                composer.k(ed2.f0);
            } else {
                composer.n0();
            }
            iq5.f(v2.Q, composer, boxPolicy);
            iq5.f(v2.P, composer, locals);
            pc0 keySetter = v2.R;
            // The key is written only while S is set or when the stored value differs. If 42 is
            // already stored, the write is skipped.
            if (composer.S || !f82.m(composer.O(), Integer.valueOf(keyHash))) {
                ay3.q(keyHash, composer, keyHash, keySetter);
            }
            iq5.f(v2.O, composer, materialized);
            wq5.b(this.$backgroundColor, this.$textStyle, this.$content, composer, 0);
            composer.p(true);
        } else {
            composer.U();
        }
        return h66.a;
    }
}
