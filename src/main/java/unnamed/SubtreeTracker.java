/*
 * Holds work queues, a scheduled flag and a layout owner, and walks a node tree with an explicit
 * stack. visitSubtreeIf looks for nodes whose kindSet has bit 32 and lets each TraverseNode's
 * traversal scope visit them. scheduleRefresh queues at most one RefreshTask on the owner's
 * refresh queue.
 */
package unnamed;

public final class SubtreeTracker {
    public WorkQueue pendingLayout;
    public WorkQueue pendingDraw;
    public WorkQueue pendingSemantics;
    public WorkQueue pendingMeasure;
    public boolean scheduled;
    public final LayoutOwner owner;

    public SubtreeTracker(LayoutOwner layoutOwner) {
        this.owner = layoutOwner;
    }

    // Depth-first walk; a visitor returning true skips the rest of that branch.
    public static void visitSubtreeIf(Node node, NodeVisitor nodeVisitor) {
        // An unattached head only logs a warning; the walk still proceeds.
        if (!node.head.isAttached) {
            Diagnostics.warn("visitSubtreeIf called on an unattached node");
        }
        // A stack with initial capacity 16 replaces recursion; popping from the end makes the most
        // recently pushed node the next one processed.
        NodeStack nodeStack = new NodeStack(0, new Node[16]);
        Node head = node.head;
        Node first = head.parent;
        if (first == null) {
            StackHelpers.pushNode(nodeStack, head);
        } else {
            nodeStack.push(first);
        }
        outer:
        while (true) {
            int size = nodeStack.size;
            if (size == 0) {
                return;
            }
            Node branch = (Node) nodeStack.removeAt(size - 1);
            // Without bit 32 in aggregateChildKindSet the chain scan is skipped and the branch
            // goes straight to pushNode.
            if ((branch.aggregateChildKindSet & 32) != 0) {
                // Scans branch and the nodes reached through parent, stopping at null or at the
                // first unattached node.
                for (Node current = branch; current != null && current.isAttached; current = current.parent) {
                    if ((current.kindSet & 32) != 0) {
                        Node child = current;
                        NodeStack delegates = null;
                        while (true) {
                            if (child == null) {
                                break;
                            }
                            if (child instanceof TraverseNode) {
                                if (((TraverseNode) child).traversalScope().visit(nodeVisitor)) {
                                    continue outer;
                                }
                            } else if ((child.kindSet & 32) != 0 && (child instanceof ChildContainer)) {
                                ChildContainer childContainer = (ChildContainer) child;
                                Node delegate = childContainer.firstChild;
                                int count = 0;
                                while (delegate != null) {
                                    if ((delegate.kindSet & 32) != 0) {
                                        count++;
                                        if (count != 1) {
                                            if (delegates == null) {
                                                delegates = new NodeStack(0, new Node[16]);
                                            }
                                            if (child != null) {
                                                delegates.push(child);
                                                child = null;
                                            }
                                            delegates.push(delegate);
                                        } else {
                                            child = delegate;
                                        }
                                    }
                                    delegate = delegate.parent;
                                }
                                // A single match is visited directly by re-entering the inner
                                // loop, without allocating the delegates stack.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            child = StackHelpers.popOrNull(delegates);
                        }
                    }
                }
            }
            // Reached only when no visitor returned true for this branch.
            StackHelpers.pushNode(nodeStack, branch);
        }
    }

    public final void scheduleRefresh() {
        if (this.scheduled) {
            return;
        }
        // The flag is set first and not cleared here, so later calls return at once; contains also
        // keeps an equal task from being queued twice.
        this.scheduled = true;
        RefreshTask refreshTask = new RefreshTask(this, (byte) 18);
        WorkQueue workQueue = this.owner.refreshQueue;
        if (workQueue.contains(refreshTask)) {
            return;
        }
        workQueue.enqueue(refreshTask);
    }
}
