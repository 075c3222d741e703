/*
 * Wraps a list of feed items with a version number for storage. Building it in code always stamps
 * version 1. The serializer writes the version as an int and the items through a lazily built list
 * serializer. Decoding needs both elements: bits 1 and 2 form mask 3, which the decoding
 * constructor checks.
 */
package com.melneno.app.data;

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

public final class FeedSnapshot$Stored {
    public static final Companion Companion = new Companion();

    public final int version;
    public final List items;

    /**
     * Index 1 holds the list serializer, built on its first getValue and shared by
     * childSerializers, serialize and deserialize. Index 0 stays null because the version uses
     * IntSerializer directly.
     */
    public static final Lazy[] lazySerializers = new Lazy[] { null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(FeedSnapshot$Item.$serializer.INSTANCE)) };

    /**
     * For example, input carrying only items gives seen 2, and 2 & 3 = 2, so throwMissingFieldException
     * runs. A decoded version is stored as read and never compared with 1 here.
     */
    public FeedSnapshot$Stored(int seen, int version, List items) {
        int combined = seen & 3;
        int expected = 3;
        if (combined != expected) {
            PluginExceptionsKt.throwMissingFieldException(seen, expected, FeedSnapshot$Stored.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.version = version;
        this.items = items;
    }

    /**
     * The version is fixed at 1 for snapshots built in code; items is not null-checked.
     */
    public FeedSnapshot$Stored(List items) {
        this.version = 1;
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof FeedSnapshot$Stored)) return false;
            if (this.version != ((FeedSnapshot$Stored) other).version) {
                return false;
            }
            return Intrinsics.areEqual(this.items, ((FeedSnapshot$Stored) other).items);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals version * 31 + items hash, the usual 31 fold with version first. It uses the same
        // two fields as equals, so equal snapshots hash alike.
        return this.items.hashCode() + Integer.hashCode(this.version) * 31;
    }

    @Override
    public final String toString() {
        return "Stored(version=" + this.version + ", items=" + this.items + ")";
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final FeedSnapshot$Stored.$serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            INSTANCE = new $serializer();
            PluginGeneratedSerialDescriptor m = new PluginGeneratedSerialDescriptor("com.melneno.app.data.FeedSnapshot.Stored", INSTANCE, 2);
            m.addElement("version", false);
            m.addElement("items", false);
            descriptor = (SerialDescriptor) m;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] ks = new KSerializer[2];
            // The fill order does not matter; only array positions must match descriptor indexes 0
            // (version) and 1 (items).
            ks[1] = (KSerializer) FeedSnapshot$Stored.lazySerializers[1].getValue();
            ks[0] = IntSerializer.INSTANCE;
            return ks;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, FeedSnapshot$Stored obj) {
            SerialDescriptor serialDescriptor = this.getDescriptor();
            Encoder enc = encoder;

            enc.getClass();
            obj.getClass();
            CompositeEncoder output = enc.beginStructure(serialDescriptor);
            Lazy[] arr = FeedSnapshot$Stored.lazySerializers;

            int ver = obj.version;

            Object items = obj.items;

            output.encodeIntElement(serialDescriptor, 0, ver);
            KSerializer itemsSer = (KSerializer) arr[1].getValue();
            output.encodeSerializableElement(serialDescriptor, 1, itemsSer, items);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (FeedSnapshot$Stored) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final FeedSnapshot$Stored deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] arr = FeedSnapshot$Stored.lazySerializers;

            // ver starts at 0, but the mask check in the constructor ensures a returned snapshot's
            // version came from the input.
            int ver = 0;
            List items = null;
            int flags = 0;
            boolean loop = true;
            while (loop) {
                int idx = input.decodeElementIndex(serialDescriptor);
                switch (idx) {
                    case -1:
                        loop = false; break;
                    case 0:
                        ver = input.decodeIntElement(serialDescriptor, 0);
                        flags = flags | 1;
                        break;
                    case 1:
                        // The list read so far is passed as the previous value, and the same lazy
                        // serializer that serialize uses decodes it.
                        KSerializer itemsSer = (KSerializer) arr[1].getValue();
                        items = (List) input.decodeSerializableElement(serialDescriptor, 1, (KSerializer) itemsSer, (List) items);
                        flags = flags | 2;
                        break;
                    default:
                        throw new UnknownFieldException(idx);
                }
            }
            input.endStructure(serialDescriptor);
            return new FeedSnapshot$Stored(flags, ver, items);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return FeedSnapshot$Stored.$serializer.INSTANCE;
        }
    }
}
