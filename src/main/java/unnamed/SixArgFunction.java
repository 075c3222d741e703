/*
 * Function type that takes six untyped arguments and returns one result.
 */
package unnamed;

public interface SixArgFunction extends Invokable {
   Object apply(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth);
}
