/*
 * Wraps each incoming size provider in a ConsumedSizeProvider paired with the current source
 * field.
 */
package unnamed;

public final class InterceptingPipeline extends ConsumedInsetsNode {
    public InsetsSpec source;

    @Override
    public final IntrinsicSizeProvider computeConsumedInsets(IntrinsicSizeProvider sizeProvider) {
        return new ConsumedSizeProvider(sizeProvider, this.source);
    }
}
