/*
 * Abstract class that implements w61 and adds no members of its own.
 */
package unnamed;

public abstract class ContentSlotHolder implements w61 {
}
