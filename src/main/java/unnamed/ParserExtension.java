/*
 * An extension of the article markdown parser (SessionState3); RichTextParser2 installs the two
 * built-in ones (BuiltinExtension).
 */
package unnamed;

public interface ParserExtension {
}
