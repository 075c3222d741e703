/*
 * Tests whether a candidate matches, and reports whether this predicate is pinned.
 */
package unnamed;

public interface ItemPredicate {
    boolean matches(Candidate candidate);

    boolean isPinned();
}
