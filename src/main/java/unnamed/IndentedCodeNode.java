/*
 * A markdown code block indented by four spaces.
 */
package unnamed;

public final class IndentedCodeNode extends MarkdownNode {
    public String code;

    public IndentedCodeNode(String code) {
        this.code = code;
    }

    public IndentedCodeNode() {
    }
}
