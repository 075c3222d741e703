/*
 * Declares one method, create, that builds an EmptyLists from an int, a LayoutData and an int
 * array.
 */
package unnamed;

public interface ObjectFactory {
    EmptyLists create(int i, LayoutData layoutDirection, int[] array);
}
