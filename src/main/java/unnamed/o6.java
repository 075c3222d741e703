/*
 * A one-argument conversion (a bundle creator, a name lookup).
 */
package unnamed;

public interface o6 {
    Object apply(Object value);
}
