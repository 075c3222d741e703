/*
 * Holds a draft's text, sensitive flag, attachment list and last update time, with value equality
 * and a kotlinx.serialization serializer. Serializing always writes text and updatedAt, and writes
 * sensitive and attachments only when they differ from false and the empty default list, or when
 * the format asks for defaults. Decoding records which of the four elements arrived as bits 1, 2,
 * 4 and 8. It passes that mask to the bit-checking constructor, which fails when text or updatedAt
 * is absent and fills in defaults for the other two.
 */
package com.melneno.app.data;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BooleanFieldSerializer;
import unnamed.ComposeUtils;
import unnamed.DefaultLists;
import unnamed.GeneratedDescriptor;
import unnamed.HashCombiner;
import unnamed.InternalApi;
import unnamed.Lazies;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.LongFieldSerializer;
import unnamed.MissingFields;
import unnamed.NamedTag;
import unnamed.PluginSerializer;
import unnamed.SerializerArrays;
import unnamed.SerializerSupplier;
import unnamed.StringFieldSerializer;
import unnamed.StructureDecoder;

public final class Draft {
    public static final Companion Companion = new Companion();

    public final String text;
    public final boolean sensitive;
    public final List attachments;
    public final long updatedAt;

    /**
     * Slots line up with descriptor element indexes. Only the attachments slot at index 2 holds a
     * serializer; it is built on its first getValue and reused by childSerializers, serialize and
     * deserialize.
     */
    public static final LazyHolder[] lazySerializers = new LazyHolder[] { null, null, Lazies.create(LazyMode.PUBLICATION, new SerializerSupplier((byte) 25)), null };

    /**
     * Called by deserialize with seen as the mask of elements read. Mask 9 is bit 1 (text) plus
     * bit 8 (updatedAt), the two non-optional elements. For example, seen 13 passes because 13 & 9
     * = 9, while seen 7 gives 1 and fails.
     */
    public Draft(int seen, String text, boolean sensitive, List attachments, long updatedAt) {
        int combinedMask = seen & 9;
        int expected = 9;
        if (combinedMask != expected) {
            MissingFields.fail(seen, expected, Draft.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.text = text;
        // When bit 2 is absent, sensitive is reset to false whatever the argument held.
        if ((seen & 2) == 0) {
            sensitive = false;
        }
        this.sensitive = sensitive;

        // Absent attachments become DefaultLists.EMPTY, the same value serialize compares against
        // when deciding to skip the list. A list skipped on write therefore decodes back to an
        // equal value.
        if ((seen & 4) != 0) {
            this.attachments = attachments;
        } else {
            attachments = DefaultLists.EMPTY;
            this.attachments = attachments;
        }
        this.updatedAt = updatedAt;
    }

    /**
     * Used when building a draft in code. getClass throws on a null text; attachments is not
     * checked.
     */
    public Draft(String text, boolean sensitive, ArrayList attachments, long updatedAt) {
        text.getClass();
        this.text = text;
        this.sensitive = sensitive;
        this.attachments = attachments;
        this.updatedAt = updatedAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Draft)) return false;
            if (!ComposeUtils.areEqual(this.text, ((Draft) other).text)) {
                return false;
            }
            if (this.sensitive != ((Draft) other).sensitive) {
                return false;
            }
            if (!ComposeUtils.areEqual(this.attachments, ((Draft) other).attachments)) {
                return false;
            }
            return this.updatedAt == ((Draft) other).updatedAt;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int textH = this.text.hashCode();
        // Folds text, sensitive and attachments with multiplier 31 through HashCombiner, then adds
        // updatedAt's Long hash. Equal drafts under equals use the same four fields, so they get
        // equal hashes.
        int v = HashCombiner.mixObject(HashCombiner.mixBoolean(textH * 31, 31, this.sensitive), 31, this.attachments);
        return Long.hashCode(this.updatedAt) + v;
    }

    @Override
    public final String toString() {
        String textVal = this.text;
        boolean sens = this.sensitive;
        List att = this.attachments;
        long upd = this.updatedAt;
        return "Draft(text=" + textVal + ", sensitive=" + sens + ", attachments=" + att + ", updatedAt=" + upd + ")";
    }

    @InternalApi
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            INSTANCE = new $serializer();
            // The order of addElement calls fixes indexes 0 to 3, which serialize, deserialize and
            // the bit masks rely on. The flag marks sensitive and attachments as optional,
            // matching the defaults in the bit-checking constructor.
            GeneratedDescriptor m = new GeneratedDescriptor("com.melneno.app.data.Draft", (PluginSerializer) INSTANCE, 4);
            m.addElement("text", false);
            m.addElement("sensitive", true);
            m.addElement("attachments", true);
            m.addElement("updatedAt", false);
            descriptor = (SerialDescriptor) m;
        }

        @Override
        public final KSerializer[] childSerializers() {
            LazyHolder[] lazySerializers = Draft.lazySerializers;
            KSerializer serializer = (KSerializer) lazySerializers[2].getValue();
            return new KSerializer[] {
                StringFieldSerializer.INSTANCE,
                BooleanFieldSerializer.INSTANCE,
                serializer,
                LongFieldSerializer.INSTANCE
            };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, Draft obj) {
            SerialDescriptor serialDescriptor = this.getDescriptor();
            Encoder enc = encoder;

            enc.getClass();
            obj.getClass();
            kotlinx.serialization.json.internal.c output = enc.b(serialDescriptor);
            LazyHolder[] arr = Draft.lazySerializers;

            String text = obj.text;
            List attachments = obj.attachments;
            boolean sensitive = obj.sensitive;

            output.w(serialDescriptor, 0, text);
            // default values are written only when the format asks for them
            if (output.y(serialDescriptor) || sensitive) {
                output.q(serialDescriptor, 1);
                output.g(obj.sensitive);
            }

            // A list equal to DefaultLists.EMPTY under areEqual is left out unless defaults are
            // forced; any other list is written with the lazily built serializer.
            if (output.y(serialDescriptor) || !ComposeUtils.areEqual(attachments, DefaultLists.EMPTY)) {
                output.v(serialDescriptor, 2, (KSerializer) arr[2].getValue(), attachments);
            }

            output.t(serialDescriptor, 3, obj.updatedAt);
            output.x(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (Draft) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public final Draft deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = this.getDescriptor();
            StructureDecoder input = (StructureDecoder) decoder.b(serialDescriptor);
            LazyHolder[] lazySerializers = Draft.lazySerializers;

            String text = null;
            boolean sensitive = false;
            List attachments = null;
            int flags = 0;
            long updatedAt = 0L;
            boolean loop = true;
            // Elements are read in whatever order the decoder reports them until it returns -1,
            // and each case sets its bit. An index outside 0 to 3 throws NamedTag.
            while (loop) {
                int idx = input.nextIndex(serialDescriptor);
                switch (idx) {
                    case -1:
                        loop = false;
                        break;
                    case 0:
                        text = (String) input.readString(serialDescriptor, 0);
                        flags = flags | 1;
                        break;
                    case 1:
                        sensitive = (boolean) input.readBoolean(serialDescriptor, 1);
                        flags = flags | 2;
                        break;
                    case 2:
                        KSerializer serializer = (KSerializer) lazySerializers[2].getValue();
                        // The list read so far is passed in as the previous value, for the case
                        // where index 2 appears more than once.
                        attachments = (List) input.readSerializable(serialDescriptor, 2, (KSerializer) serializer, (List) attachments);
                        flags = flags | 4;
                        break;
                    case 3:
                        updatedAt = input.readLong(serialDescriptor, 3);
                        flags = flags | 8;
                        break;
                    default:
                        throw new NamedTag(idx);
                }
            }
            input.end(serialDescriptor);
            // text may still be null here when index 0 never arrived; the constructor's mask check
            // rejects that case before the value is kept.
            return new Draft(flags, (String) (text), sensitive, attachments, updatedAt);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return Draft.$serializer.INSTANCE;
        }
    }
}
