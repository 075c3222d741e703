/*
 * Serializes a single character with kotlinx.serialization. It delegates to the decoder's and
 * encoder's char primitives. One shared INSTANCE serves all callers, together with a static
 * primitive descriptor named kotlin.Char.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class CharSerializer implements KSerializer {

    public static final PrimitiveDescriptor descriptor;

    public static final CharSerializer INSTANCE = new CharSerializer();

    static {
        descriptor = new PrimitiveDescriptor("kotlin.Char", TaggedConstant.CHAR_KIND);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeChar();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The value must be a Character. Any other type throws ClassCastException before anything
        // is encoded.
        encoder.encodeChar((Character) obj);
    }
}
