/*
 * The common base of SortOrder's two instances: it carries no state, so its subclasses are told
 * apart by reference only.
 */
package unnamed;

public abstract class BitFlags {
}
