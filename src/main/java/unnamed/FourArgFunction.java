/*
 * Extends fs1 with one invoke that takes four Object arguments and returns an Object.
 */
package unnamed;

public interface FourArgFunction extends fs1 {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
