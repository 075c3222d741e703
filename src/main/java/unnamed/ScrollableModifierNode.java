/*
 * Publishes scroll semantics for one scrollable: a scroll action, a range over the axis given by
 * orientation, an optional index action and item info. updateMeasures rebuilds the range and the
 * index action from the two flags. It must therefore run again after isReversed or
 * reverseScrolling changes, because applySemantics only reads what it built.
 */
package unnamed;

public final class ScrollableModifierNode extends BaseInsetsNode implements SemanticsProvider {
    public ValueProvider2 scrollerState;
    public ScrollSpecSource scrollSpec;
    public Orientation orientation;
    public boolean isReversed;
    public boolean reverseScrolling;

    public final ScrollNodeAction scrollAction;
    public AxisRange scrollAxisRange;

    public ScrollNodeAction scrollToIndexState;

    public ScrollableModifierNode(
            ValueProvider2 scrollerState,
            ScrollSpecSource scrollSpec,
            Orientation orientation,
            boolean reverseScrolling,
            boolean isReversed
    ) {
        this.scrollerState = scrollerState;
        this.scrollSpec = scrollSpec;
        this.orientation = orientation;
        this.reverseScrolling = reverseScrolling;
        this.isReversed = isReversed;
        // Built once here, and unlike the range it does not depend on the flags.
        this.scrollAction = new ScrollNodeAction(this, (byte) 0);
        updateMeasures();
    }

    @Override
    public final void applySemantics(Controller semanticsConfiguration) {
        Dispatcher.prepare(semanticsConfiguration);
        semanticsConfiguration.set(SemanticsKeys.scrollAction, this.scrollAction);
        // Any orientation other than Vertical publishes under the horizontal range key.
        if (this.orientation == Orientation.Vertical) {
            semanticsConfiguration.set(SemanticsKeys.verticalRange, this.scrollAxisRange);
        } else {
            semanticsConfiguration.set(SemanticsKeys.horizontalRange, this.scrollAxisRange);
        }
        ScrollNodeAction scrollToIndexState = this.scrollToIndexState;
        // The index action is published only when updateMeasures created one, that is, when
        // reverseScrolling was true.
        if (scrollToIndexState != null) {
            semanticsConfiguration.set(ActionKeys.indexAction, new LabeledAction(null, scrollToIndexState));
        }
        // A new extra action wrapper is built on every call.
        semanticsConfiguration.set(ActionKeys.extraAction, new LabeledAction(null, new FunctionWrapper(new ScrollNodeFunction(this, ((byte) 2)), (byte) 18)));
        semanticsConfiguration.set(SemanticsKeys.itemInfo, this.scrollSpec.itemInfo());
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    public final void updateMeasures() {
        ScrollNodeFunction currentValue = new ScrollNodeFunction(this, (byte) 0);
        ScrollNodeFunction maxValue = new ScrollNodeFunction(this, (byte) 1);

        // The range captures the current isReversed value, so later flag changes have no effect
        // until this method runs again.
        this.scrollAxisRange = new AxisRange(currentValue, maxValue, this.isReversed);
        this.scrollToIndexState = this.reverseScrolling ? new ScrollNodeAction(this, (byte) 1) : null;
    }
}
