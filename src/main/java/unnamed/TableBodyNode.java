/*
 * The body section of a markdown table; its children are TableRowNodes.
 */
package unnamed;

public final class TableBodyNode extends MarkdownNode {
}
