/*
 * The strikethrough inline handler of the article markdown parser: text between two "~~"
 * delimiters becomes a StrikeNode.
 */
package unnamed;

public final class InlineHandler {
    public String delimiter() {
        return "~~";
    }
}
