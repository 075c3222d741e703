/*
 * Wrapper for one int value; equality and hash depend only on that value, and toString renders it
 * through Lists.wrapValue with an IndirectPointerEventPrimaryDirectionalMotionAxis(value= prefix.
 */
package unnamed;

public final class PointerMotionAxis {
    public final int value;

    public PointerMotionAxis(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PointerMotionAxis) && this.value == ((PointerMotionAxis) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return Lists.wrapValue(this.value, "IndirectPointerEventPrimaryDirectionalMotionAxis(value=", ")");
    }
}
