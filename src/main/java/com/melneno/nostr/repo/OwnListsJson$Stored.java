/*
 * Wraps the stored collection of lists together with a format version number and converts that
 * pair to and from a serialized form. Both version and lists are required when decoding, and the
 * mask constructor refuses input lacking either. The public constructor always stamps version 1.
 * The lists field goes through a lazily obtained serializer held at slot 1 of a shared array. This
 * class accepts any integer version; the codec checks it after decoding.
 */
package com.melneno.nostr.repo;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Persisted envelope for the multi-list store. `version` lets the codec
 * reject shapes it does not know.
 */
public final class OwnListsJson$Stored {
    public static final Companion Companion = new Companion();
    // Lazily created serializer for the "lists" field (1)
    public static final Lazy[] lazySerializers;
    public final int version;
    public final List lists;

    static {
        kotlin.jvm.functions.Function0 listsFactory = () -> BuiltinSerializersKt.ListSerializer(CachedList.$serializer.INSTANCE);
        // Slot 0, which belongs to version, is null; only slot 1 is ever read.
        lazySerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, listsFactory)};
    }

    /**
     * Bit 0 marks version and bit 1 marks lists, and seenMask & 3 must equal 3. Input with only a
     * version key gives mask 1 and is rejected. No field here has a default.
     */
    public OwnListsJson$Stored(int seenMask, int version, List lists) {
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.version = version;
        this.lists = lists;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OwnListsJson$Stored)) {
            return false;
        }
        OwnListsJson$Stored stored = (OwnListsJson$Stored) o;
        if (version != stored.version) {
            return false;
        }
        if (!Intrinsics.areEqual(lists, stored.lists)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the version hash times 31 plus the hash of lists.
        int result = Integer.hashCode(version) * 31;
        return lists.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Stored(version=" + version + ", lists=" + lists + ")";
    }

    /**
     * Instances built here always carry version 1, the only version OwnListsCodec.decode accepts,
     * so encoded output decodes back.
     */
    public OwnListsJson$Stored(List lists) {
        // current format version
        version = 1;
        this.lists = lists;
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor m = new PluginGeneratedSerialDescriptor("com.melneno.nostr.repo.OwnListsJson.Stored", INSTANCE, 2);
            m.addElement("version", false);
            m.addElement("lists", false);
            descriptor = m;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazies = OwnListsJson$Stored.lazySerializers;
            return new KSerializer[]{IntSerializer.INSTANCE, (KSerializer) lazies[1].getValue()};
        }

        @Override
        public final OwnListsJson$Stored deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] lazies = OwnListsJson$Stored.lazySerializers;
            List lists = null;
            int reading = 1;
            int seenMask = 0;
            int version = 0;
            // The value -1 ends the loop, and index 0 reads version as an int. Index 1 reads
            // lists, with the previous value passed in. Any other index throws UnknownFieldException. A version of 2
            // decodes normally here, and only the codec turns it into null.
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        lists = (List) input.decodeSerializableElement(descriptor, 1, (KSerializer) lazies[1].getValue(), lists);
                        seenMask |= 2;
                        continue;
                    }
                    version = input.decodeIntElement(descriptor, 0);
                    seenMask |= 1;
                    continue;
                }
                reading = 0;
            }
            input.endStructure(descriptor);
            return new OwnListsJson$Stored(seenMask, version, lists);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, OwnListsJson$Stored stored) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Lazy[] lazies = OwnListsJson$Stored.lazySerializers;
            // Both elements are always written, version at index 0 and then lists at index 1, with
            // nothing omitted as a default.
            output.encodeIntElement(descriptor, 0, stored.version);
            output.encodeSerializableElement(descriptor, 1, (KSerializer) lazies[1].getValue(), stored.lists);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (OwnListsJson$Stored) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
