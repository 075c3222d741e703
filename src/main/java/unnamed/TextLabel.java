/*
 * Wraps a string as a TypedString subtype with no added behaviour.
 */
package unnamed;

public final class TextLabel extends TypedString {
    public TextLabel(String str) {
        super(str);
    }
}
