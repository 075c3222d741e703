/*
 * Represents one cached list record and converts it to and from a serialized form. The record
 * holds an address, an event id, a title, an optional description, members, a private flag, a
 * creation time and an optional extra list. Serializers for the two list fields sit in a shared
 * array indexed by element position and are fetched through getValue when needed. Deserialization
 * collects fields into locals and a bit mask, and the mask constructor enforces the required
 * fields and fills defaults for description and extra. Serialization omits description when null
 * and extra when equal to its default, matching the defaults the constructor restores on decode.
 */
package com.melneno.nostr.repo;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * One list in the local cache.
 */
public final class CachedList {
    public static final Companion Companion = new Companion();
    // Lazily created serializers for the "members" (4) and "extra" (7) fields
    public static final Lazy[] lazySerializers;
    public final String address;
    public final String eventId;
    public final String title;
    public final String description;
    public final List members;
    public final boolean isPrivate;
    public final long createdAt;
    public final List extra;

    static {
        kotlin.jvm.functions.Function0 membersFactory = () -> BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // The array length of 8 matches the element count, with entries only at members (4) and
        // extra (7); every other slot is null and must not be read.
        lazySerializers = new Lazy[]{null, null, null, null, LazyKt.lazy(mode, membersFactory), null, null, LazyKt.lazy(mode, () -> BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE)))};
    }

    /**
     * Bit n of seenMask marks element n as read. 0x77 (119) covers bits 0, 1, 2, 4, 5 and 6, which
     * are address, eventId, title, members, private and createdAt. Description (bit 3, value 8)
     * and extra (bit 7, value 0x80) are not part of the check. A record with every key but
     * description gives 0xF7, and 0xF7 & 0x77 = 0x77, so it passes. One lacking createdAt gives
     * 0xB7, which masks to 0x37 and is rejected, so the constructor never returns normally.
     */
    public CachedList(int seenMask, String address, String eventId, String title, String description, List members, boolean isPrivate, long createdAt, List extra) {
        if (119 != (seenMask & 0x77)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 119, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.address = address;
        this.eventId = eventId;
        this.title = title;
        // A missing description becomes null, and the argument is ignored.
        if ((seenMask & 8) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        this.members = members;
        this.isPrivate = isPrivate;
        this.createdAt = createdAt;
        // A missing extra falls back to the empty list. Serialize compares against that same value before
        // omitting extra, so an omitted extra decodes back to an equal value.
        if ((seenMask & 0x80) == 0) {
            this.extra = CollectionsKt.emptyList();
            return;
        }
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object o) {
        // All eight fields take part, with private and createdAt compared by value; hashCode folds
        // in the same eight fields.
        if (this == o) {
            return true;
        }
        if (!(o instanceof CachedList)) {
            return false;
        }
        CachedList list = (CachedList) o;
        if (!Intrinsics.areEqual(address, list.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(eventId, list.eventId)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, list.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, list.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(members, list.members)) {
            return false;
        }
        if (isPrivate != list.isPrivate) {
            return false;
        }
        if (createdAt != list.createdAt) {
            return false;
        }
        if (!Intrinsics.areEqual(extra, list.extra)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = ((this.address.hashCode() * 31 + this.eventId.hashCode()) * 31 + title.hashCode()) * 31;
        // A null description contributes 0 before members, private, createdAt and extra are folded
        // in.
        String description = this.description;
        int combined = ((((result + (description == null ? 0 : description.hashCode())) * 31 + members.hashCode()) * 31 + Boolean.hashCode(isPrivate)) * 31 + Long.hashCode(createdAt)) * 31;
        return extra.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // The flag is labelled "private" here, the same name the serialized form uses for it.
        StringBuilder builder = new StringBuilder("CachedList(address=").append(address).append(", eventId=").append(eventId).append(", title=");
        builder.append(title).append(", description=").append(description).append(", members=");
        return builder.append(members).append(", private=").append(isPrivate).append(", createdAt=").append(createdAt).append(", extra=")
                .append(extra).append(")").toString();
    }

    /**
     * Takes every field as given with no defaults. Passing an empty list for extra produces the value the
     * decoder uses when extra is absent.
     */
    public CachedList(String address, String eventId, String title, String description, List members, boolean isPrivate, long createdAt, List extra) {
        this.address = address;
        this.eventId = eventId;
        this.title = title;
        this.description = description;
        this.members = members;
        this.isPrivate = isPrivate;
        this.createdAt = createdAt;
        this.extra = extra;
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element indexes follow this order, from 0 for address to 7 for extra. They must
            // match the switch in deserialize, the bit values checked by the mask constructor and
            // the write indexes in serialize.
            PluginGeneratedSerialDescriptor m = new PluginGeneratedSerialDescriptor("com.melneno.nostr.repo.CachedList", INSTANCE, 8);
            m.addElement("address", false);
            m.addElement("eventId", false);
            m.addElement("title", false);
            m.addElement("description", true);
            m.addElement("members", false);
            m.addElement("private", false);
            m.addElement("createdAt", false);
            m.addElement("extra", true);
            descriptor = m;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Array order is element order; members and extra take their serializers from lazy
            // slots 4 and 7.
            Lazy[] lazies = CachedList.lazySerializers;
            Object[] serializers = new KSerializer[8];
            StringSerializer string = StringSerializer.INSTANCE;
            serializers[0] = string;
            serializers[1] = string;
            serializers[2] = string;
            serializers[3] = BuiltinSerializersKt.getNullable(string);
            serializers[4] = lazies[4].getValue();
            serializers[5] = BooleanSerializer.INSTANCE;
            serializers[6] = LongSerializer.INSTANCE;
            serializers[7] = lazies[7].getValue();
            return (KSerializer[]) serializers;
        }

        @Override
        public final CachedList deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] lazies = CachedList.lazySerializers;
            List extra = null;
            int seenMask = 0;
            boolean isPrivate = false;
            String address = null;
            String eventId = null;
            String title = null;
            String description = null;
            List members = null;
            long createdAt = 0L;
            int reading = 1;
            // input.decodeElementIndex supplies the next element index, and -1 stops the loop,
            // while unlisted indexes throw UnknownFieldException. Each case sets bit 1 << index; for example, createdAt at index 6
            // sets 0x40.
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = 0;
                        continue;
                    case 0:
                        address = input.decodeStringElement(descriptor, 0);
                        seenMask |= 1;
                        continue;
                    case 1:
                        eventId = input.decodeStringElement(descriptor, 1);
                        seenMask |= 2;
                        continue;
                    case 2:
                        title = input.decodeStringElement(descriptor, 2);
                        seenMask |= 4;
                        continue;
                    case 3:
                        description = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, description);
                        seenMask |= 8;
                        continue;
                    case 4:
                        // The current members value is passed back in along with the serializer
                        // from slot 4; extra follows the same pattern with slot 7.
                        members = (List) input.decodeSerializableElement(descriptor, 4, (KSerializer) lazies[4].getValue(), members);
                        seenMask |= 0x10;
                        continue;
                    case 5:
                        isPrivate = input.decodeBooleanElement(descriptor, 5);
                        seenMask |= 0x20;
                        continue;
                    case 6:
                        createdAt = input.decodeLongElement(descriptor, 6);
                        seenMask |= 0x40;
                        continue;
                    case 7:
                        extra = (List) input.decodeSerializableElement(descriptor, 7, (KSerializer) lazies[7].getValue(), extra);
                        seenMask |= 0x80;
                        continue;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // The input is ended before construction, and the required-field mask is checked
            // inside the constructor.
            input.endStructure(descriptor);
            return new CachedList(seenMask, address, eventId, title, description, members, isPrivate, createdAt, extra);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, CachedList list) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Lazy[] lazies = CachedList.lazySerializers;
            String address = list.address;
            List extra = list.extra;
            String description = list.description;
            // The three required strings are written unconditionally, in index order.
            output.encodeStringElement(descriptor, 0, address);
            output.encodeStringElement(descriptor, 1, list.eventId);
            output.encodeStringElement(descriptor, 2, list.title);
            // description is written only when shouldEncodeElementDefault is true or the value is
            // non-null. A null description is therefore normally left out and decodes back to null
            // through the missing bit 3.
            if (output.shouldEncodeElementDefault(descriptor, 3) || description != null) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, description);
            }
            // members is always written, using the serializer from slot 4.
            output.encodeSerializableElement(descriptor, 4, (KSerializer) lazies[4].getValue(), list.members);
            boolean isPrivate = list.isPrivate;
            output.encodeBooleanElement(descriptor, 5, isPrivate);
            // createdAt is written as a long at index 6.
            output.encodeLongElement(descriptor, 6, list.createdAt);
            // "extra" is skipped when it still holds the empty default
            if (output.shouldEncodeElementDefault(descriptor, 7) || !Intrinsics.areEqual(extra, CollectionsKt.emptyList())) {
                output.encodeSerializableElement(descriptor, 7, (KSerializer) lazies[7].getValue(), extra);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (CachedList) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
