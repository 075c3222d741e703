/*
 * Keeps the raw text of an invoice alongside its network, an optional amountMsat, timestamp,
 * expiry, and an optional description or descriptionHash, as an immutable value with equality and
 * hashing over all seven fields. A kotlinx serializer moves it in and out of a structure of seven
 * indexed elements. The first six must be present on read, though amountMsat and description may
 * carry null. descriptionHash may be absent and then reads back as null. The network element uses
 * a lazily built serializer from the static serializers array; the rest use the built-in String
 * and Long serializers.
 */
package com.melneno.nostr.model;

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
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Parsed fields of a Lightning invoice.
 */
public final class LightningInvoice {
    public static final Companion Companion = new Companion();
    public final String raw;
    public final Network network;
    /**
     * amountMsat, description and descriptionHash are the nullable fields, and hashCode counts
     * each null one as 0.
     */
    public final Long amountMsat;
    public final long timestamp;
    public final long expiry;
    public final String description;
    public final String descriptionHash;

    public LightningInvoice(String raw, Network network, Long amountMsat, long timestamp, long expiry, String description, String descriptionHash) {
        // getClass() raises NullPointerException when network is null.
        network.getClass();
        this.raw = raw;
        this.network = network;
        this.amountMsat = amountMsat;
        this.timestamp = timestamp;
        this.expiry = expiry;
        this.description = description;
        this.descriptionHash = descriptionHash;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LightningInvoice)) {
            return false;
        }
        LightningInvoice lightningInvoice = (LightningInvoice) other;
        // network is compared with ==, by reference, while raw, amountMsat, description and
        // descriptionHash go through areEqual.
        return Intrinsics.areEqual(this.raw, lightningInvoice.raw) && this.network == lightningInvoice.network && Intrinsics.areEqual(this.amountMsat, lightningInvoice.amountMsat) && this.timestamp == lightningInvoice.timestamp && this.expiry == lightningInvoice.expiry && Intrinsics.areEqual(this.description, lightningInvoice.description) && Intrinsics.areEqual(this.descriptionHash, lightningInvoice.descriptionHash);
    }

    @Override
    public final int hashCode() {
        // Starts from raw.hashCode() * 31 plus network's hash, then folds the remaining fields
        // with 31 in declaration order. Example: with amountMsat null, the running value h becomes
        // (h + 0) * 31 before timestamp is combined.
        int hashCode = (this.network.hashCode() + (this.raw.hashCode() * 31)) * 31;
        Long amount = this.amountMsat;
        int combined = ((((hashCode + (amount == null ? 0 : amount.hashCode())) * 31 + Long.hashCode(this.timestamp)) * 31) + Long.hashCode(this.expiry)) * 31;
        String description = this.description;
        int hashCode2 = (combined + (description == null ? 0 : description.hashCode())) * 31;
        String descriptionHash = this.descriptionHash;
        return hashCode2 + (descriptionHash != null ? descriptionHash.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "LightningInvoice(raw=" + raw + ", network=" + network + ", amountMsat=" + amountMsat + ", timestamp=" + timestamp
                + ", expiry=" + expiry + ", description=" + description + ", descriptionHash=" + descriptionHash + ")";
    }

    // Used by the serializer; each bit of seen1 marks a field that was present in the input.
    public LightningInvoice(int seen1, String raw, Network network, Long amountMsat, long timestamp, long expiry, String description, String descriptionHash) {
        // 63 covers bits 0 to 5, raw through description, so those six must all appear even when
        // their value is null. Example: input without expiry sets every bit but 16, giving seen1 &
        // 63 = 47, and throwMissingFieldException is called.
        if (63 != (seen1 & 63)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 63, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.raw = raw;
        this.network = network;
        this.amountMsat = amountMsat;
        this.timestamp = timestamp;
        this.expiry = expiry;
        this.description = description;
        // Bit 64 is descriptionHash, which becomes null when absent. So seen1 = 63 yields a null
        // descriptionHash, while 127 keeps the decoded one.
        if ((seen1 & 64) == 0) {
            this.descriptionHash = null;
        } else {
            this.descriptionHash = descriptionHash;
        }
    }

    /**
     * Slot 1, network, is the only element with a lazily built serializer. The null slots use the
     * String and Long serializers named in childSerializers.
     */
    public static final Lazy[] serializers = new Lazy[]{
            null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new EnumSerializer("com.melneno.nostr.model.LightningInvoice.Network", Network.values())),
            null, null, null, null, null
    };

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] serializers = LightningInvoice.serializers;
            // The order must follow the descriptor's elements. The nullable wrappers sit on
            // indices 2, 5 and 6, the fields that may hold null.
            return new KSerializer[]{
                    StringSerializer.INSTANCE,
                    (KSerializer) serializers[1].getValue(),
                    BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
                    LongSerializer.INSTANCE,
                    LongSerializer.INSTANCE,
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)
            };
        }

        @Override
        public final LightningInvoice deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
            Lazy[] serializers = LightningInvoice.serializers;
            String raw = null;
            Network network = null;
            // Object locals start null and the two longs start at 0. The reading constructor
            // rejects the result unless bits 0 to 5 were set, so only descriptionHash can keep its
            // starting null.
            Long amountMsat = null;
            String description = null;
            String descriptionHash = null;
            int seen = 0;
            long timestamp = 0;
            long expiry = 0;
            boolean reading = true;
            while (reading) {
                int index = beginStructure.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        raw = beginStructure.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        // The network read so far is passed back in as the element's previous
                        // value.
                        network = (Network) beginStructure.decodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), network);
                        seen |= 2;
                        break;
                    case 2:
                        // A null read here still sets bit 4, so an explicit null amountMsat passes
                        // the required check while an absent one does not.
                        amountMsat = (Long) beginStructure.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, amountMsat);
                        seen |= 4;
                        break;
                    case 3:
                        timestamp = beginStructure.decodeLongElement(descriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        expiry = beginStructure.decodeLongElement(descriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        description = (String) beginStructure.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, description);
                        seen |= 32;
                        break;
                    case 6:
                        descriptionHash = (String) beginStructure.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, descriptionHash);
                        seen |= 64;
                        break;
                    default:
                        // Indices outside -1 and 0 to 6 throw UnknownFieldException carrying the index.
                        throw new UnknownFieldException(index);
                }
            }
            // The structure is closed before the reading constructor applies the required-bit
            // check and the descriptionHash default.
            beginStructure.endStructure(descriptor);
            return new LightningInvoice(seen, raw, network, amountMsat, timestamp, expiry, description, descriptionHash);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, LightningInvoice lightningInvoice) {
            encoder.getClass();
            lightningInvoice.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
            Lazy[] serializers = LightningInvoice.serializers;
            String raw = lightningInvoice.raw;
            String descriptionHash = lightningInvoice.descriptionHash;
            // The first six elements are written every time, null amountMsat and description
            // included, because the reading constructor requires their bits.
            beginStructure.encodeStringElement(descriptor, 0, raw);
            beginStructure.encodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), lightningInvoice.network);
            beginStructure.encodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, lightningInvoice.amountMsat);
            beginStructure.encodeLongElement(descriptor, 3, lightningInvoice.timestamp);
            beginStructure.encodeLongElement(descriptor, 4, lightningInvoice.expiry);
            beginStructure.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, lightningInvoice.description);
            // A null descriptionHash is left out unless shouldEncodeElementDefault returns true. Leaving it out
            // loses nothing, since the missing bit 64 restores null on read.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || descriptionHash != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, descriptionHash);
            }
            beginStructure.endStructure(descriptor);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridges the untyped interface method. The cast throws ClassCastException for any
            // other type.
            serialize(encoder, (LightningInvoice) o);
        }

        static {
            // The element order fixes indices 0 to 6. Only descriptionHash is marked optional, so
            // changing that flag also means changing the 63 mask and the bit 64 default in the
            // reading constructor.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.melneno.nostr.model.LightningInvoice", INSTANCE, 7);
            pluginGeneratedSerialDescriptor.addElement("raw", false);
            pluginGeneratedSerialDescriptor.addElement("network", false);
            pluginGeneratedSerialDescriptor.addElement("amountMsat", false);
            pluginGeneratedSerialDescriptor.addElement("timestamp", false);
            pluginGeneratedSerialDescriptor.addElement("expiry", false);
            pluginGeneratedSerialDescriptor.addElement("description", false);
            pluginGeneratedSerialDescriptor.addElement("descriptionHash", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * The chain an invoice's prefix names: lnbc, lntb, lntbs or lnbcrt.
     */
    public enum Network { MAINNET, TESTNET, SIGNET, REGTEST }
}
