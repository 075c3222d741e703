/*
 * An insets consumer that returns the previous value combined with a reference to its current
 * source.
 */
package unnamed;

/**
 * Wraps the incoming value together with one built from its source.
 */
public final class SourceTransform extends InsetsConsumerNode {

    public SourceHolder source;

    @Override
    public ConsumedInsets consumeInsets(ConsumedInsets previous) {
        SourceHolder sourceHolder = this.source;
        // The source is read on every call, so reassigning the field changes later results.
        SourceRef sourceRef = new SourceRef(sourceHolder);
        return new CombinedInsets(previous, sourceRef);
    }
}
