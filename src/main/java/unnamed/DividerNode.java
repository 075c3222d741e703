/*
 * A markdown thematic break ("---", "***" or "___").
 */
package unnamed;

public final class DividerNode extends MarkdownNode {
}
