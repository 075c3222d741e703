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

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.internal.c;

import unnamed.HashCombiner;
import unnamed.RelayPoolHandle;
import unnamed.ReplaceGroup;
import unnamed.c93;
import unnamed.ei6;
import unnamed.ep7;
import unnamed.hw2;
import unnamed.m25;
import unnamed.m92;
import unnamed.o02;
import unnamed.q60;
import unnamed.qp2;
import unnamed.qy2;
import unnamed.t32;
import unnamed.tm1;
import unnamed.up0;
import unnamed.v81;
import unnamed.zr2;

/**
 * One list in the local cache.
 */
public final class CachedList {
    public static final Companion Companion = new Companion();
    // Lazily created serializers for the "members" (4) and "extra" (7) fields
    public static final hw2[] lazySerializers;
    public final String address;
    public final String eventId;
    public final String title;
    public final String description;
    public final List members;
    public final boolean isPrivate;
    public final long createdAt;
    public final List extra;

    static {
        RelayPoolHandle membersFactory = new RelayPoolHandle((byte) 15);
        qy2 mode = qy2.PUBLICATION;
        // The array length of 8 matches the element count, with entries only at members (4) and
        // extra (7); every other slot is null and must not be read.
        lazySerializers = new hw2[]{null, null, null, null, t32.t(mode, membersFactory), null, null, t32.t(mode, new RelayPoolHandle((byte) 16))};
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
            o02.B(seenMask, 119, $serializer.INSTANCE.getDescriptor());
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
        // A missing extra falls back to tm1.o. Serialize compares against that same value before
        // omitting extra, so an omitted extra decodes back to an equal value.
        if ((seenMask & 0x80) == 0) {
            this.extra = tm1.o;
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
        if (!qp2.p(address, list.address)) {
            return false;
        }
        if (!qp2.p(eventId, list.eventId)) {
            return false;
        }
        if (!qp2.p(title, list.title)) {
            return false;
        }
        if (!qp2.p(description, list.description)) {
            return false;
        }
        if (!qp2.p(members, list.members)) {
            return false;
        }
        if (isPrivate != list.isPrivate) {
            return false;
        }
        if (createdAt != list.createdAt) {
            return false;
        }
        if (!qp2.p(extra, list.extra)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = HashCombiner.b(HashCombiner.b(this.address.hashCode() * 31, 31, this.eventId), 31, title);
        // A null description contributes 0 before members, private, createdAt and extra are folded
        // in.
        String description = this.description;
        int combined = HashCombiner.a(HashCombiner.d(HashCombiner.c((result + (description == null ? 0 : description.hashCode())) * 31, 31, members), 31, isPrivate), 31, createdAt);
        return extra.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // The flag is labelled "private" here, the same name the serialized form uses for it.
        StringBuilder builder = ReplaceGroup.o("CachedList(address=", address, ", eventId=", eventId, ", title=");
        ReplaceGroup.z(builder, title, ", description=", description, ", members=");
        return builder.append(members).append(", private=").append(isPrivate).append(", createdAt=").append(createdAt).append(", extra=")
                .append(extra).append(")").toString();
    }

    /**
     * Takes every field as given with no defaults. Passing tm1.o for extra produces the value the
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

    @v81
    public static final class $serializer implements m92 {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element indexes follow this order, from 0 for address to 7 for extra. They must
            // match the switch in deserialize, the bit values checked by the mask constructor and
            // the write indexes in serialize.
            m25 m = new m25("com.melneno.nostr.repo.CachedList", INSTANCE, 8);
            m.l("address", false);
            m.l("eventId", false);
            m.l("title", false);
            m.l("description", true);
            m.l("members", false);
            m.l("private", false);
            m.l("createdAt", false);
            m.l("extra", true);
            descriptor = m;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Array order is element order; members and extra take their serializers from lazy
            // slots 4 and 7.
            hw2[] lazies = CachedList.lazySerializers;
            Object[] serializers = new KSerializer[8];
            ei6 string = ei6.a;
            serializers[0] = string;
            serializers[1] = string;
            serializers[2] = string;
            serializers[3] = ep7.E(string);
            serializers[4] = lazies[4].getValue();
            serializers[5] = q60.a;
            serializers[6] = c93.a;
            serializers[7] = lazies[7].getValue();
            return (KSerializer[]) serializers;
        }

        @Override
        public final CachedList deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            up0 input = decoder.b(descriptor);
            hw2[] lazies = CachedList.lazySerializers;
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
            // input.w supplies the next element index, and -1 stops the loop, while unlisted
            // indexes throw zr2. Each case sets bit 1 << index; for example, createdAt at index 6
            // sets 0x40.
            while (reading != 0) {
                int index = input.w(descriptor);
                switch (index) {
                    case -1:
                        reading = 0;
                        continue;
                    case 0:
                        address = input.u(descriptor, 0);
                        seenMask |= 1;
                        continue;
                    case 1:
                        eventId = input.u(descriptor, 1);
                        seenMask |= 2;
                        continue;
                    case 2:
                        title = input.u(descriptor, 2);
                        seenMask |= 4;
                        continue;
                    case 3:
                        description = (String) input.x(descriptor, 3, ei6.a, description);
                        seenMask |= 8;
                        continue;
                    case 4:
                        // The current members value is passed back in along with the serializer
                        // from slot 4; extra follows the same pattern with slot 7.
                        members = (List) input.z(descriptor, 4, (KSerializer) lazies[4].getValue(), members);
                        seenMask |= 0x10;
                        continue;
                    case 5:
                        isPrivate = input.s(descriptor, 5);
                        seenMask |= 0x20;
                        continue;
                    case 6:
                        createdAt = input.g(descriptor, 6);
                        seenMask |= 0x40;
                        continue;
                    case 7:
                        extra = (List) input.z(descriptor, 7, (KSerializer) lazies[7].getValue(), extra);
                        seenMask |= 0x80;
                        continue;
                    default:
                        throw new zr2(index);
                }
            }
            // The input is ended before construction, and the required-field mask is checked
            // inside the constructor.
            input.i(descriptor);
            return new CachedList(seenMask, address, eventId, title, description, members, isPrivate, createdAt, extra);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, CachedList list) {
            SerialDescriptor descriptor = $serializer.descriptor;
            c output = encoder.b(descriptor);
            hw2[] lazies = CachedList.lazySerializers;
            String address = list.address;
            List extra = list.extra;
            String description = list.description;
            // The three required strings are written unconditionally, in index order.
            output.w(descriptor, 0, address);
            output.w(descriptor, 1, list.eventId);
            output.w(descriptor, 2, list.title);
            // description is written only when output.y(descriptor) is true or the value is
            // non-null. A null description is therefore normally left out and decodes back to null
            // through the missing bit 3.
            if (output.y(descriptor) || description != null) {
                output.u(descriptor, 3, ei6.a, description);
            }
            // members is always written, using the serializer from slot 4.
            output.v(descriptor, 4, (KSerializer) lazies[4].getValue(), list.members);
            boolean isPrivate = list.isPrivate;
            output.q(descriptor, 5);
            output.g(isPrivate);
            // createdAt is written as a long at index 6.
            output.t(descriptor, 6, list.createdAt);
            // "extra" is skipped when it still holds the empty default
            if (output.y(descriptor) || !qp2.p(extra, tm1.o)) {
                output.v(descriptor, 7, (KSerializer) lazies[7].getValue(), extra);
            }
            output.x(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ep7.j;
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
