/*
 * Records the result of one upload: server, blob url, type, hash, size, dimensions, blurhash, a
 * fresh flag, and optional poster and duration data. It converts to and from kotlinx.serialization
 * formats through the nested $serializer, which Companion.serializer() returns. The first nine
 * properties are required when decoding, while the last four are optional and default to null or
 * false, a split the mask constructor enforces. toAttachment maps an instance to a MediaMeta and
 * turns the millisecond duration into seconds. Each constructor sets id to sha256, and nothing in
 * this class changes it afterwards.
 */
package com.melneno.app.media;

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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import unnamed.MediaMeta;

/**
 * Everything one Blossom upload yields — the original, plus the poster for
 * a video.
 */
public final class UploadedMedia {

    public static final Companion Companion = new Companion();
    public final String server;
    public final String url;
    public final String type;
    public final String sha256;
    public final long size;
    public final int width;
    public final int height;
    public final String blurhash;
    public final boolean fresh;
    public final String posterUrl;
    public final String posterSha256;
    public final boolean posterFresh;
    /**
     * Null when no duration is known; toAttachment then passes null seconds on.
     */
    public final Long durationMs;
    /** The blob's id on its server: its SHA-256 (Blossom addresses blobs by hash). */
    public String id;

    // seen flags the properties that were read; the first nine are required
    public UploadedMedia(int seen, String server, String url, String type, String sha256, long size, int width, int height, String blurhash, boolean fresh, String posterUrl, String posterSha256, boolean posterFresh, Long durationMs) {
        // 0x1ff (511) covers the nine low bits, server through fresh. If any of them is unset,
        // throwMissingFieldException names the absent elements from the descriptor. For example,
        // seen 447 lacks height's bit 64 and fails here.
        if (511 != (seen & 0x1ff)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 511, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.server = server;
        this.url = url;
        this.type = type;
        this.sha256 = sha256;
        this.size = size;
        this.width = width;
        this.height = height;
        this.blurhash = blurhash;
        this.fresh = fresh;
        // Bits 0x200, 0x400, 0x800 and 0x1000 stand for posterUrl, posterSha256, posterFresh and
        // durationMs. Any that were not read fall back to null, null, false and null, the same
        // values the nine-argument constructor supplies.
        if ((seen & 0x200) == 0) {
            this.posterUrl = null;
        } else {
            this.posterUrl = posterUrl;
        }
        if ((seen & 0x400) == 0) {
            this.posterSha256 = null;
        } else {
            this.posterSha256 = posterSha256;
        }
        this.posterFresh = (seen & 0x800) == 0 ? false : posterFresh;
        if ((seen & 0x1000) == 0) {
            this.durationMs = null;
        } else {
            this.durationMs = durationMs;
        }
        // id is copied from sha256 only after every property is assigned, as the thirteen-argument
        // constructor also does.
        this.id = this.sha256;
    }

    public UploadedMedia(String server, String url, String type, String sha256, long size, int width, int height, String blurhash, boolean fresh, String posterUrl, String posterSha256, boolean posterFresh, Long durationMs) {
        this.server = server;
        this.url = url;
        this.type = type;
        this.sha256 = sha256;
        this.size = size;
        this.width = width;
        this.height = height;
        this.blurhash = blurhash;
        this.fresh = fresh;
        this.posterUrl = posterUrl;
        this.posterSha256 = posterSha256;
        this.posterFresh = posterFresh;
        this.durationMs = durationMs;
        this.id = this.sha256;
    }

    /**
     * For uploads without poster or duration data. It delegates with null, null, false and null,
     * which are exactly the defaults the serializer omits when the format does not ask for them.
     */
    public UploadedMedia(String server, String url, String type, String sha256, long size, int width, int height, String blurhash, boolean fresh) {
        this(server, url, type, sha256, size, width, height, blurhash, fresh, null, null, false, null);
    }

    /**
     * Divides durationMs by 1000.0, so 1500 ms becomes 1.5 seconds, and a null durationMs stays
     * null. server, fresh, posterSha256 and posterFresh are not passed to MediaMeta.
     */
    public final MediaMeta toAttachment() {
        String url = this.url;
        Double durationSeconds = null;
        if (this.durationMs != null) {
            durationSeconds = Double.valueOf(((double) this.durationMs.longValue()) / 1000.0d);
        }
        return new MediaMeta(url, this.type, this.sha256, this.size, this.width, this.height, this.blurhash, this.posterUrl, durationSeconds);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadedMedia)) {
            return false;
        }
        UploadedMedia that = (UploadedMedia) other;
        return Intrinsics.areEqual(this.server, that.server) && Intrinsics.areEqual(this.url, that.url) && Intrinsics.areEqual(this.type, that.type) && Intrinsics.areEqual(this.sha256, that.sha256) && this.size == that.size && this.width == that.width && this.height == that.height && Intrinsics.areEqual(this.blurhash, that.blurhash) && this.fresh == that.fresh && Intrinsics.areEqual(this.posterUrl, that.posterUrl) && Intrinsics.areEqual(this.posterSha256, that.posterSha256) && this.posterFresh == that.posterFresh && Intrinsics.areEqual(this.durationMs, that.durationMs);
    }

    public int hashCode() {
        // Combines properties with multiplier 31 in the same order equals compares them. server,
        // url, type and sha256 are dereferenced directly, so they must be non-null here. blurhash,
        // posterUrl, posterSha256 and durationMs add 0 when null.
        int base = ((((this.server.hashCode() * 31 + this.url.hashCode()) * 31 + this.type.hashCode()) * 31 + this.sha256.hashCode()) * 31 + Long.hashCode(this.size)) * 31;
        int withWidth = (base + this.width) * 31;
        int withHeight = (withWidth + this.height) * 31;
        String blurhash = this.blurhash;
        int withFresh = ((withHeight + (blurhash == null ? 0 : blurhash.hashCode())) * 31 + Boolean.hashCode(this.fresh)) * 31;
        String posterUrl = this.posterUrl;
        int withPosterUrl = (withFresh + (posterUrl == null ? 0 : posterUrl.hashCode())) * 31;
        String posterSha256 = this.posterSha256;
        int withPosterFresh = ((withPosterUrl + (posterSha256 == null ? 0 : posterSha256.hashCode())) * 31 + Boolean.hashCode(this.posterFresh)) * 31;
        Long durationMs = this.durationMs;
        return withPosterFresh + (durationMs != null ? durationMs.hashCode() : 0);
    }

    public String toString() {
        String server = this.server;
        String url = this.url;
        String type = this.type;
        String sha256 = this.sha256;
        long size = this.size;
        int width = this.width;
        int height = this.height;
        String blurhash = this.blurhash;
        boolean fresh = this.fresh;
        String posterUrl = this.posterUrl;
        String posterSha256 = this.posterSha256;
        boolean posterFresh = this.posterFresh;
        Long durationMs = this.durationMs;
        return "UploadedMedia(server=" + server + ", url=" + url + ", type=" + type + ", sha256=" + sha256 + ", size=" + size + ", width=" + width + ", height=" + height + ", blurhash=" + blurhash + ", fresh=" + fresh + ", posterUrl=" + posterUrl + ", posterSha256=" + posterSha256 + ", posterFresh=" + posterFresh + ", durationMs=" + durationMs + ')';
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            INSTANCE = new $serializer();
            // Thirteen elements: the first nine are flagged required (false) and the last four
            // optional (true), matching the 0x1ff check in the mask constructor. Their index order
            // is the one childSerializers, deserialize and serialize use.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.melneno.app.media.UploadedMedia", INSTANCE, 13);
            pluginGeneratedSerialDescriptor.addElement("server", false);
            pluginGeneratedSerialDescriptor.addElement("url", false);
            pluginGeneratedSerialDescriptor.addElement("type", false);
            pluginGeneratedSerialDescriptor.addElement("sha256", false);
            pluginGeneratedSerialDescriptor.addElement("size", false);
            pluginGeneratedSerialDescriptor.addElement("width", false);
            pluginGeneratedSerialDescriptor.addElement("height", false);
            pluginGeneratedSerialDescriptor.addElement("blurhash", false);
            pluginGeneratedSerialDescriptor.addElement("fresh", false);
            pluginGeneratedSerialDescriptor.addElement("posterUrl", true);
            pluginGeneratedSerialDescriptor.addElement("posterSha256", true);
            pluginGeneratedSerialDescriptor.addElement("posterFresh", true);
            pluginGeneratedSerialDescriptor.addElement("durationMs", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        public KSerializer<?>[] childSerializers() {
            StringSerializer strings = StringSerializer.INSTANCE;
            LongSerializer longs = LongSerializer.INSTANCE;
            // blurhash, posterUrl, posterSha256 and durationMs get nullable wrappers so an
            // explicit null can be read and written. The other elements are non-null strings or
            // primitives.
            KSerializer blurhashSerializer = BuiltinSerializersKt.getNullable(strings);
            KSerializer posterUrlSerializer = BuiltinSerializersKt.getNullable(strings);
            KSerializer posterSha256Serializer = BuiltinSerializersKt.getNullable(strings);
            return new KSerializer[]{strings, strings, strings, strings, longs, IntSerializer.INSTANCE, IntSerializer.INSTANCE, blurhashSerializer, BooleanSerializer.INSTANCE, posterUrlSerializer, posterSha256Serializer, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(longs)};
        }

        public final UploadedMedia deserialize(Decoder decoder) {
            Decoder decoder2 = decoder;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder2.beginStructure(serialDescriptor);
            String server = null;
            String url = null;
            String type = null;
            String sha256 = null;
            long size = 0;
            int width = 0;
            int height = 0;
            int seen = 0;
            String blurhash = null;
            boolean fresh = false;
            String posterUrl = null;
            String posterSha256 = null;
            boolean posterFresh = false;
            Long durationMs = null;
            boolean reading = true;
            // Each pass reads one element index; -1 clears reading, and the next pass takes the
            // else branch to finish. Cases ending in break instead of continue still reach the end
            // of the loop body, so they loop the same way. lastPosterFresh is refreshed from
            // posterFresh at the top of every pass, so on the final pass it holds the last decoded
            // value.
            while (true) {
                boolean lastPosterFresh = posterFresh;
                if (reading) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            server = input.decodeStringElement(serialDescriptor, 0);
                            seen |= 1;
                            continue;
                        case 1:
                            url = input.decodeStringElement(serialDescriptor, 1);
                            seen |= 2;
                            continue;
                        case 2:
                            type = input.decodeStringElement(serialDescriptor, 2);
                            seen |= 4;
                            continue;
                        case 3:
                            sha256 = input.decodeStringElement(serialDescriptor, 3);
                            seen |= 8;
                            continue;
                        case 4:
                            size = input.decodeLongElement(serialDescriptor, 4);
                            seen |= 16;
                            continue;
                        case 5:
                            width = input.decodeIntElement(serialDescriptor, 5);
                            seen |= 32;
                            continue;
                        case 6:
                            height = input.decodeIntElement(serialDescriptor, 6);
                            seen |= 64;
                            continue;
                        case 7:
                            // An explicit null here still sets bit 128, which satisfies the
                            // required-field check while leaving blurhash null.
                            blurhash = (String) input.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, blurhash);
                            seen |= 128;
                            continue;
                        case 8:
                            fresh = input.decodeBooleanElement(serialDescriptor, 8);
                            seen |= 256;
                            continue;
                        case 9:
                            posterUrl = (String) input.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, posterUrl);
                            seen |= 512;
                            continue;
                        case 10:
                            posterSha256 = (String) input.decodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, posterSha256);
                            seen |= 1024;
                            break;
                        case 11:
                            // posterFresh stays false unless the input carries it, matching the
                            // default the mask constructor applies when bit 2048 is unset.
                            posterFresh = input.decodeBooleanElement(serialDescriptor, 11);
                            seen |= 2048;
                            continue;
                        case 12:
                            durationMs = (Long) input.decodeNullableSerializableElement(serialDescriptor, 12, LongSerializer.INSTANCE, durationMs);
                            seen |= 4096;
                            break;
                        default:
                            // Any index beyond 12 is not part of this descriptor and aborts
                            // decoding.
                            throw new UnknownFieldException(index);
                    }
                } else {
                    input.endStructure(serialDescriptor);
                    // The mask constructor rejects the result if a required bit is missing. For
                    // example, input without fresh leaves bit 256 unset and throws there, not in
                    // this loop.
                    return new UploadedMedia(seen, server, url, type, sha256, size, width, height, blurhash, fresh, posterUrl, posterSha256, lastPosterFresh, durationMs);
                }
            }
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (UploadedMedia) obj);
        }

        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public void serialize(Encoder encoder, UploadedMedia value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            String server = value.server;
            String url = value.url;
            String type = value.type;
            String sha256 = value.sha256;
            long size = value.size;
            int width = value.width;
            int height = value.height;
            String blurhash = value.blurhash;
            boolean fresh = value.fresh;
            String posterUrl = value.posterUrl;
            String posterSha256 = value.posterSha256;
            boolean posterFresh = value.posterFresh;
            Long durationMs = value.durationMs;
            // Required elements 0 to 8 are written unconditionally, in index order, and blurhash
            // is written even when null.
            output.encodeStringElement(serialDescriptor, 0, server);
            output.encodeStringElement(serialDescriptor, 1, url);
            output.encodeStringElement(serialDescriptor, 2, type);
            output.encodeStringElement(serialDescriptor, 3, sha256);
            output.encodeLongElement(serialDescriptor, 4, size);
            output.encodeIntElement(serialDescriptor, 5, width);
            output.encodeIntElement(serialDescriptor, 6, height);
            output.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, blurhash);
            output.encodeBooleanElement(serialDescriptor, 8, fresh);
            // optional properties still at their defaults are written only when the format asks for them
            if (output.shouldEncodeElementDefault(serialDescriptor, 9) || posterUrl != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, posterUrl);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 10) || posterSha256 != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, posterSha256);
            }
            // posterFresh defaults to false, so it is written only when true or when the format
            // requests defaults.
            if (output.shouldEncodeElementDefault(serialDescriptor, 11) || posterFresh) {
                output.encodeBooleanElement(serialDescriptor, 11, posterFresh);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 12) || durationMs != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 12, LongSerializer.INSTANCE, durationMs);
            }
            output.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<UploadedMedia> serializer() {
            // Every call returns the same shared serializer instance, the one deserialize,
            // serialize and the missing-field check all use.
            return $serializer.INSTANCE;
        }
    }
}
