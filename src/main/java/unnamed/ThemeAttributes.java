/*
 * Holds a single-entry int array, attributeIds, as a shared static constant.
 */
package unnamed;

public abstract class ThemeAttributes {
    public static final int[] attributeIds = {2130968853};
}
