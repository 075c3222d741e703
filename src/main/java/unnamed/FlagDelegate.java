/*
 * Wraps another ow5 and forwards a, d and e to it unchanged. b and c are answered from two a91
 * values that pd6.b builds from jt6 objects over the same lt6 source, tagged with byte 0 and byte
 * 1.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class FlagDelegate implements ow5 {
    public final ow5 delegate;
    public final a91 primaryFlag;
    public final a91 secondaryFlag;

    public FlagDelegate(ow5 delegate, lt6 source) {
        this.delegate = delegate;
        this.primaryFlag = pd6.b(new jt6(source, (byte) 0));
        this.secondaryFlag = pd6.b(new jt6(source, (byte) 1));
    }

    @Override // unnamed.ow5
    public final boolean a() {
        return this.delegate.a();
    }

    @Override // unnamed.ow5
    public final boolean b() {
        // b reads the byte-1 flag and c reads the byte-0 flag; the Boolean cast unboxes, so a null
        // value would throw.
        return (Boolean) this.secondaryFlag.getValue();
    }

    @Override // unnamed.ow5
    public final boolean c() {
        return (Boolean) this.primaryFlag.getValue();
    }

    @Override // unnamed.ow5
    public final Object d(cr3 priority, Function2 block, ContinuationImpl continuation) {
        return this.delegate.d(priority, block, continuation);
    }

    @Override // unnamed.ow5
    public final float e(float f) {
        return this.delegate.e(f);
    }
}
