/*
 * Holds a Nostr profile's metadata and picks the name to show for it. Values come either from the
 * plain constructor or from the kotlinx.serialization $serializer. Its deserialize method records
 * each decoded element as a bit in a mask and passes the mask to the mask-taking constructor,
 * which rejects input lacking any of the first six elements and sets banner and website to null
 * when they are absent. getLabel picks displayName, then name, then Companion.abbreviate of the
 * pubkey, and several aliases on the class and the Companion forward to getLabel, fromPubkey or
 * abbreviate. equals and hashCode cover all eight fields.
 */
package com.melneno.nostr.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class Profile {
    public static final Companion Companion = new Companion();
    /** The same companion under the second name the address card reads it by. */
    public static final Companion Companion_2 = Companion;
    /**
     * pubkey is the only field the serializer treats as non-null; the others may be null, and
     * banner and website may also be left out of encoded input.
     */
    public final String pubkey;
    public final String name;
    public final String displayName;
    public final String picture;
    public final String about;
    public final String nip05;
    public final String banner;
    public final String website;

    /**
     * Used by deserialize: seen has bit 1 << i set for each element index i that was read.
     * Example: input with pubkey through nip05 plus website but no banner gives seen 0x3f | 0x80 =
     * 0xbf, which passes the check and leaves banner null.
     */
    public Profile(int seen, String pubkey, String name, String displayName, String picture, String about, String nip05, String banner, String website) {
        // the first six fields are required
        if (63 != (seen & 0x3f)) {
            // Given seen and the required mask 63, throwMissingFieldException can report which of
            // the six required elements were absent, using the descriptor's names.
            PluginExceptionsKt.throwMissingFieldException(seen, 63, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.pubkey = pubkey;
        this.name = name;
        this.displayName = displayName;
        this.picture = picture;
        this.about = about;
        this.nip05 = nip05;
        // Bits 0x40 and 0x80 stand for banner and website; an absent one is stored as null
        // whatever argument was passed.
        if ((seen & 0x40) == 0) {
            this.banner = null;
        } else {
            this.banner = banner;
        }
        if ((seen & 0x80) == 0) {
            this.website = null;
            return;
        }
        this.website = website;
    }

    // Display name, then name, then the shortened pubkey.
    public final String getLabel() {
        String label = null;
        String displayName = this.displayName;
        if (displayName != null) {
            // A blank displayName is passed over as if missing. Example: displayName "  " with
            // name "alice" gives "alice"; if both are blank, the abbreviated pubkey is returned.
            if (StringsKt.isBlank(displayName)) {
                displayName = null;
            }
            if (displayName != null) {
                return displayName;
            }
        }
        String name = this.name;
        if (name != null && !StringsKt.isBlank(name)) {
            label = name;
        }
        if (label == null) {
            return Companion.abbreviate(pubkey);
        }
        return label;
    }

    /** The name to show for the profile: the same as getLabel. */
    public final String displayName() {
        // Unlike the displayName field, which may be null or blank, this never returns null while
        // pubkey is non-null.
        return getLabel();
    }

    /** getLabel under the names other screens call it by. */
    public final String displayLabel() {
        return getLabel();
    }

    public final String a() {
        // Returns getLabel, like displayName() and displayLabel().
        return getLabel();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Profile)) {
            return false;
        }
        Profile profile = (Profile) o;
        if (!Intrinsics.areEqual(pubkey, profile.pubkey)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, profile.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(displayName, profile.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(picture, profile.picture)) {
            return false;
        }
        if (!Intrinsics.areEqual(about, profile.about)) {
            return false;
        }
        if (!Intrinsics.areEqual(nip05, profile.nip05)) {
            return false;
        }
        if (!Intrinsics.areEqual(banner, profile.banner)) {
            return false;
        }
        if (!Intrinsics.areEqual(website, profile.website)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals with multiplier 31, a null counting as 0;
        // pubkey is hashed directly, as it is the one field the serializer decodes as non-null.
        int result = pubkey.hashCode() * 31;
        int zero = 0;
        String name = this.name;
        int h2 = (result + (name == null ? 0 : name.hashCode())) * 31;
        String displayName = this.displayName;
        int h3 = (h2 + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String picture = this.picture;
        int h4 = (h3 + (picture == null ? 0 : picture.hashCode())) * 31;
        String about = this.about;
        int h5 = (h4 + (about == null ? 0 : about.hashCode())) * 31;
        String nip05 = this.nip05;
        int h6 = (h5 + (nip05 == null ? 0 : nip05.hashCode())) * 31;
        String banner = this.banner;
        int h7 = (h6 + (banner == null ? 0 : banner.hashCode())) * 31;
        String website = this.website;
        return h7 + (website != null ? website.hashCode() : zero);
    }

    @Override
    public final String toString() {
        // Prints every field, with null ones appearing as "null".
        StringBuilder builder = new StringBuilder("Profile(pubkey=").append(pubkey).append(", name=").append(name).append(", displayName=");
        builder.append(displayName).append(", picture=").append(picture).append(", about=");
        builder.append(about).append(", nip05=").append(nip05).append(", banner=");
        return builder.append(banner).append(", website=").append(website).append(")").toString();
    }

    /**
     * Stores every argument as given, without the presence checks of the mask constructor.
     */
    public Profile(String pubkey, String name, String displayName, String picture, String about, String nip05, String banner, String website) {
        this.pubkey = pubkey;
        this.name = name;
        this.displayName = displayName;
        this.picture = picture;
        this.about = about;
        this.nip05 = nip05;
        this.banner = banner;
        this.website = website;
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The order of elements fixes indices 0 to 7, which deserialize, serialize and the
            // seen bits all rely on; the second argument marks only banner and website as
            // optional, matching the 0x3f check in the constructor.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.melneno.nostr.model.Profile", INSTANCE, 8);
            builder.addElement("pubkey", false);
            builder.addElement("name", false);
            builder.addElement("displayName", false);
            builder.addElement("picture", false);
            builder.addElement("about", false);
            builder.addElement("nip05", false);
            builder.addElement("banner", true);
            builder.addElement("website", true);
            descriptor = builder;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer string = StringSerializer.INSTANCE;
            // Index 0 uses a plain string serializer, so pubkey can't be null; indices 1 to 7 are
            // nullable.
            return new KSerializer[]{string, BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string)};
        }

        @Override
        public final Profile deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seen = 0;
            String pubkey = null;
            String name = null;
            String displayName = null;
            String picture = null;
            String about = null;
            String nip05 = null;
            String banner = null;
            String website = null;
            int reading = 1;
            // Reads elements in whatever order the decoder yields them until it returns -1; each
            // case stores its value and sets bit 1 << index in seen, and an index outside 0 to 7
            // raises UnknownFieldException.
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = 0;
                        continue;
                    case 0:
                        pubkey = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        continue;
                    case 1:
                        name = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, name);
                        seen |= 2;
                        continue;
                    case 2:
                        displayName = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, displayName);
                        seen |= 4;
                        continue;
                    case 3:
                        picture = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, picture);
                        seen |= 8;
                        continue;
                    case 4:
                        about = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, about);
                        seen |= 0x10;
                        continue;
                    case 5:
                        nip05 = (String) input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, nip05);
                        seen |= 0x20;
                        continue;
                    case 6:
                        banner = (String) input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, banner);
                        seen |= 0x40;
                        continue;
                    case 7:
                        website = (String) input.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, website);
                        seen |= 0x80;
                        continue;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // The mask constructor is used rather than the plain one, so the required-field check
            // and the null defaults for banner and website apply.
            return new Profile(seen, pubkey, name, displayName, picture, about, nip05, banner, website);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, Profile profile) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            String pubkey = profile.pubkey;
            String website = profile.website;
            String banner = profile.banner;
            // pubkey is written as a plain string and name through nip05 are written even when
            // null, so the output always carries the six elements the mask constructor requires on
            // the way back in.
            output.encodeStringElement(descriptor, 0, pubkey);
            StringSerializer string = StringSerializer.INSTANCE;
            output.encodeNullableSerializableElement(descriptor, 1, string, profile.name);
            output.encodeNullableSerializableElement(descriptor, 2, string, profile.displayName);
            output.encodeNullableSerializableElement(descriptor, 3, string, profile.picture);
            output.encodeNullableSerializableElement(descriptor, 4, string, profile.about);
            output.encodeNullableSerializableElement(descriptor, 5, string, profile.nip05);
            // optional fields are written only when set or when defaults are encoded
            if (output.shouldEncodeElementDefault(descriptor, 6) || banner != null) {
                output.encodeNullableSerializableElement(descriptor, 6, string, banner);
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || website != null) {
                output.encodeNullableSerializableElement(descriptor, 7, string, website);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Untyped entry point from the serializer interface; it casts to Profile and forwards
            // to the typed overload.
            serialize(encoder, (Profile) o);
        }
    }

    /** A profile of only [pubkey], for a person whose profile could not be fetched. */
    public static Profile placeholder(String pubkey) {
        return Companion.fromPubkey(pubkey);
    }

    /** Companion.fromPubkey, as Kotlin callers name it on the class (Profile.fromPubkey). */
    public static Profile fromPubkey(String pubkey) {
        return Companion.fromPubkey(pubkey);
    }

    /** Companion.abbreviate, as Kotlin callers name it on the class (the background checks). */
    public static String shortenKey(String pubkey) {
        return Companion.abbreviate(pubkey);
    }

    public static final class Companion {
        public static Profile fromPubkey(String pubkey) {
            // Every field but pubkey is null, so getLabel on the result returns the abbreviated
            // key.
            return new Profile(pubkey, null, null, null, null, null, null, null);
        }

        /** The profile of a key nothing is known about yet: the same as fromPubkey. */
        public static Profile empty(String pubkey) {
            return fromPubkey(pubkey);
        }

        // Keys of 16 or more characters become their first 8 and last 4 characters.
        public static String abbreviate(String pubkey) {
            // Example: a 64-character hex key becomes its first 8 characters, an ellipsis and its
            // last 4, 13 characters in all; a 15-character key is returned unchanged.
            return pubkey.length() >= 16 ? StringsKt.take(pubkey, 8) + "\u2026" + StringsKt.takeLast(pubkey, 4) : pubkey;
        }

        /** The abbreviated key a header shows when the key can't be given as an npub (abbreviate). */
        public static String shortKey(String pubkey) {
            return abbreviate(pubkey);
        }

        /** abbreviate, as the list screen's header names it. */
        public static String shortenKey(String pubkey) {
            return abbreviate(pubkey);
        }

        public final KSerializer serializer() {
            // Returns the shared $serializer instance for kotlinx.serialization callers.
            return $serializer.INSTANCE;
        }

        /**
         * The name shown for a pubkey whose profile names nothing: the abbreviated key, as
         * getLabel gives it (RichNoteText's @mentions).
         */
        public final String fallbackName(String pubkey) {
            return abbreviate(pubkey);
        }
    }
}
