/*
 * A fenced markdown code block ("```" or "~~~"); [info] is the text after the opening fence.
 */
package unnamed;

public final class FencedCodeNode extends MarkdownNode {
    public String code;
    public String info;

    public FencedCodeNode(String code, String info) {
        this.code = code;
        this.info = info;
    }

    public FencedCodeNode() {
    }
}
