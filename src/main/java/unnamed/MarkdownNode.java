/*
 * A node of the markdown tree the article parser (SessionState3) builds and RichTextParser2 walks:
 * children in a singly linked list from [firstChild] through [next], and the parent.
 */
package unnamed;

public abstract class MarkdownNode {
    public MarkdownNode firstChild;
    public MarkdownNode lastChild;
    public MarkdownNode next;
    private MarkdownNode parent;

    public final MarkdownNode getParent() {
        return parent;
    }

    /** Appends [child] as this node's last child. */
    public final void appendChild(MarkdownNode child) {
        child.parent = this;
        child.next = null;
        if (lastChild == null) {
            firstChild = child;
        } else {
            lastChild.next = child;
        }
        lastChild = child;
    }
}
