/*
 * Serializer for CountResult that writes and reads its long value as an inline primitive under the
 * descriptor name kotlin.ULong.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ULongSerializer implements KSerializer {
    public static final ULongSerializer INSTANCE = new ULongSerializer();
    public static final PrimitiveDescriptor descriptor = Renderer2.descriptor("kotlin.ULong", LongKind.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        return new CountResult(decoder.decodeInline(descriptor).decodeLong());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The stored long is written as is, so decoding wraps the same bits back into a new
        // CountResult.
        long j = ((CountResult) obj).value;
        encoder.encodeInline(descriptor).encodeLong(j);
    }
}
