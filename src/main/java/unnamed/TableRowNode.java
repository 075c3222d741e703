/*
 * A row of a markdown table; its children are TableCellNodes.
 */
package unnamed;

public final class TableRowNode extends MarkdownNode {
}
