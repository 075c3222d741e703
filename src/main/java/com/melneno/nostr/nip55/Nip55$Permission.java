/*
 * Holds one NIP-55 permission entry, a required type string with an optional integer kind, and
 * maps it to and from a serialized form through its nested serializer. Deserializing reads keys in
 * any order into locals and records which ones appeared in a bit mask. That mask goes to the
 * mask-taking constructor, which rejects a missing type and turns an absent kind into null.
 * Serializing always writes type but writes kind only when needed, so an absent kind on decode and
 * a null kind on encode stay in step.
 */
package com.melneno.nostr.nip55;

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

/**
 * A NIP-55 permission entry: `{type, kind?}`.
 */
public final class Nip55$Permission {
    public static final Companion Companion = new Companion();
    public final String type;
    public final Integer kind;

    /**
     * Bit 0 of seenMask marks type and bit 1 marks kind. For example, an input with only a type
     * key yields mask 1, which passes the check and leaves kind null. If bit 0 is clear the
     * constructor never returns normally, so no instance exists without a type.
     */
    public Nip55$Permission(int seenMask, String type, Integer kind) {
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.type = type;
        // kind is taken from the argument only when bit 1 is set; otherwise it is null whatever
        // the argument holds.
        if ((seenMask & 2) == 0) {
            this.kind = null;
            return;
        }
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality depends on both type and kind, so an entry with kind null differs from one with
        // the same type and any kind set; hashCode uses the same two fields.
        if (this == o) {
            return true;
        }
        if (!(o instanceof Nip55$Permission)) {
            return false;
        }
        Nip55$Permission permission = (Nip55$Permission) o;
        if (!Intrinsics.areEqual(type, permission.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(kind, permission.kind)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null kind adds 0, so Permission("x") hashes to "x".hashCode() * 31.
        int result = type.hashCode() * 31;
        Integer kind = this.kind;
        return result + (kind == null ? 0 : kind.hashCode());
    }

    @Override
    public final String toString() {
        return "Permission(type=" + type + ", kind=" + kind + ")";
    }

    /**
     * Gives the same state as decoding an entry that has no kind key.
     */
    public Nip55$Permission(String type) {
        this.type = type;
        kind = null;
    }

    public Nip55$Permission(String type, Integer kind) {
        this.type = type;
        this.kind = kind;
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // This order fixes the element indexes used everywhere else: type is 0 and kind is 1,
            // and deserialize, serialize and childSerializers must use these same indexes.
            PluginGeneratedSerialDescriptor m = new PluginGeneratedSerialDescriptor("com.melneno.nostr.nip55.Nip55.Permission", INSTANCE, 2);
            m.addElement("type", false);
            m.addElement("kind", true);
            descriptor = m;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Array positions must match the descriptor indexes, so type comes first and kind
            // second.
            KSerializer nullableKind = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
            return new KSerializer[]{StringSerializer.INSTANCE, nullableKind};
        }

        @Override
        public final Nip55$Permission deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String type = null;
            int reading = 1;
            int seenMask = 0;
            Integer kind = null;
            // input.decodeElementIndex gives the index of the next element read, and -1 ends the
            // loop. Any index other than 0, 1 or -1 throws UnknownFieldException carrying it. A repeated type key sets its
            // bit again, and the last value read is kept.
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        kind = (Integer) input.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, kind);
                        seenMask |= 2;
                        continue;
                    }
                    type = input.decodeStringElement(descriptor, 0);
                    seenMask |= 1;
                    continue;
                }
                reading = 0;
            }
            // The composite input is ended with the same descriptor before construction, and the
            // required-field check then happens inside the constructor.
            input.endStructure(descriptor);
            return new Nip55$Permission(seenMask, type, kind);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, Nip55$Permission permission) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            String type = permission.type;
            Integer kind = permission.kind;
            // type is written unconditionally at index 0.
            output.encodeStringElement(descriptor, 0, type);
            // "kind" is optional and only written when set (or when defaults are encoded)
            if (output.shouldEncodeElementDefault(descriptor, 1) || kind != null) {
                output.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, kind);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (Nip55$Permission) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
