/*
 * A length in dp kept as an object (a boxed Compose Dp), for state and animation targets that hold
 * Objects. equal and isEqual compare two raw dp values the way Dp's equality does (Float.compare,
 * so NaN equals NaN).
 */
package unnamed;

public final class Dimension {
    public final float value;

    public Dimension(float value) {
        this.value = value;
    }

    public static boolean equal(float left, float right) {
        return Float.compare(left, right) == 0;
    }

    public static boolean isEqual(float left, float right) {
        return Float.compare(left, right) == 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Dimension && Float.compare(((Dimension) other).value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }
}
