/*
 * Computes a selection Header (start anchor, end anchor and crossed flag) for a TreeNode, using
 * the strategy fixed by kind. Kinds 0 and 1 build the header from the tail's start and the
 * previous node's end, and kind 1 also normalizes it. Kinds 2 and 3 resolve with different
 * equality policies. Any other kind moves one end of the existing header to an adjacent anchor.
 */
package unnamed;

public final class ConnectorRouter {
    public final byte kind;

    public ConnectorRouter(byte kind) {
        this.kind = kind;
    }

    public final Header route(TreeNode node) {
        return switch (this.kind) {
                case 0 -> new Header(node.getTail().anchorAt(node.getTail().startOffset), node.getPrevious().anchorAt(node.getPrevious().endOffset), node.getRoot() == RootNode.CROSSED);
                case 1 -> Async.normalize(new Header(node.getTail().anchorAt(node.getTail().startOffset), node.getPrevious().anchorAt(node.getPrevious().endOffset), node.getRoot() == RootNode.CROSSED), node);
                case 2 -> Async.resolve(node, EqualityPolicy.ScopedPolicy);
                case 3 -> Async.resolve(node, EqualityPolicy.TimedPolicy);
                default -> {
                    Header currentHeader = node.getHeader();
                    // With no existing header there is nothing to adjust, so this falls back to
                    // the same resolution as kind 2.
                    if (currentHeader == null) {
                        yield Async.resolve(node, EqualityPolicy.ScopedPolicy);
                    } else {
                        Anchor oldMax = currentHeader.end;
                        Anchor oldMin = currentHeader.start;
                        Anchor adjacentMin, adjacentMax;
                        // For an empty node the start moves to the tail's adjacent anchor and the
                        // end stays. oldMax is reassigned to the old start so that the check below
                        // compares the new start against it.
                        if (node.isEmpty()) {
                            adjacentMin = Async.adjacent(node, node.getTail(), oldMin);
                            adjacentMax = oldMax;
                            oldMax = oldMin;
                            oldMin = adjacentMin;
                        } else {
                            // Otherwise the end moves to the previous node's adjacent anchor and
                            // the start stays, and the new end is compared with the old end.
                            adjacentMax = Async.adjacent(node, node.getPrevious(), oldMax);
                            adjacentMin = adjacentMax;
                        }

                        // Only rebuild the header when the moved anchor actually changed
                        if (!ComposeUtils.isSame(adjacentMin, oldMax)) {
                            // For example, under COLLAPSED a start offset of 8 with a new end
                            // offset of 5 makes crossed true. Under CROSSED it is always true.
                            boolean crossed = node.getRoot() == RootNode.CROSSED
                                    || (node.getRoot() == RootNode.COLLAPSED && oldMin.offset > adjacentMax.offset);
                            yield Async.normalize(new Header(oldMin, adjacentMax, crossed), node);
                        }
                    }

                    yield currentHeader;
                }
        };
    }
}
