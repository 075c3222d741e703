/*
 * Literal text in a markdown paragraph.
 */
package unnamed;

public final class TextNode extends MarkdownNode {
    public String text;

    public TextNode(String text) {
        this.text = text;
    }

    public TextNode() {
    }
}
