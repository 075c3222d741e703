/*
 * A block of raw HTML in markdown, kept as its text.
 */
package unnamed;

public final class HtmlBlockNode extends MarkdownNode {
    public String html;

    public HtmlBlockNode(String html) {
        this.html = html;
    }

    public HtmlBlockNode() {
    }
}
