/*
 * The built-in extensions of the article markdown parser: kind 0 adds the strikethrough inline
 * handler ("~~text~~"), any other kind the table block handler (GFM tables).
 */
package unnamed;

public final class BuiltinExtension implements ParserExtension {
    public final byte kind;

    public BuiltinExtension(byte kind) {
        this.kind = kind;
    }
}
