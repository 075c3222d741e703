/*
 * The head section of a markdown table; its children are TableRowNodes.
 */
package unnamed;

public final class TableHeadNode extends MarkdownNode {
}
