/*
 * One item of a markdown list; its children are blocks.
 */
package unnamed;

public final class ListItemNode extends MarkdownNode {
}
