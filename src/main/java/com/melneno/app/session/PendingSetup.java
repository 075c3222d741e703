/*
 * Holds a name, three lists (relays, dmRelays, follows) and four boolean flags as an immutable
 * value, with equality, hashing and text output over all eight fields. A kotlinx serializer reads
 * and writes it as a structure of eight indexed elements. On read, the name and the three lists
 * must be present. Each flag may be absent and then comes back as false. The static serializers
 * array, childSerializers, the descriptor and both the read and write paths all share the index
 * order 0 to 7, so adding or moving a field means changing every one of them together.
 */
package com.melneno.app.session;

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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class PendingSetup {
    /**
     * Companion.serializer() hands back the single $serializer instance, so every caller shares
     * one serializer and one descriptor.
     */
    public static final Companion Companion = new Companion();
    public final String name;
    /**
     * The lists are stored as given by both constructors, with no copy made here.
     */
    public final List relays;
    public final List dmRelays;
    public final List follows;
    /**
     * The four flags fall back to false when the serialized form leaves them out; see the reading
     * constructor below.
     */
    public final boolean profileDone;
    public final boolean relaysDone;
    public final boolean dmRelaysDone;
    public final boolean followsDone;

    public PendingSetup(String name, List relays, List dmRelays, List follows, boolean profileDone, boolean relaysDone, boolean dmRelaysDone, boolean followsDone) {
        // getClass() is called only to raise NullPointerException when name or relays is null.
        name.getClass();
        relays.getClass();
        this.name = name;
        this.relays = relays;
        this.dmRelays = dmRelays;
        this.follows = follows;
        this.profileDone = profileDone;
        this.relaysDone = relaysDone;
        this.dmRelaysDone = dmRelaysDone;
        this.followsDone = followsDone;
    }

    // Used by the serializer; each bit of seen1 marks a field that was present in the input.
    public PendingSetup(
            int seen1,
            String name,
            List relays,
            List dmRelays,
            List follows,
            boolean profileDone,
            boolean relaysDone,
            boolean dmRelaysDone,
            boolean followsDone
    ) {
        // 15 covers bits 0 to 3: the name and the three lists, which have no defaults. Example:
        // input holding name, relays and dmRelays but no follows gives seen1 = 7, and since 7 & 15
        // is not 15, throwMissingFieldException is called with the descriptor.
        if (15 != (seen1 & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 15, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.relays = relays;
        this.dmRelays = dmRelays;
        this.follows = follows;
        // Bits 16, 32, 64 and 128 belong to the four flags in declaration order. A clear bit means
        // the element was absent, and the flag becomes false whatever argument was passed.
        if ((seen1 & 16) == 0) {
            this.profileDone = false;
        } else {
            this.profileDone = profileDone;
        }
        if ((seen1 & 32) == 0) {
            this.relaysDone = false;
        } else {
            this.relaysDone = relaysDone;
        }
        if ((seen1 & 64) == 0) {
            this.dmRelaysDone = false;
        } else {
            this.dmRelaysDone = dmRelaysDone;
        }
        if ((seen1 & 128) == 0) {
            this.followsDone = false;
        } else {
            this.followsDone = followsDone;
        }
    }

    // Copies setup; every flag whose bit is clear in mask is set to true.
    public static PendingSetup copy(PendingSetup setup, int mask) {
        // The name and lists are shared with the source object, not copied.
        String name = setup.name;
        List relays = setup.relays;
        List dmRelays = setup.dmRelays;
        List follows = setup.follows;
        // Example: mask 16 keeps profileDone and forces the other three flags to true. Mask 240
        // (all four bits set) copies every flag unchanged.
        boolean profileDone = (mask & 16) != 0 ? setup.profileDone : true;
        boolean relaysDone = (mask & 32) != 0 ? setup.relaysDone : true;
        boolean dmRelaysDone = (mask & 64) != 0 ? setup.dmRelaysDone : true;
        boolean followsDone = (mask & 128) != 0 ? setup.followsDone : true;
        // copy throws NullPointerException if the name or any of the three lists is null.
        name.getClass();
        relays.getClass();
        dmRelays.getClass();
        follows.getClass();
        return new PendingSetup(name, relays, dmRelays, follows, profileDone, relaysDone, dmRelaysDone, followsDone);
    }

    @Override
    public final boolean equals(Object o) {
        // Compares the name and the lists through areEqual and the flags by value, in declaration
        // order, and stops at the first difference.
        if (this == o) {
            return true;
        }
        if (!(o instanceof PendingSetup)) {
            return false;
        }
        PendingSetup setup = (PendingSetup) o;
        if (!Intrinsics.areEqual(name, setup.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(relays, setup.relays)) {
            return false;
        }
        if (!Intrinsics.areEqual(dmRelays, setup.dmRelays)) {
            return false;
        }
        if (!Intrinsics.areEqual(follows, setup.follows)) {
            return false;
        }
        if (profileDone != setup.profileDone) {
            return false;
        }
        if (relaysDone != setup.relaysDone) {
            return false;
        }
        if (dmRelaysDone != setup.dmRelaysDone) {
            return false;
        }
        return followsDone == setup.followsDone;
    }

    @Override
    public final int hashCode() {
        // Folds all eight fields in declaration order with multiplier 31. It starts from
        // name.hashCode() * 31 and adds followsDone's hash last, using the same fields as equals.
        int hash = ((((((name.hashCode() * 31 + relays.hashCode()) * 31 + dmRelays.hashCode()) * 31 + this.follows.hashCode()) * 31 + Boolean.hashCode(profileDone)) * 31 + Boolean.hashCode(relaysDone)) * 31 + Boolean.hashCode(dmRelaysDone)) * 31;
        return Boolean.hashCode(followsDone) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PendingSetup(name=");
        builder.append(name);
        builder.append(", relays=");
        builder.append(relays);
        builder.append(", dmRelays=");
        builder.append(dmRelays);
        builder.append(", follows=");
        builder.append(follows);
        builder.append(", profileDone=");
        builder.append(profileDone).append(", relaysDone=").append(relaysDone).append(", dmRelaysDone=");
        return builder.append(dmRelaysDone).append(", followsDone=").append(followsDone).append(")").toString();
    }

    /**
     * Indexed by element position. Slots 1 to 3 hold lazily built serializers for relays, dmRelays
     * and follows. The null slots are the name and the four flags, whose serializers
     * childSerializers names directly.
     */
    public static final Lazy[] serializers = new Lazy[]{
            null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE)),
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE)),
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE)),
            null, null, null, null
    };

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Position i of the returned array serves element i of the descriptor, so this order
            // must match the addElement calls.
            Lazy[] serializers = PendingSetup.serializers;
            KSerializer[] kSerializers = new KSerializer[8];
            kSerializers[0] = StringSerializer.INSTANCE;
            // getValue builds each list serializer on first use and returns the stored value
            // afterwards.
            kSerializers[1] = (KSerializer) serializers[1].getValue();
            kSerializers[2] = (KSerializer) serializers[2].getValue();
            kSerializers[3] = (KSerializer) serializers[3].getValue();
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            kSerializers[4] = booleanSerializer;
            kSerializers[5] = booleanSerializer;
            kSerializers[6] = booleanSerializer;
            kSerializers[7] = booleanSerializer;
            return kSerializers;
        }

        @Override
        public final PendingSetup deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            // Locals start as null or false and are filled as elements arrive, in whatever order
            // decodeElementIndex reports them. seen0 gathers one bit per element read.
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
            Lazy[] serializers = PendingSetup.serializers;
            boolean profileDone = false;
            boolean relaysDone = false;
            boolean dmRelaysDone = false;
            boolean followsDone = false;
            String name = null;
            List relays = null;
            List dmRelays = null;
            List follows = null;
            int seen0 = 0;
            int elementIndex = 1;
            // elementIndex only controls the loop. It starts at 1 and drops to 0 when
            // decodeElementIndex returns -1.
            while (elementIndex != 0) {
                int index = beginStructure.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        elementIndex = 0;
                        break;
                    case 0:
                        name = beginStructure.decodeStringElement(descriptor, 0);
                        seen0 |= 1;
                        break;
                    case 1:
                        // The value read so far for this element is passed back in as its previous
                        // value.
                        relays = (List) beginStructure.decodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), relays);
                        seen0 |= 2;
                        break;
                    case 2:
                        dmRelays = (List) beginStructure.decodeSerializableElement(descriptor, 2, (KSerializer) serializers[2].getValue(), dmRelays);
                        seen0 |= 4;
                        break;
                    case 3:
                        follows = (List) beginStructure.decodeSerializableElement(descriptor, 3, (KSerializer) serializers[3].getValue(), follows);
                        seen0 |= 8;
                        break;
                    case 4:
                        profileDone = beginStructure.decodeBooleanElement(descriptor, 4);
                        seen0 |= 16;
                        break;
                    case 5:
                        relaysDone = beginStructure.decodeBooleanElement(descriptor, 5);
                        seen0 |= 32;
                        break;
                    case 6:
                        dmRelaysDone = beginStructure.decodeBooleanElement(descriptor, 6);
                        seen0 |= 64;
                        break;
                    case 7:
                        followsDone = beginStructure.decodeBooleanElement(descriptor, 7);
                        seen0 |= 128;
                        break;
                    default:
                        // Any index outside -1 and 0 to 7 throws UnknownFieldException carrying that index.
                        throw new UnknownFieldException(index);
                }
            }
            // The structure is closed before the object is built. The reading constructor then
            // checks the required bits and fills in the flag defaults.
            beginStructure.endStructure(descriptor);
            return new PendingSetup(seen0, name, relays, dmRelays, follows, profileDone, relaysDone, dmRelaysDone, followsDone);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, PendingSetup setup) {
            encoder.getClass();
            setup.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
            Lazy[] serializers = PendingSetup.serializers;
            String name = setup.name;
            boolean followsDone = setup.followsDone;
            boolean dmRelaysDone = setup.dmRelaysDone;
            boolean relaysDone = setup.relaysDone;
            boolean profileDone = setup.profileDone;
            // The name and the three lists are always written, matching their required status on
            // read.
            beginStructure.encodeStringElement(descriptor, 0, name);
            beginStructure.encodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), setup.relays);
            beginStructure.encodeSerializableElement(descriptor, 2, (KSerializer) serializers[2].getValue(), setup.dmRelays);
            beginStructure.encodeSerializableElement(descriptor, 3, (KSerializer) serializers[3].getValue(), setup.follows);
            // A false flag is written only when shouldEncodeElementDefault returns true. Otherwise it is left
            // out, and the missing bit turns it back into false on read, so the round trip keeps
            // the value. A true flag is always written.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || profileDone) {
                beginStructure.encodeBooleanElement(descriptor, 4, profileDone);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || relaysDone) {
                beginStructure.encodeBooleanElement(descriptor, 5, relaysDone);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || dmRelaysDone) {
                beginStructure.encodeBooleanElement(descriptor, 6, dmRelaysDone);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || followsDone) {
                beginStructure.encodeBooleanElement(descriptor, 7, followsDone);
            }
            beginStructure.endStructure(descriptor);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridges the untyped interface method. A non-PendingSetup argument fails the cast
            // with ClassCastException.
            serialize(encoder, (PendingSetup) o);
        }

        static {
            $stable = 8;
            // The element names and their order fix the indices 0 to 7 used in deserialize and
            // serialize. The second addElement argument marks the four flags as optional: the same
            // elements the reading constructor defaults and that match bits 16 to 128.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.melneno.app.session.PendingSetup", INSTANCE, 8);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("relays", false);
            pluginGeneratedSerialDescriptor.addElement("dmRelays", false);
            pluginGeneratedSerialDescriptor.addElement("follows", false);
            pluginGeneratedSerialDescriptor.addElement("profileDone", true);
            pluginGeneratedSerialDescriptor.addElement("relaysDone", true);
            pluginGeneratedSerialDescriptor.addElement("dmRelaysDone", true);
            pluginGeneratedSerialDescriptor.addElement("followsDone", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
