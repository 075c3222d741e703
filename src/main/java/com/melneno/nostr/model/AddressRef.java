/*
 * Holds a reference to an addressable event and turns it into two text forms: a colon-joined
 * coordinate string, and a bech32 string built through the rust nostr sdk types. A variant returns
 * null instead of throwing when that conversion fails. Equality and hashing cover all four fields,
 * relays included. A kotlinx serializer reads and writes kind, pubkey and identifier as required
 * elements and relays as an optional one that defaults to EmptyList.INSTANCE. The serializers
 * array, descriptor and both the read and write paths share the index order 0 to 3.
 */
package com.melneno.nostr.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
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
import kotlinx.serialization.internal.StringSerializer;

import rust.nostr.sdk.Coordinate;
import rust.nostr.sdk.Kind;
import rust.nostr.sdk.Nip19Coordinate;
import rust.nostr.sdk.PublicKey;
import rust.nostr.sdk.RelayUrl;

/**
 * Coordinates for an addressable Nostr event: kind, author pubkey and identifier,
 * plus optional relay hints.
 */
public final class AddressRef {
    public static final Companion Companion = new Companion();
    public final int kind;
    /** The kind again, under the name the decompiled thread actions read it (SuspendAction kind 12). */
    public final int a;
    public final String pubkey;
    public final String identifier;
    /**
     * The three-argument constructor and the reading constructor both fall back to
     * EmptyList.INSTANCE when no relays are given.
     */
    public final List<String> relays;

    public AddressRef(int kind, String pubkey, String identifier, List relays) {
        // getClass() raises NullPointerException when pubkey or identifier is null.
        pubkey.getClass();
        identifier.getClass();
        this.kind = kind;
        this.a = kind;
        this.pubkey = pubkey;
        this.identifier = identifier;
        this.relays = relays;
    }

    public AddressRef(int kind, String pubkey, String identifier) {
        this(kind, pubkey, identifier, EmptyList.INSTANCE);
    }

    public final String toCoordinateString() {
        // Relays are not part of this string. Example: kind 30000, pubkey P and identifier list
        // give 30000:P:list.
        return kind + ":" + pubkey + ":" + identifier;
    }

    public final String toBech32() {
        // The cast keeps only the low 16 bits of kind. The pubkey is parsed from its string form
        // here, so anything that parse throws propagates out of this method.
        Coordinate coordinate = new Coordinate(new Kind((short) kind, null), PublicKey.Companion.parse(pubkey), identifier);
        Iterable<String> iterable = relays;
        // Each relay string is parsed to a RelayUrl in list order. An empty relays list yields a
        // coordinate with no relay entries.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String relay : iterable) {
            arrayList.add(RelayUrl.Companion.parse(relay));
        }
        return new Nip19Coordinate(coordinate, arrayList).toBech32();
    }

    public final String toBech32OrNull() {
        Object result;
        try {
            // Any Throwable from toBech32, errors included, is wrapped in a Failure.
            result = toBech32();
        } catch (Throwable throwable) {
            result = new Result.Failure(throwable);
        }
        // A Failure turns into null, so callers get null instead of an exception when the pubkey
        // or a relay cannot be converted.
        return (String) (result instanceof Result.Failure ? null : result);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddressRef)) {
            return false;
        }
        AddressRef addressRef = (AddressRef) other;
        // Relay lists take part in the comparison, so two references to the same coordinate with
        // different relays are not equal.
        return this.kind == addressRef.kind && Intrinsics.areEqual(this.pubkey, addressRef.pubkey) && Intrinsics.areEqual(this.identifier, addressRef.identifier) && Intrinsics.areEqual(this.relays, addressRef.relays);
    }

    @Override
    public final int hashCode() {
        // Combines kind, pubkey and identifier with multiplier 31 and then adds relays.hashCode(),
        // covering the same fields as equals.
        return this.relays.hashCode() + ((Integer.hashCode(this.kind) * 31 + this.pubkey.hashCode()) * 31 + this.identifier.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "AddressRef(kind=" + kind + ", pubkey=" + pubkey + ", identifier=" + identifier + ", relays=" + relays + ")";
    }

    // Used by the serializer; each bit of seen1 marks a field that was present in the input.
    public AddressRef(int seen1, int kind, String pubkey, String identifier, List relays) {
        // 7 covers bits 0 to 2, so kind, pubkey and identifier must all appear. Example: input
        // with only kind and pubkey gives seen1 = 3, and since 3 & 7 is not 7,
        // throwMissingFieldException is called.
        if (7 != (seen1 & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.kind = kind;
        this.a = kind;
        this.pubkey = pubkey;
        this.identifier = identifier;
        // Bit 8 is relays. When it is absent, the field becomes EmptyList.INSTANCE rather than the
        // null that deserialize passes in.
        if ((seen1 & 8) == 0) {
            this.relays = EmptyList.INSTANCE;
        } else {
            this.relays = relays;
        }
    }

    /**
     * Only slot 3, relays, needs a lazily built list serializer. The null slots are kind and the
     * two strings, whose serializers childSerializers names directly.
     */
    public static final Lazy[] serializers = new Lazy[]{
            null, null, null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE))
    };

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] serializers = AddressRef.serializers;
            return new KSerializer[]{
                    IntSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    (KSerializer) serializers[3].getValue()
            };
        }

        @Override
        public final AddressRef deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
            Lazy[] serializers = AddressRef.serializers;
            // These starting values reach an object only if the reading constructor's check on
            // bits 0 to 2 passes, which needs kind, pubkey and identifier to have been read.
            int kind = 0;
            String pubkey = null;
            List relays = null;
            String identifier = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                int index = beginStructure.decodeElementIndex(descriptor);
                // The nested tests act as a switch. -1 ends the loop, 0 to 3 each read one element
                // and set its bit, and any other index throws UnknownFieldException.
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    throw new UnknownFieldException(index);
                                }
                                // The relays read so far are passed back in as the element's
                                // previous value.
                                relays = (List) beginStructure.decodeSerializableElement(descriptor, 3, (KSerializer) serializers[3].getValue(), relays);
                                seen |= 8;
                            } else {
                                identifier = beginStructure.decodeStringElement(descriptor, 2);
                                seen |= 4;
                            }
                        } else {
                            pubkey = beginStructure.decodeStringElement(descriptor, 1);
                            seen |= 2;
                        }
                    } else {
                        kind = beginStructure.decodeIntElement(descriptor, 0);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            beginStructure.endStructure(descriptor);
            return new AddressRef(seen, kind, pubkey, identifier, relays);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, AddressRef addressRef) {
            encoder.getClass();
            addressRef.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
            Lazy[] serializers = AddressRef.serializers;
            int kind = addressRef.kind;
            List relays = addressRef.relays;
            // kind, pubkey and identifier are always written, since they are required on read.
            beginStructure.encodeIntElement(descriptor, 0, kind);
            beginStructure.encodeStringElement(descriptor, 1, addressRef.pubkey);
            beginStructure.encodeStringElement(descriptor, 2, addressRef.identifier);
            // relays is written only when shouldEncodeElementDefault returns true or the list differs from
            // EmptyList.INSTANCE under areEqual. An omitted relays element reads back as
            // EmptyList.INSTANCE through the missing bit 8.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(relays, EmptyList.INSTANCE)) {
                beginStructure.encodeSerializableElement(descriptor, 3, (KSerializer) serializers[3].getValue(), relays);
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
            serialize(encoder, (AddressRef) o);
        }

        static {
            // The element names and their order fix indices 0 to 3 on both paths. Only relays is
            // marked optional, matching bit 8 in the reading constructor.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.melneno.nostr.model.AddressRef", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("kind", false);
            pluginGeneratedSerialDescriptor.addElement("pubkey", false);
            pluginGeneratedSerialDescriptor.addElement("identifier", false);
            pluginGeneratedSerialDescriptor.addElement("relays", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
