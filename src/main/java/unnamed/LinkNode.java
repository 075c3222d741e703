/*
 * A markdown link; its children are the link text.
 */
package unnamed;

public final class LinkNode extends MarkdownNode {
    public String destination;

    public LinkNode(String destination) {
        this.destination = destination;
    }

    public LinkNode() {
    }
}
