/*
 * Decides whether two objects count as equal, by a rule each implementation supplies.
 */
package unnamed;

public interface EqualityPredicate {
    boolean test(Object obj, Object obj2);
}
