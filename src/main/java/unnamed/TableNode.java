/*
 * A markdown (GFM) table; its children are a TableHeadNode and a TableBodyNode.
 */
package unnamed;

public final class TableNode extends MarkdownNode {
}
