/*
 * A line break inside a markdown paragraph that is rendered as a space.
 */
package unnamed;

public final class SoftBreakNode extends MarkdownNode {
}
