/*
 * Extends a value serializer so that it accepts null. The descriptor wraps the inner one.
 * serialize hands non-null values to the inner serializer through encoder.n and calls encoder.c
 * otherwise. deserialize goes through decoder.s only when decoder.u returns true, and returns null
 * otherwise.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class NullableSerializer implements KSerializer {
    public final KSerializer valueSerializer;
    public final OptionalDescriptor nullableDescriptor;

    public NullableSerializer(KSerializer valueSerializer) {
        // A null inner serializer fails here with NullPointerException, before any field is set.
        valueSerializer.getClass();
        this.valueSerializer = valueSerializer;
        this.nullableDescriptor = new OptionalDescriptor(valueSerializer.getDescriptor());
    }

    @Override

    public final Object deserialize(Decoder decoder) {
        if (decoder.u()) {
            return decoder.s(this.valueSerializer);
        }
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o != null) {
            Class cls = o.getClass();
            // Only an exact NullableSerializer matches, not a subclass, and two of them are equal
            // when their inner serializers are equal.
            if (NullableSerializer.class == cls) {
                NullableSerializer that = (NullableSerializer) o;
                if (!Objects2.areEqual(this.valueSerializer, that.valueSerializer)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.nullableDescriptor;
    }

    @Override
    public final int hashCode() {
        // Uses only the inner serializer's hash, which matches equals.
        return this.valueSerializer.hashCode();
    }

    @Override

    public final void serialize(Encoder encoder, Object value) {
        if (value != null) {
            encoder.n(this.valueSerializer, value);
        } else {
            encoder.c();
        }
    }
}
