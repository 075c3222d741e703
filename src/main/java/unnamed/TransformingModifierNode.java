/*
 * Runs its block on the incoming padding for its side effects and passes the same padding on
 * unchanged.
 */
package unnamed;

public final class TransformingModifierNode extends ConsumedInsetsNode {
    public UnaryFunction block;

    @Override
    public final IntrinsicSizeProvider computeConsumedInsets(IntrinsicSizeProvider padding) {
        this.block.invoke(padding);
        return padding;
    }
}
