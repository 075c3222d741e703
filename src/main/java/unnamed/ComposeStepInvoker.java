package unnamed;

/**
 * Re-runs DataSourceBase.g with the captured values and the supplied composer. The Integer
 * argument is only cast-checked; its value is not used.
 */
public final class ComposeStepInvoker implements js1 {

    public final byte kind;

    public final AvatarData firstContent;

    public final AvatarData secondContent;

    public final js1 firstSlot;

    public final js1 secondSlot;

    public final IntrinsicSizeProvider sizeProvider;

    public final js1 thirdSlot;

    public ComposeStepInvoker(int kind, AvatarData firstContent, AvatarData secondContent, js1 firstSlot, js1 secondSlot, IntrinsicSizeProvider sizeProvider, js1 thirdSlot, int flags) {
        // Narrowed to a byte, so kind values outside -128..127 wrap.
        this.kind = (byte) kind;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.sizeProvider = sizeProvider;
        this.thirdSlot = thirdSlot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ft1 composer = (ft1) obj;
        ((Integer) obj2).getClass();
        int changed = BitFlags.K(1);
        DataSourceBase.g(this.kind, this.firstContent, this.secondContent, this.firstSlot, this.secondSlot, this.sizeProvider, this.thirdSlot, composer, changed);
        return h66.a;
    }
}
