/*
 * A Function variant whose call method takes five untyped arguments.
 */
package unnamed;

public interface FiveArgFunction extends Function {
    Object call(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
}
