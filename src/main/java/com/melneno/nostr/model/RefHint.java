/*
 * Holds the optional relay and author strings a Note receives from ThreadRefs as its root and
 * reply hints. Both fields are nullable and optional in the serial form. deserialize records which
 * of the two were present in a two-bit mask, and the mask constructor sets any absent one to null,
 * while serialize leaves out null fields unless defaults are forced. equals and hashCode cover
 * both fields.
 */
package com.melneno.nostr.model;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Optional relay and author hints.
 */
public final class RefHint {
    public static final Companion Companion = new Companion();
    public final String relay;
    public final String author;

    /**
     * Bit 1 marks relay and bit 2 marks author as read; for example, input {"author":"x"} gives
     * seen 2, so relay is null and author is "x".
     */
    public RefHint(int seen, String relay, String author) {
        if ((seen & 1) == 0) {
            this.relay = null;
        } else {
            this.relay = relay;
        }
        if ((seen & 2) == 0) {
            this.author = null;
            return;
        }
        this.author = author;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RefHint)) {
            return false;
        }
        RefHint hint = (RefHint) o;
        // Null-aware comparison: two hints holding only a relay are equal when the relays match.
        if (!Intrinsics.areEqual(relay, hint.relay)) {
            return false;
        }
        if (!Intrinsics.areEqual(author, hint.author)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String relay = this.relay;
        // Null fields hash as 0, so an all-null hint hashes to 0.
        int result = (relay == null ? 0 : relay.hashCode()) * 31;
        String author = this.author;
        return result + (author != null ? author.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "RefHint(relay=" + relay + ", author=" + author + ")";
    }

    /**
     * Stores both values as given; either may be null.
     */
    public RefHint(String relay, String author) {
        this.relay = relay;
        this.author = author;
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.melneno.nostr.model.RefHint", INSTANCE, 2);
            // Both elements are optional, so an empty object decodes without a missing-field
            // error.
            builder.addElement("relay", true);
            builder.addElement("author", true);
            descriptor = builder;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer string = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string)};
        }

        @Override
        public final RefHint deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String relay = null;
            int reading = 1;
            int seen = 0;
            String author = null;
            // Loops until decodeElementIndex returns -1; index 0 is relay, index 1 is author, and
            // any other index throws UnknownFieldException.
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        author = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, author);
                        seen |= 2;
                        continue;
                    }
                    relay = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, relay);
                    seen |= 1;
                    continue;
                }
                reading = 0;
            }
            input.endStructure(descriptor);
            // Passing seen lets the constructor set to null any element the input left out.
            return new RefHint(seen, relay, author);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, RefHint hint) {
            String author = hint.author;
            String relay = hint.relay;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // A null field is skipped unless shouldEncodeElementDefault holds. An all-null hint can
            // therefore be written as an empty object, which decodes back to an equal hint.
            if (output.shouldEncodeElementDefault(descriptor, 0) || relay != null) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, relay);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || author != null) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, author);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Untyped entry point from the serializer interface; it casts to RefHint and forwards
            // to the typed overload.
            serialize(encoder, (RefHint) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared $serializer instance for kotlinx.serialization callers.
            return $serializer.INSTANCE;
        }
    }
}
