/*
 * A display block of an article (R8's short name): heading, paragraph, quote, list, code, divider,
 * table, image or plain text.
 */
package unnamed;

public interface ArticleBlock {
}
