/*
 * The value ResourceSupplier kind 4 supplies: content with nothing in it, one shared instance.
 * Nothing in the tree creates that kind, so what read it is not known.
 */
package unnamed;

public final class EmptyContent {

    public static final EmptyContent INSTANCE = new EmptyContent();

    private EmptyContent() {
    }

    @Override
    public String toString() {
        return "EmptyContent";
    }
}
