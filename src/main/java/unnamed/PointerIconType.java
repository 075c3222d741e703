/*
 * A value type wrapping a pointer icon type number, stored as a short.
 */
package unnamed;

public final class PointerIconType implements s25 {
    public final short type;

    /**
     * The narrowing to short keeps only the low 16 bits, so 65537 is stored as 1.
     */
    public PointerIconType(int type){ this.type = (short)type; }

    public final boolean equals(Object other) {
        if(this == other) { return true; }
        Class otherClass = (other != null ? ((Object)other).getClass() : null);
        // An exact class match is required, and then only the stored type numbers are compared.
        if (PointerIconType.class.equals(otherClass)) {
            return this.type == ((PointerIconType)other).type;
        }
        return false;
    }

    public final int hashCode() { return this.type; }

    public final String toString() { return Lists.f(this.type, "AndroidPointerIcon(type=", ")"); }
}
