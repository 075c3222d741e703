/*
 * Strong emphasis ("**text**" or "__text__"); its children are the inline nodes.
 */
package unnamed;

public final class StrongNode extends MarkdownNode {
}
