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

import com.melneno.app.media.UploadedMedia;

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

@kotlinx.serialization.Serializable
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
    public static final Lazy[] lazySerializers = new Lazy[] { null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(UploadedMedia.$serializer.INSTANCE)), null };

    /**
     * Called by deserialize with seen as the mask of elements read. Mask 9 is bit 1 (text) plus
     * bit 8 (updatedAt), the two non-optional elements. For example, seen 13 passes because 13 & 9
     * = 9, while seen 7 gives 1 and fails.
     */
    public Draft(int seen, String text, boolean sensitive, List attachments, long updatedAt) {
        int combinedMask = seen & 9;
        int expected = 9;
        if (combinedMask != expected) {
            PluginExceptionsKt.throwMissingFieldException(seen, expected, Draft.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.text = text;
        // When bit 2 is absent, sensitive is reset to false whatever the argument held.
        if ((seen & 2) == 0) {
            sensitive = false;
        }
        this.sensitive = sensitive;

        // Absent attachments become the empty list, the same value serialize compares against
        // when deciding to skip the list. A list skipped on write therefore decodes back to an
        // equal value.
        if ((seen & 4) != 0) {
            this.attachments = attachments;
        } else {
            attachments = CollectionsKt.emptyList();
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
            if (!Intrinsics.areEqual(this.text, ((Draft) other).text)) {
                return false;
            }
            if (this.sensitive != ((Draft) other).sensitive) {
                return false;
            }
            if (!Intrinsics.areEqual(this.attachments, ((Draft) other).attachments)) {
                return false;
            }
            return this.updatedAt == ((Draft) other).updatedAt;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int textH = this.text.hashCode();
        // Folds text, sensitive and attachments with multiplier 31, then adds updatedAt's Long
        // hash. Equal drafts under equals use the same four fields, so they get equal hashes.
        int v = ((textH * 31 + Boolean.hashCode(this.sensitive)) * 31 + this.attachments.hashCode()) * 31;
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

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            INSTANCE = new $serializer();
            // The order of addElement calls fixes indexes 0 to 3, which serialize, deserialize and
            // the bit masks rely on. The flag marks sensitive and attachments as optional,
            // matching the defaults in the bit-checking constructor.
            PluginGeneratedSerialDescriptor m = new PluginGeneratedSerialDescriptor("com.melneno.app.data.Draft", INSTANCE, 4);
            m.addElement("text", false);
            m.addElement("sensitive", true);
            m.addElement("attachments", true);
            m.addElement("updatedAt", false);
            descriptor = (SerialDescriptor) m;
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = Draft.lazySerializers;
            KSerializer serializer = (KSerializer) lazySerializers[2].getValue();
            return new KSerializer[] {
                StringSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                serializer,
                LongSerializer.INSTANCE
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
            CompositeEncoder output = enc.beginStructure(serialDescriptor);
            Lazy[] arr = Draft.lazySerializers;

            String text = obj.text;
            List attachments = obj.attachments;
            boolean sensitive = obj.sensitive;

            output.encodeStringElement(serialDescriptor, 0, text);
            // default values are written only when the format asks for them
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || sensitive) {
                output.encodeBooleanElement(serialDescriptor, 1, obj.sensitive);
            }

            // A list equal to the empty list under areEqual is left out unless defaults are
            // forced; any other list is written with the lazily built serializer.
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(attachments, CollectionsKt.emptyList())) {
                output.encodeSerializableElement(serialDescriptor, 2, (KSerializer) arr[2].getValue(), attachments);
            }

            output.encodeLongElement(serialDescriptor, 3, obj.updatedAt);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (Draft) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final Draft deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = Draft.lazySerializers;

            String text = null;
            boolean sensitive = false;
            List attachments = null;
            int flags = 0;
            long updatedAt = 0L;
            boolean loop = true;
            // Elements are read in whatever order the decoder reports them until it returns -1,
            // and each case sets its bit. An index outside 0 to 3 throws UnknownFieldException.
            while (loop) {
                int idx = input.decodeElementIndex(serialDescriptor);
                switch (idx) {
                    case -1:
                        loop = false;
                        break;
                    case 0:
                        text = (String) input.decodeStringElement(serialDescriptor, 0);
                        flags = flags | 1;
                        break;
                    case 1:
                        sensitive = (boolean) input.decodeBooleanElement(serialDescriptor, 1);
                        flags = flags | 2;
                        break;
                    case 2:
                        KSerializer serializer = (KSerializer) lazySerializers[2].getValue();
                        // The list read so far is passed in as the previous value, for the case
                        // where index 2 appears more than once.
                        attachments = (List) input.decodeSerializableElement(serialDescriptor, 2, (KSerializer) serializer, (List) attachments);
                        flags = flags | 4;
                        break;
                    case 3:
                        updatedAt = input.decodeLongElement(serialDescriptor, 3);
                        flags = flags | 8;
                        break;
                    default:
                        throw new UnknownFieldException(idx);
                }
            }
            input.endStructure(serialDescriptor);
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
