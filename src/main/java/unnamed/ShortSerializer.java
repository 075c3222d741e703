/*
 * Serializes Kotlin `Short` values for kotlinx.serialization, describing them with a primitive
 * descriptor named "kotlin.Short".
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ShortSerializer implements KSerializer {
    public static final ShortSerializer INSTANCE = new ShortSerializer();
    public static final PrimitiveDescriptor descriptor =
            new PrimitiveDescriptor("kotlin.Short", TaggedConstant.SHORT);

    @Override
    public final SerialDescriptor getDescriptor() {
        return ShortSerializer.descriptor;
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeShort();
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Any `Number` is accepted and narrowed with `shortValue`. For example, an `Integer` of
        // 70000 is encoded as 4464, because the upper bits are dropped.
        encoder.encodeShort(((Number) value).shortValue());
    }
}
