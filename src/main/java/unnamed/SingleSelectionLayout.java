/*
 * Describes a selection that covers exactly one selectable `Node`. The first, last, current and
 * end infos are all that node, the size is 1, and there are no middle infos. `shouldRecompute`
 * compares slot positions, handle side and the node's id and raw offsets with another layout.
 * `createSubSelections` maps the node's id to a header whose crossed flag matches its offsets, and
 * `getCrossStatus` derives crossing from the slot positions.
 */
package unnamed;

public final class SingleSelectionLayout implements TreeNode {
    public final boolean isStartHandle;
    public final int startPosition;
    public final int endPosition;
    public final Header handleState;
    public final Node info;

    public SingleSelectionLayout(boolean isStartHandle, int startPosition, int endPosition, Header header, Node info) {
        this.isStartHandle = isStartHandle;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.handleState = header;
        this.info = info;
    }

    @Override
    public final Header getPreviousSelection() {
        return this.handleState;
    }

    @Override
    public final Node getLastInfo() {
        return this.info;
    }

    @Override
    public final void forEachMiddleInfo(Listener action) {
    }

    @Override
    public final Node getCurrentInfo() {
        return this.info;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final Node getInfo(long id) {
        // Any id other than this node's id yields null.
        if (id == this.info.id) {
            return this.info;
        }
        return null;
    }

    @Override
    public final boolean isStartHandle() {
        return this.isStartHandle;
    }

    @Override
    public final Node getFirstInfo() {
        return this.info;
    }

    @Override
    public final Node getEndInfo() {
        return this.info;
    }

    @Override
    public final boolean shouldRecompute(TreeNode other) {
        // A missing previous selection, a null `other` or a different layout type always forces
        // recomputation.
        if (this.handleState != null && other != null) {
            if (other instanceof SingleSelectionLayout) {
                TreeNode layout = (TreeNode) other;
                // The other layout's first info is compared because, for a single-node layout, it
                // is the only info.
                if (this.startPosition != layout.getStartSlot() || this.endPosition != layout.getEndSlot() || this.isStartHandle != layout.isStartHandle()) {
                    return true;
                }
                if (!(this.info.id == layout.getFirstInfo().id && this.info.rawStart == layout.getFirstInfo().rawStart &&
                        this.info.rawEnd == layout.getFirstInfo().rawEnd)) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public final int getEndSlot() {
        return this.endPosition;
    }

    @Override
    public final int getStartSlot() {
        return this.startPosition;
    }

    @Override
    public final ChildNode createSubSelections(Header header) {
        Header a;
        AnchorInfo start = header.start;
        AnchorInfo end = header.end;
        boolean inverted = header.handlesCrossed;
        // Traced: the header is kept when `handlesCrossed` is true and start > end, or false and
        // start <= end; otherwise it is copied with the negated flag, so start 10, end 4, not
        // crossed becomes crossed.
        if ((inverted || start.offset <= end.offset) && !(inverted && start.offset <= end.offset)) {
            a = header;
        } else {

            a = Header.copy(
                    header,
                    null,
                    null,
                    !inverted,
                    3
            );
        }
        long id = this.info.id;
        ChildNode empty = Defaults6.EMPTY;
        ChildNode selections = new ChildNode();
        // The resulting map holds exactly one entry, keyed by this node's id.
        selections.put(id, a);

        return selections;
    }

    @Override
    public final RootNode getCrossStatus() {
        // Start before end means not crossed and start after end means crossed; equal slots defer
        // to the node's own cross status.
        if (this.startPosition < this.endPosition) {
            return RootNode.NOT_CROSSED;
        }
        if (this.startPosition > this.endPosition) {
            return RootNode.CROSSED;
        }
        return this.info.crossStatus();
    }

    @Override
    public final String toString() {
        return "SingleSelectionLayout(" + "isStartHandle=" + this.isStartHandle + ", crossed=" + this.getCrossStatus() + ", info=\n\t" + this.info + ')';
    }
}
