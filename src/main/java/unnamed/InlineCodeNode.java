/*
 * An inline code span ("`code`").
 */
package unnamed;

public final class InlineCodeNode extends MarkdownNode {
    public String code;

    public InlineCodeNode(String code) {
        this.code = code;
    }

    public InlineCodeNode() {
    }
}
