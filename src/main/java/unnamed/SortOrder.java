package unnamed;

/**
 * Two instances with no fields, told apart only by reference.
 */
public final class SortOrder extends BitFlags {
    public static final SortOrder ascending = new SortOrder();
    public static final SortOrder descending = new SortOrder();
    /** The order lists start in: newest first. */
    public static final SortOrder DEFAULT = descending;
}
