/*
 * Copies the provider's default value into a static constant at class initialization.
 */
package unnamed;

public abstract class ColorDefaults {
    public static final long DEFAULT_COLOR;

    static {
        int kind = Provider2.KIND;
        DEFAULT_COLOR = Provider2.DEFAULT_VALUE;
    }
}
