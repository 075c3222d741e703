/*
 * A markdown heading (levels 1 to 6) of the article tree RichTextParser2 walks.
 */
package unnamed;

public final class HeadingNode extends MarkdownNode {
    public int level;

    public HeadingNode(int level) {
        this.level = level;
    }

    public HeadingNode() {
    }
}
