/*
 * Creates tab indicator page elements for given indices. All of them share one mutable state,
 * which starts empty, and the interaction source given at construction.
 */
package unnamed;

public final class SessionItemFactory implements PageFactory {

    public final StateCell stateFlow;

    public final MotionSpec interactionSource;

    public SessionItemFactory(MotionSpec interactionSource) {
        this.interactionSource = interactionSource;
        this.stateFlow = ComposeUiHelpers.mutableStateOf(EmptyItems.INSTANCE);
    }

    @Override
    public final PageElement createPage(int index) {
        return new TabIndicatorElement(stateFlow, index, this.interactionSource);
    }
}
