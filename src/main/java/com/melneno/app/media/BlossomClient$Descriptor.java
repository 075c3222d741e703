package com.melneno.app.media;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.internal.b;

import unnamed.ax0;
import unnamed.f82;
import unnamed.ha2;
import unnamed.kh5;
import unnamed.kp2;
import unnamed.se0;
import unnamed.ut1;
import unnamed.w84;
import unnamed.x36;
import unnamed.HashUtil;

/**
 * Blossom blob descriptor.
 */
public final class BlossomClient$Descriptor {

    /**
     * The class holds a blob descriptor. Every property is optional: a missing key gives an empty
     * string or zero, never null.
     */
    public static final Companion Companion = new Companion();
    public final String url;
    public final String sha256;
    public final long size;
    public final String type;

    // seen flags the properties that were read; the others take their defaults
    public BlossomClient$Descriptor(int seen, String url, String sha256, long size, String type) {
        // Bits in seen: 1 is url, 2 is sha256, 4 is size, 8 is type. Input with only url and size
        // gives seen = 5, so sha256 and type stay empty strings.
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
        return f82.m(this.url, that.url) && f82.m(this.sha256, that.sha256) && this.size == that.size && f82.m(this.type, that.type);
    }

    public int hashCode() {
        // Mixes the same four fields that equals compares, so equal descriptors hash alike.
        // Changing one method without the other breaks hash-based collections.
        int partial = HashUtil.a(((this.url.hashCode() * 31) + this.sha256.hashCode()) * 31, 31, this.size);
        return this.type.hashCode() + partial;
    }

    public String toString() {
        return "Descriptor(url=" + this.url + ", sha256=" + this.sha256 + ", size=" + this.size + ", type=" + this.type + ')';
    }

    @ax0
    public static final class $serializer implements ut1 {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            INSTANCE = new $serializer();
            // Declaration order sets indices 0 to 3 for url, sha256, size and type. Every index in
            // deserialize, serialize and childSerializers relies on that order. The true flag
            // marks each key optional, so a missing key is not an error.
            w84 pluginGeneratedSerialDescriptor = new w84("com.melneno.app.media.BlossomClient.Descriptor", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.l("url", true);
            pluginGeneratedSerialDescriptor.l("sha256", true);
            pluginGeneratedSerialDescriptor.l("size", true);
            pluginGeneratedSerialDescriptor.l("type", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        public KSerializer<?>[] childSerializers() {
            // Matches the property indices: string serializers at 0, 1 and 3, and the long
            // serializer at 2 for size.
            return new KSerializer[]{kh5.a, kh5.a, kp2.a, kh5.a};
        }

        public final BlossomClient$Descriptor deserialize(Decoder decoder) {
            Decoder decoder2 = decoder;
            SerialDescriptor serialDescriptor = descriptor;
            se0 input = decoder2.b(serialDescriptor);
            String url = null;
            String sha256 = null;
            String type = null;
            long size = 0;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // An index of -1 ends the loop. A repeated key overwrites the earlier value. Any
                // index outside 0 to 3 throws, and no descriptor is built.
                int index = input.v(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    url = input.t(serialDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    sha256 = input.t(serialDescriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    size = input.g(serialDescriptor, 2);
                    seen |= 4;
                } else if (index == 3) {
                    type = input.t(serialDescriptor, 3);
                    seen |= 8;
                } else {
                    throw new ha2(index);
                }
            }
            // The structure is closed before construction, so a descriptor is built only after all
            // input has been read.
            input.i(serialDescriptor);
            return new BlossomClient$Descriptor(seen, url, sha256, size, type);
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (BlossomClient$Descriptor) obj);
        }

        public KSerializer<?>[] typeParametersSerializers() {
            return x36.t;
        }

        public void serialize(Encoder encoder, BlossomClient$Descriptor value) {
            SerialDescriptor serialDescriptor = descriptor;
            b output = encoder.b(serialDescriptor);
            // properties still at their defaults are written only when the format asks for them
            if (output.y(serialDescriptor) || !f82.m(value.url, "")) {
                output.w(serialDescriptor, 0, value.url);
            }
            if (output.y(serialDescriptor) || !f82.m(value.sha256, "")) {
                output.w(serialDescriptor, 1, value.sha256);
            }
            if (output.y(serialDescriptor) || value.size != 0L) {
                output.t(serialDescriptor, 2, value.size);
            }
            if (output.y(serialDescriptor) || !f82.m(value.type, "")) {
                output.w(serialDescriptor, 3, value.type);
            }
            output.x(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<BlossomClient$Descriptor> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
