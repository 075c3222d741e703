/*
 * An inline HTML tag in markdown, kept as its text.
 */
package unnamed;

public final class HtmlInlineNode extends MarkdownNode {
    public String html;

    public HtmlInlineNode(String html) {
        this.html = html;
    }

    public HtmlInlineNode() {
    }
}
