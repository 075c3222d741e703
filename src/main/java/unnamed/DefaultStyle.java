/*
 * The value ResourceSupplier kind 7 supplies: the default style, one shared instance. Nothing in the
 * tree creates that kind, so what read it is not known.
 */
package unnamed;

public final class DefaultStyle {

    public static final DefaultStyle INSTANCE = new DefaultStyle();

    private DefaultStyle() {
    }

    @Override
    public String toString() {
        return "DefaultStyle";
    }
}
