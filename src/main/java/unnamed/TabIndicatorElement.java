/*
 * Describes a tab indicator modifier as a value and builds or refreshes an InsetsPaddingNode from
 * it. create makes a new node, and update writes the same four fields into an existing one. equals
 * and hashCode decide whether two descriptions match.
 */
package unnamed;

public final class TabIndicatorElement extends NodeElement {
    public final MutableState tabPositionsState;
    public final int selectedTabIndex;
    public final AnimationSpec animationSpec;

    public TabIndicatorElement(MutableState mutableState, int i, AnimationSpec animationSpec) {
        this.tabPositionsState = mutableState;
        this.selectedTabIndex = i;
        this.animationSpec = animationSpec;
    }

    @Override
    public final Node create() {
        InsetsPaddingNode insetsPaddingNode = new InsetsPaddingNode();
        insetsPaddingNode.states = this.tabPositionsState;
        insetsPaddingNode.index = this.selectedTabIndex;
        // useEndSide is always true here, matching followContentSize=true in toString.
        insetsPaddingNode.useEndSide = true;
        insetsPaddingNode.spacer = this.animationSpec;
        return insetsPaddingNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabIndicatorElement)) {
            return false;
        }
        TabIndicatorElement tabIndicatorElement = (TabIndicatorElement) obj;
        // The state holder is compared by reference and the animation spec by equals. A different
        // MutableState instance with equal contents therefore counts as a different element.
        if (this.tabPositionsState == tabIndicatorElement.tabPositionsState && this.selectedTabIndex == tabIndicatorElement.selectedTabIndex && this.animationSpec.equals(tabIndicatorElement.animationSpec)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the same three inputs that equals compares, plus a constant true, so equal
        // elements hash alike.
        return HashCombiner.addBoolean(Lists.addInt(this.selectedTabIndex, this.tabPositionsState.hashCode() * 31, 31), 31, true) + this.animationSpec.hashCode();
    }

    public final String toString() {
        return "TabIndicatorModifier(tabPositionsState=" + this.tabPositionsState + ", selectedTabIndex=" + this.selectedTabIndex + ", followContentSize=true, animationSpec=" + this.animationSpec + ")";
    }

    @Override
    public final void update(Node node) {
        InsetsPaddingNode insetsPaddingNode = (InsetsPaddingNode) node;
        // Writes the same fields as create, so an updated node ends up matching a freshly created
        // one.
        insetsPaddingNode.states = this.tabPositionsState;
        insetsPaddingNode.index = this.selectedTabIndex;
        insetsPaddingNode.useEndSide = true;
        insetsPaddingNode.spacer = this.animationSpec;
    }
}
