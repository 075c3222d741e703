/*
 * A markdown paragraph; its children are the inline nodes.
 */
package unnamed;

public final class ParagraphNode extends MarkdownNode {
}
