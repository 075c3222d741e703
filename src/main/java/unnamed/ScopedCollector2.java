/*
 * A Flow subtype that adds no members of its own.
 */
package unnamed;

public interface ScopedCollector2 extends Flow {
}
