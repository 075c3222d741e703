/*
 * Function object whose kind picks one of two bodies. Kind 0 ignores its argument and returns
 * owner.I.d() as a wu3. Any other kind converts an m31 size with the owner's density, stores it in
 * owner.H, and returns h66.a.
 */
package unnamed;

public final class StatePublisher implements vr1 {
    public final byte kind;
    public final mr5 owner;

    public StatePublisher(mr5 owner, byte b) {
        this.kind = b;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        mr5 owner = this.owner;
        switch (b) {
            case 0:
                {
                    sw0 density = (sw0) obj;
                    return (wu3) owner.I.d();
                }
            default:
                {
                    m31 size = (m31) obj;
                    sw0 density = (sw0) mp0.p(owner, lf0.h);
                    // Packs the converted m31.b value into the high 32 bits and m31.a into the low
                    // 32. The mask stops a negative low value from overwriting the high half, so
                    // 10 and 20 give (10 << 32) | 20.
                    owner.H.setValue(new f72((long) density.z0(m31.b(size.a)) << 32 | (density.z0(m31.a(size.a)) & 4294967295L)));
                    return h66.a;
                }
        }
    }
}
