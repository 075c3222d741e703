/*
 * What the generated serializer's lazy suppliers read from the descriptor they belong to: its
 * serial name, its generated serializer (null for a plain descriptor) and the descriptors of its
 * type parameters, computed once on first use.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialOwner {
    public final String serialName;
    public final TypedGeneratedSerializer generatedSerializer;
    public final kotlin.Lazy descriptors;

    public SerialOwner(String serialName, TypedGeneratedSerializer generatedSerializer) {
        this.serialName = serialName;
        this.generatedSerializer = generatedSerializer;
        LazySerializerSupplier typeParameters = new LazySerializerSupplier(this, (byte) 1);
        this.descriptors = kotlin.LazyKt.lazy(typeParameters::provide);
    }
}
