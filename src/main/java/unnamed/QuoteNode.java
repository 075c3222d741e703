/*
 * A markdown block quote; its children are blocks.
 */
package unnamed;

public final class QuoteNode extends MarkdownNode {
}
