/*
 * The hash of a generated descriptor: its serial name combined with its type parameters'
 * descriptors, so List<Int> and List<String> descriptors hash apart.
 */
package unnamed;

import java.util.Arrays;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialDescriptorsKt {
    private SerialDescriptorsKt() {
    }

    public static Object createDescriptor(SerialOwner owner, SerialDescriptor[] typeParameters) {
        return Integer.valueOf(owner.serialName.hashCode() * 31 + Arrays.hashCode(typeParameters));
    }
}
