/*
 * A kotlinx.serialization descriptor for a primitive with a serial name and a kind. It has zero
 * elements and an empty annotation list, and every element-level query goes through b(), which
 * always throws IllegalStateException naming the descriptor. Equality and hashing use both the
 * name and the kind.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PrimitiveDescriptor implements SerialDescriptor {
    public final String serialName;
    public final PrimitiveKind kind;

    public PrimitiveDescriptor(String str, PrimitiveKind primitiveKind) {
        // Only the kind is checked for null here; the serial name is stored as given.
        primitiveKind.getClass();
        this.serialName = str;
        this.kind = primitiveKind;
    }

    /**
     * Always throws, for example "Primitive descriptor kotlin.Int does not have elements" for that
     * name. Callers follow it with throw null, which is never reached.
     */
    public final void b() {
        throw new IllegalStateException("Primitive descriptor " + this.serialName + " does not have elements");
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final boolean c() {
        return false;
    }

    @Override
    public final int getElementIndex(String str) {
        str.getClass();
        b();
        // Unreachable, because b() has already thrown; it lets the method end without a return
        // value.
        throw null;
    }

    @Override
    public final k31 getKind() {
        return this.kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PrimitiveDescriptor) {
            PrimitiveDescriptor primitiveDescriptor = (PrimitiveDescriptor) obj;
            // Both the serial name and the kind must match, so two descriptors sharing a name but
            // not a kind are unequal.
            if (this.serialName.equals(primitiveDescriptor.serialName) && Objects2.equal(this.kind, primitiveDescriptor.kind)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getElementsCount() {
        return 0;
    }

    @Override
    public final String getElementName(int i) {
        b();
        throw null;
    }

    @Override
    public final List getAnnotations() {
        return EmptyLists.EMPTY_LIST;
    }

    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: with kind hash 2 and name hash 5 the result is 2 * 31 + 5 = 67.
        return this.kind.hashCode() * 31 + this.serialName.hashCode();
    }

    @Override
    public final List getElementAnnotations(int i) {
        b();
        throw null;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        b();
        throw null;
    }

    @Override
    public final boolean isElementOptional(int i) {
        b();
        throw null;
    }

    @Override
    public final String toString() {
        return "PrimitiveDescriptor(" + this.serialName + ')';
    }
}
