/*
 * Supplies one of three serialization values for owner, chosen by id. Id 0 returns the generated
 * serializer's child serializers, id 1 returns descriptors of its type-parameter serializers, and
 * any other id builds a descriptor from owner.descriptors. Nothing is cached here; every provide
 * call computes its value again.
 */
package unnamed;

import java.util.ArrayList;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LazySerializerSupplier implements Clock2 {
    public final byte id;
    public final SerialOwner owner;

    public LazySerializerSupplier(SerialOwner owner, byte id) {
        this.id = id;
        this.owner = owner;
    }

    /**
     * A supplier with no descriptor behind it: id 10 gives the current time in unix seconds (the
     * clock of the mute-list sync).
     */
    public LazySerializerSupplier(byte id) {
        this.id = id;
        this.owner = null;
    }

    @Override
    public final Object provide() {
        switch (id) {
            case 10: {
                return Long.valueOf(System.currentTimeMillis() / 1000L);
            }
            default: {
                // owner.descriptors is read only when this branch runs, not when the supplier is
                // created.
                return SerialDescriptorsKt.createDescriptor(owner, (SerialDescriptor[]) owner.descriptors.getValue());
            }
            case 1: {
                ArrayList<SerialDescriptor> arrayList = null;
                TypedGeneratedSerializer typedGeneratedSerializer = owner.generatedSerializer;
                KSerializer<?>[] typeParametersSerializers = typedGeneratedSerializer != null
                        ? typedGeneratedSerializer.typeParametersSerializers()
                        : null;
                // With no generated serializer, or no type-parameter serializers, null rather than
                // an empty list is passed to Coroutines.wrap.
                if (typeParametersSerializers != null) {
                    ArrayList<SerialDescriptor> descriptorList =
                            new ArrayList<SerialDescriptor>(typeParametersSerializers.length);
                    // Descriptors keep the order of the serializers they come from.
                    for (KSerializer<?> kSerializer : typeParametersSerializers) {
                        descriptorList.add(kSerializer.getDescriptor());
                    }
                    arrayList = descriptorList;
                }
                return Coroutines.wrap(arrayList);
            }
            case 0: {
                TypedGeneratedSerializer typedGeneratedSerializer = owner.generatedSerializer;
                KSerializer<?>[] childSerializers = typedGeneratedSerializer != null
                        ? typedGeneratedSerializer.childSerializers()
                        : null;
                // A missing generated serializer or a null result falls back to the shared
                // EMPTY_SERIALIZERS, so this branch never returns null.
                return childSerializers == null ? CollectionToArrayKt.EMPTY_SERIALIZERS : childSerializers;
            }
        }
    }
}
