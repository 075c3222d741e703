/*
 * A mutable boolean shared between a function and the lambdas it hands out (Kotlin's
 * Ref.BooleanRef for a captured var, its field under R8's name value).
 */
package unnamed;

public final class BoolHolder {

    public boolean value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
