/*
 * Strikethrough ("~~text~~", GFM); its children are the inline nodes.
 */
package unnamed;

public final class StrikeNode extends MarkdownNode {
}
