/*
 * Serializer for the single SingletonValue. Encoding and the descriptor are handed to a
 * PluginSerializer. Decoding runs the delegate only to consume the input, discards what it returns
 * and always yields SingletonValue.INSTANCE.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class SingletonSerializer implements KSerializer {
    public static final SingletonSerializer INSTANCE = new SingletonSerializer();
    public final PluginSerializer delegate = new PluginSerializer((byte) 0);

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SingletonValue value = (SingletonValue) obj;
        this.delegate.serialize(encoder, value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.delegate.getDescriptor();
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        this.delegate.deserialize(decoder);
        return SingletonValue.INSTANCE;
    }
}
