/*
 * Pointer types; a is the touch pointer the overscroll pull is measured for.
 */
package unnamed;

public final class PointerTypes {
    public static final int a = 1;

    private PointerTypes() {
    }
}
