/*
 * A markdown list (bullet or ordered); its children are ListItemNodes.
 */
package unnamed;

public abstract class ValueRecord extends MarkdownNode {
}
