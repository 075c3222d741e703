/*
 * Produces a value each time it is asked (a no-argument supplier).
 */
package unnamed;

public interface Producer {
    Object produce();
}
