/*
 * Whether an element of a serialized class is nullable and not optional (SuspendFunctionAdapter kind 12).
 */
package unnamed;

public final class OptionalFlag {
    public boolean nullable;
}
