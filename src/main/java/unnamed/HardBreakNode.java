/*
 * A hard line break (two trailing spaces or a backslash before the newline).
 */
package unnamed;

public final class HardBreakNode extends MarkdownNode {
}
