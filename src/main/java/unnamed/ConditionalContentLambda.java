package unnamed;

public final class ConditionalContentLambda implements q72 {
    public final byte kind;
    public final lm0 content;

    public ConditionalContentLambda(lm0 content, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        byte b = this.kind;
        ec7 unit = ec7.a;
        int i = 2;
        lm0 content = this.content;
        boolean z = false;
        vj0 layoutScope = (vj0) obj;
        t82 composer = (t82) obj2;
        int changed = (Integer) obj3;
        switch (b) {
            case 0:
                layoutScope.getClass();
                // When neither bit of changed & 6 is set, composer.f decides: 4 when it returns
                // true, otherwise 2. Example: changed 0 with f returning false becomes 2.
                if ((changed & 6) == 0) {
                    if (composer.f(layoutScope)) {
                        i = 4;
                    }
                    changed |= i;
                }
                // composer.N gets the low bit and whether changed & 19 differs from 18; with
                // changed 2 the test is 2 != 18, so it is true. When N returns false, composer.Q
                // runs instead of the body.
                if (composer.N(changed & 1, (changed & 19) != 18)) {
                    fc2.e(qp2.I(-378459883, new ec2(content, layoutScope, (byte) 0), composer), composer, 6);
                    break;
                } else {
                    composer.Q();
                    break;
                }
            default:
                layoutScope.getClass();
                if ((changed & 6) == 0) {
                    if (composer.f(layoutScope)) {
                        i = 4;
                    }
                    changed |= i;
                }
                if (composer.N(changed & 1, (changed & 19) == 18 ? z : true)) {
                    fc2.e(qp2.I(969783673, new ec2(content, layoutScope, (byte) 1), composer), composer, 6);
                    break;
                } else {
                    composer.Q();
                    break;
                }
        }
        return unit;
    }
}
