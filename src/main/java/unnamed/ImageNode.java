/*
 * A markdown image; its children are the alt text.
 */
package unnamed;

public final class ImageNode extends MarkdownNode {
    public String destination;

    public ImageNode(String destination) {
        this.destination = destination;
    }

    public ImageNode() {
    }
}
