/*
 * The root of a parsed markdown text; its children are the top-level blocks.
 */
package unnamed;

public final class DocumentNode extends MarkdownNode {
}
