/*
 * Fixes a static level at 0 and calls e83.h with a tag when the class loads.
 */
package unnamed;

public abstract class StorageNotLowConstants {
    public static final int lowStorageLevel;
    static {
        lowStorageLevel = 0;
        e83.h("StorageNotLowTracker");
    }
}
