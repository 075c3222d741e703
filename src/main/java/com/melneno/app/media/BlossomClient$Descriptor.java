/*
 * Holds the url, sha256, size and type of one blob and converts it to and from any
 * kotlinx.serialization format through the nested $serializer, which Companion.serializer()
 * returns. Decoding reads elements in whatever order the format reports them and records each one
 * it reads as a bit in a mask. It then hands the values and the mask to the mask constructor,
 * which puts an empty string or 0 in any property that was not read. Encoding skips properties
 * still at those defaults unless the format asks for defaults, so decoding the encoded form gives
 * back an equal value.
 */
package com.melneno.app.media;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Blossom blob descriptor.
 */
public final class BlossomClient$Descriptor {

    public static final Companion Companion = new Companion();
    public final String url;
    public final String sha256;
    public final long size;
    public final String type;

    // seen flags the properties that were read; the others take their defaults
    public BlossomClient$Descriptor(int seen, String url, String sha256, long size, String type) {
        // Bit 1 is url, 2 is sha256, 4 is size and 8 is type, matching the bits deserialize sets.
        // For example, input holding only url and size gives seen 5, so sha256 and type come out
        // as empty strings rather than null.
        if ((seen & 1) == 0) {
            this.url = "";
        } else {
            this.url = url;
        }
        if ((seen & 2) == 0) {
            this.sha256 = "";
        } else {
            this.sha256 = sha256;
        }
        if ((seen & 4) == 0) {
            this.size = 0L;
        } else {
            this.size = size;
        }
        if ((seen & 8) == 0) {
            this.type = "";
        } else {
            this.type = type;
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlossomClient$Descriptor)) {
            return false;
        }
        BlossomClient$Descriptor that = (BlossomClient$Descriptor) other;
        return Intrinsics.areEqual(this.url, that.url) && Intrinsics.areEqual(this.sha256, that.sha256) && this.size == that.size && Intrinsics.areEqual(this.type, that.type);
    }

    public int hashCode() {
        // Folds the four properties with multiplier 31 in the order equals compares them, so equal
        // descriptors hash alike; int overflow simply wraps.
        int partial = ((((this.url.hashCode() * 31) + this.sha256.hashCode()) * 31) + Long.hashCode(this.size)) * 31;
        return this.type.hashCode() + partial;
    }

    public String toString() {
        return "Descriptor(url=" + this.url + ", sha256=" + this.sha256 + ", size=" + this.size + ", type=" + this.type + ')';
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            INSTANCE = new $serializer();
            // All four elements are marked optional (true), so a decode never fails for a missing
            // field. Their indices 0 to 3 are the ones childSerializers, deserialize and serialize
            // all rely on.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.melneno.app.media.BlossomClient.Descriptor", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("url", true);
            pluginGeneratedSerialDescriptor.addElement("sha256", true);
            pluginGeneratedSerialDescriptor.addElement("size", true);
            pluginGeneratedSerialDescriptor.addElement("type", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        public KSerializer<?>[] childSerializers() {
            // Array order must follow the element indices: strings at 0, 1 and 3, a long at 2.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, LongSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        public final BlossomClient$Descriptor deserialize(Decoder decoder) {
            Decoder decoder2 = decoder;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder2.beginStructure(serialDescriptor);
            String url = null;
            String sha256 = null;
            String type = null;
            long size = 0;
            int seen = 0;
            boolean reading = true;
            // Runs until decodeElementIndex returns -1 for the end of the structure. An index
            // outside 0 to 3 throws UnknownFieldException. If the format reports an index twice,
            // the later value wins, and its bit is simply set again.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    url = input.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    sha256 = input.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    size = input.decodeLongElement(serialDescriptor, 2);
                    seen |= 4;
                } else if (index == 3) {
                    type = input.decodeStringElement(serialDescriptor, 3);
                    seen |= 8;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            // endStructure closes the beginStructure call above and runs before the value is
            // built, so a decoder error there surfaces before any object exists.
            input.endStructure(serialDescriptor);
            return new BlossomClient$Descriptor(seen, url, sha256, size, type);
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, Object obj) {
            // Untyped entry point of the serializer interface; a non-Descriptor argument fails
            // here with ClassCastException.
            serialize(encoder, (BlossomClient$Descriptor) obj);
        }

        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public void serialize(Encoder encoder, BlossomClient$Descriptor value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // properties still at their defaults are written only when the format asks for them
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.url, "")) {
                output.encodeStringElement(serialDescriptor, 0, value.url);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(value.sha256, "")) {
                output.encodeStringElement(serialDescriptor, 1, value.sha256);
            }
            // Zero is the default for size, the same value the mask constructor uses when size was
            // not read.
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.size != 0L) {
                output.encodeLongElement(serialDescriptor, 2, value.size);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || !Intrinsics.areEqual(value.type, "")) {
                output.encodeStringElement(serialDescriptor, 3, value.type);
            }
            output.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<BlossomClient$Descriptor> serializer() {
            // Every call returns the same shared serializer instance.
            return $serializer.INSTANCE;
        }
    }
}
