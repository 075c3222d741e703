/*
 * Pairs a note with its author's profile and a reposted author's profile, serialized through the
 * Note and Profile serializers. All three elements are required. The decoding constructor checks
 * that the read mask covers 7 (bits 1, 2 and 4) and otherwise reports the missing fields, while
 * the direct constructor rejects nulls. equals, hashCode and toString use all three fields.
 */
package com.melneno.app.data;

import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Profile;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class FeedSnapshot$Item {
    public static final Companion Companion = new Companion();

    public final Note note;
    public final Profile author;
    public final Profile repostedAuthor;

    /**
     * seen comes from deserialize. For example, a record without repostedAuthor gives seen 3, and
     * 3 & 7 = 3, which differs from 7, so throwMissingFieldException runs with the descriptor.
     */
    public FeedSnapshot$Item(int seen, Note note, Profile author, Profile repostedAuthor) {
        int combined = seen & 7;
        int expected = 7;
        if (combined != expected) {
            PluginExceptionsKt.throwMissingFieldException(seen, expected, FeedSnapshot$Item.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.note = note;
        this.author = author;
        this.repostedAuthor = repostedAuthor;
    }

    /**
     * getClass on each argument throws NullPointerException on null, so an item built in code
     * never holds a null note or profile.
     */
    public FeedSnapshot$Item(Note note, Profile author, Profile repostedAuthor) {
        note.getClass();
        author.getClass();
        repostedAuthor.getClass();
        this.note = note;
        this.author = author;
        this.repostedAuthor = repostedAuthor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof FeedSnapshot$Item)) return false;
            if (!Intrinsics.areEqual(this.note, ((FeedSnapshot$Item) other).note)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.author, ((FeedSnapshot$Item) other).author)) {
                return false;
            }
            return Intrinsics.areEqual(this.repostedAuthor, ((FeedSnapshot$Item) other).repostedAuthor);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over note, author and repostedAuthor in that order. Swapping the
        // two profiles usually changes the hash, just as equals compares them separately.
        int h = this.note.hashCode() * 31;
        int h2 = (this.author.hashCode() + h) * 31;
        return this.repostedAuthor.hashCode() + h2;
    }

    @Override
    public final String toString() {
        return "Item(note=" + this.note + ", author=" + this.author + ", repostedAuthor=" + this.repostedAuthor + ")";
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final FeedSnapshot$Item.$serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            INSTANCE = new $serializer();
            // The serial name separates the nesting with a dot, not the $ in the class name. All
            // three elements are marked non-optional.
            PluginGeneratedSerialDescriptor m = new PluginGeneratedSerialDescriptor("com.melneno.app.data.FeedSnapshot.Item", INSTANCE, 3);
            m.addElement("note", false);
            m.addElement("author", false);
            m.addElement("repostedAuthor", false);
            descriptor = (SerialDescriptor) m;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] ks = new KSerializer[3];
            Profile.$serializer profSer = Profile.$serializer.INSTANCE;
            ks[0] = Note.Companion.serializer();
            // Indexes 1 and 2 share the same Profile serializer instance.
            ks[2] = ks[1] = profSer;
            return ks;
        }

        @Override
        public final FeedSnapshot$Item deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);

            Note note = null;
            Profile author = null;
            Profile repostedAuthor = null;
            int flags = 0;
            boolean loop = true;
            // Reads until the decoder returns -1; each element is decoded with its current value
            // as the previous one and sets its bit. Unknown indexes throw UnknownFieldException.
            while (loop) {
                int idx = input.decodeElementIndex(serialDescriptor);
                switch (idx) {
                    case -1:
                        loop = false;
                        break;
                    case 0:
                        note = (Note) input.decodeSerializableElement(serialDescriptor, 0, Note.Companion.serializer(), note);
                        flags = flags | 1;
                        break;
                    case 1:
                        author = (Profile) input.decodeSerializableElement(serialDescriptor, 1, Profile.$serializer.INSTANCE, author);
                        flags = flags | 2;
                        break;
                    case 2:
                        repostedAuthor = (Profile) input.decodeSerializableElement(serialDescriptor, 2, Profile.$serializer.INSTANCE, repostedAuthor);
                        flags = flags | 4;
                        break;
                    default:
                        throw new UnknownFieldException(idx);
                }
            }
            // The structure is closed before the constructor's mask check runs.
            input.endStructure(serialDescriptor);
            return new FeedSnapshot$Item(flags, note, author, repostedAuthor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, FeedSnapshot$Item obj) {
            SerialDescriptor serialDescriptor = this.getDescriptor();
            Encoder enc = encoder;

            enc.getClass();
            obj.getClass();
            CompositeEncoder output = enc.beginStructure(serialDescriptor);

            Object noteEntry = obj.note;
            KSerializer noteSer = Note.Companion.serializer();
            // All three elements are always written, with no default check, because none is
            // optional.
            output.encodeSerializableElement(serialDescriptor, 0, noteSer, (Note) noteEntry);

            Object authorEntry = obj.author;
            Profile.$serializer profSer = Profile.$serializer.INSTANCE;
            output.encodeSerializableElement(serialDescriptor, 1, profSer, authorEntry);

            // The reposted author reuses the same Profile serializer held in profSer.
            Object reposterEntry = obj.repostedAuthor;
            output.encodeSerializableElement(serialDescriptor, 2, profSer, reposterEntry);

            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (FeedSnapshot$Item) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return FeedSnapshot$Item.$serializer.INSTANCE;
        }
    }
}
