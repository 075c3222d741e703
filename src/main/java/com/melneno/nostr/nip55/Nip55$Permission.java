/*
 * Holds one NIP-55 permission entry, a required type string with an optional integer kind, and
 * maps it to and from a serialized form through its nested serializer. Deserializing reads keys in
 * any order into locals and records which ones appeared in a bit mask. That mask goes to the
 * mask-taking constructor, which rejects a missing type and turns an absent kind into null.
 * Serializing always writes type but writes kind only when needed, so an absent kind on decode and
 * a null kind on encode stay in step.
 */
package com.melneno.nostr.nip55;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.internal.c;

import unnamed.ei6;
import unnamed.ep7;
import unnamed.m25;
import unnamed.m92;
import unnamed.o02;
import unnamed.oo2;
import unnamed.qp2;
import unnamed.up0;
import unnamed.v81;
import unnamed.zr2;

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
            o02.B(seenMask, 1, $serializer.INSTANCE.getDescriptor());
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
        if (!qp2.p(type, permission.type)) {
            return false;
        }
        if (!qp2.p(kind, permission.kind)) {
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

    @v81
    public static final class $serializer implements m92 {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // This order fixes the element indexes used everywhere else: type is 0 and kind is 1,
            // and deserialize, serialize and childSerializers must use these same indexes.
            m25 m = new m25("com.melneno.nostr.nip55.Nip55.Permission", INSTANCE, 2);
            m.l("type", false);
            m.l("kind", true);
            descriptor = m;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Array positions must match the descriptor indexes, so type comes first and kind
            // second.
            KSerializer nullableKind = ep7.E(oo2.a);
            return new KSerializer[]{ei6.a, nullableKind};
        }

        @Override
        public final Nip55$Permission deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            up0 input = decoder.b(descriptor);
            String type = null;
            int reading = 1;
            int seenMask = 0;
            Integer kind = null;
            // input.w gives the index of the next element read, and -1 ends the loop. Any index
            // other than 0, 1 or -1 throws zr2 carrying that index. A repeated type key sets its
            // bit again, and the last value read is kept.
            while (reading != 0) {
                int index = input.w(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new zr2(index);
                        }
                        kind = (Integer) input.x(descriptor, 1, oo2.a, kind);
                        seenMask |= 2;
                        continue;
                    }
                    type = input.u(descriptor, 0);
                    seenMask |= 1;
                    continue;
                }
                reading = 0;
            }
            // The composite input is ended with the same descriptor before construction, and the
            // required-field check then happens inside the constructor.
            input.i(descriptor);
            return new Nip55$Permission(seenMask, type, kind);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, Nip55$Permission permission) {
            SerialDescriptor descriptor = $serializer.descriptor;
            c output = encoder.b(descriptor);
            String type = permission.type;
            Integer kind = permission.kind;
            // type is written unconditionally at index 0.
            output.w(descriptor, 0, type);
            // "kind" is optional and only written when set (or when defaults are encoded)
            if (output.y(descriptor) || kind != null) {
                output.u(descriptor, 1, oo2.a, kind);
            }
            output.x(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return ep7.j;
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
