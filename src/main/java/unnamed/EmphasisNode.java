/*
 * Emphasis ("*text*" or "_text_"); its children are the emphasized inline nodes.
 */
package unnamed;

public final class EmphasisNode extends MarkdownNode {
}
