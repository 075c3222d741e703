/*
 * Wraps a list of feed items with a version number for storage. Building it in code always stamps
 * version 1. The serializer writes the version as an int and the items through a lazily built list
 * serializer. Decoding needs both elements: bits 1 and 2 form mask 3, which the decoding
 * constructor checks.
 */
package com.melneno.app.data;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ComposeUtils;
import unnamed.GeneratedDescriptor;
import unnamed.IntFieldSerializer;
import unnamed.InternalApi;
import unnamed.Lazies;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.ListSerializerSupplier;
import unnamed.MissingFields;
import unnamed.NamedTag;
import unnamed.PluginSerializer;
import unnamed.SerializerArrays;
import unnamed.StructureDecoder;

public final class FeedSnapshot$Stored {
    public static final Companion Companion = new Companion();

    public final int version;
    public final List items;

    /**
     * Index 1 holds the list serializer, built on its first getValue and shared by
     * childSerializers, serialize and deserialize. Index 0 stays null because the version uses
     * IntFieldSerializer directly.
     */
    public static final LazyHolder[] lazySerializers = new LazyHolder[] { null, Lazies.create(LazyMode.PUBLICATION, new ListSerializerSupplier((byte) 4)) };

    /**
     * For example, input carrying only items gives seen 2, and 2 & 3 = 2, so MissingFields.fail
     * runs. A decoded version is stored as read and never compared with 1 here.
     */
    public FeedSnapshot$Stored(int seen, int version, List items) {
        int combined = seen & 3;
        int expected = 3;
        if (combined != expected) {
            MissingFields.fail(seen, expected, FeedSnapshot$Stored.$serializer.INSTANCE.getDescriptor());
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
            return ComposeUtils.areEqual(this.items, ((FeedSnapshot$Stored) other).items);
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

    @InternalApi
    public static final class $serializer implements PluginSerializer {
        public static final FeedSnapshot$Stored.$serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            INSTANCE = new $serializer();
            GeneratedDescriptor m = new GeneratedDescriptor("com.melneno.app.data.FeedSnapshot.Stored", (PluginSerializer) INSTANCE, 2);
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
            ks[0] = IntFieldSerializer.INSTANCE;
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
            kotlinx.serialization.json.internal.c output = enc.b(serialDescriptor);
            LazyHolder[] arr = FeedSnapshot$Stored.lazySerializers;

            int ver = obj.version;

            Object items = obj.items;

            // s takes the index and value before the descriptor, unlike v, which takes the
            // descriptor first.
            output.s(0, ver, serialDescriptor);
            KSerializer itemsSer = (KSerializer) arr[1].getValue();
            output.v(serialDescriptor, 1, itemsSer, items);
            output.x(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (FeedSnapshot$Stored) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public final FeedSnapshot$Stored deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = this.getDescriptor();
            StructureDecoder input = (StructureDecoder) decoder.b(serialDescriptor);
            LazyHolder[] arr = FeedSnapshot$Stored.lazySerializers;

            // ver starts at 0, but the mask check in the constructor ensures a returned snapshot's
            // version came from the input.
            int ver = 0;
            List items = null;
            int flags = 0;
            boolean loop = true;
            while (loop) {
                int idx = input.nextIndex(serialDescriptor);
                switch (idx) {
                    case -1:
                        loop = false; break;
                    case 0:
                        ver = input.readInt(serialDescriptor, 0);
                        flags = flags | 1;
                        break;
                    case 1:
                        // The list read so far is passed as the previous value, and the same lazy
                        // serializer that serialize uses decodes it.
                        KSerializer itemsSer = (KSerializer) arr[1].getValue();
                        items = (List) input.readSerializable(serialDescriptor, 1, (KSerializer) itemsSer, (List) items);
                        flags = flags | 2;
                        break;
                    default:
                        throw new NamedTag(idx);
                }
            }
            input.end(serialDescriptor);
            return new FeedSnapshot$Stored(flags, ver, items);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return FeedSnapshot$Stored.$serializer.INSTANCE;
        }
    }
}
