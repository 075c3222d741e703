/*
 * Describes a node's configuration and either creates a NodeImpl from these fields or pushes them
 * into an existing one. createNode builds a fresh node, passing null for one callback slot.
 * updateNode checks the target style, updates the owner and layout settings, then hands three
 * change flags and a rebuilt callback set to applyChanges. equals covers all eleven fields and
 * compares callbacks by identity, so a new callback instance makes two elements unequal.
 */
package unnamed;

import java.util.List;

public final class NodeElement extends NodeElementBase {

    public final Text owner;
    public final LayoutRef target;
    public final List items;
    public final Insets2 insets;
    public final Invokable onChange;
    public final Invokable onLongClick;
    public final int flags;
    public final boolean enabled;
    public final int minWidth;
    public final int maxWidth;
    public final Invokable onDrag;

    public NodeElement(Text owner, LayoutRef target, Insets2 insets, Invokable onChange,
                       int flags, boolean enabled, int minWidth, int maxWidth,
                       List items, Invokable onDrag, Invokable onLongClick) {
        this.owner = owner;
        this.target = target;
        this.insets = insets;
        this.onChange = onChange;
        this.flags = flags;
        this.enabled = enabled;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.items = items;
        this.onDrag = onDrag;
        this.onLongClick = onLongClick;
    }

    @Override
    public BaseInsetsNode createNode() {
        // The null fills the slot between onDrag and onLongClick, matching the null passed to
        // createCallbacks in updateNode.
        return new NodeImpl(
                owner,
                target,
                insets,
                onChange,
                flags,
                enabled,
                minWidth,
                maxWidth,
                items,
                onDrag,
                null,
                onLongClick
        );
    }

    @Override
    public void updateNode(BaseInsetsNode node) {
        NodeImpl nodeImpl = (NodeImpl) node;

        // needsLayout is computed before updateLayout receives the new target, so the comparison
        // uses the target the node currently holds.
        LayoutRef newTarget = target;
        boolean needsLayout = false;
        // Only a different reference triggers the style comparison. Reusing the same target leaves
        // needsLayout false.
        if (newTarget != nodeImpl.target) {
            // A different target only forces a new layout when its layout-relevant style changed
            needsLayout = !newTarget.style.hasSameLayoutAs(nodeImpl.target.style);
        }

        boolean useModifiedSource = nodeImpl.updateOwner(owner);

        boolean updateLayoutOnly = nodeImpl.updateLayout(target, items, maxWidth, minWidth, enabled, insets, flags);

        // The flags go in a fixed order: the style-driven layout need, then the owner result, then
        // the layout-update result. Callbacks are rebuilt on every update.
        nodeImpl.applyChanges(needsLayout, useModifiedSource, updateLayoutOnly, nodeImpl.createCallbacks(onChange, onDrag, null, onLongClick));
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once, and any object that is not a NodeElement, including null,
        // yields false.
        if (this != obj) {
            if (obj instanceof NodeElement) {
                NodeElement other = (NodeElement) obj;
                return Objects2.equal(owner, other.owner) &&
                        Objects2.equal(target, other.target) &&
                        Objects2.equal(items, other.items) &&
                        Objects2.equal(insets, other.insets) &&
                        onChange == other.onChange &&
                        onLongClick == other.onLongClick &&
                        flags == other.flags &&
                        enabled == other.enabled &&
                        minWidth == other.minWidth &&
                        maxWidth == other.maxWidth &&
                        onDrag == other.onDrag;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in with multipliers of 31, starting from the owner's hash. The order
        // differs from equals, but the same fields are covered.
        int result = owner.hashCode() * 31;
        result = HashUtil.combine(target, result, 31);
        result = 31 * (result + insets.hashCode());
        result = 31 * (result + (onChange != null ? onChange.hashCode() : 0));
        result = HashUtil.combineBoolean(FilterFactory.hashInt(flags, result, 31), 31, enabled);
        result = 31 * (result + minWidth);
        result = 31 * (result + maxWidth);
        result = 31 * (result + (items != null ? items.hashCode() : 0));
        // 29791 = 31 * 31 * 31
        result = 29791 * (result + (onDrag != null ? onDrag.hashCode() : 0));
        return result + (onLongClick != null ? onLongClick.hashCode() : 0);
    }
}
