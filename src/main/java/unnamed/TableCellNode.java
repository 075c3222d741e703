/*
 * A cell of a markdown table; its children are the inline nodes.
 */
package unnamed;

public final class TableCellNode extends MarkdownNode {
}
