package com.melneno.app.media;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.internal.b;

import unnamed.ax0;
import unnamed.MediaMeta;
import unnamed.c91;
import unnamed.d72;
import unnamed.e82;
import unnamed.f82;
import unnamed.gw;
import unnamed.ha2;
import unnamed.FilterFactory;
import unnamed.kh5;
import unnamed.kp2;
import unnamed.se0;
import unnamed.ut1;
import unnamed.w84;
import unnamed.x36;
import unnamed.HashUtil;

/**
 * Everything one Blossom upload yields — the original, plus the poster for
 * a video.
 */
public final class UploadedMedia {

    /**
     * The first nine properties, server through fresh, are required. The poster fields and
     * durationMs are optional and stay empty for a non-video upload.
     */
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
    public final Long durationMs;

    // seen flags the properties that were read; the first nine are required
    public UploadedMedia(int seen, String server, String url, String type, String sha256, long size, int width, int height, String blurhash, boolean fresh, String posterUrl, String posterSha256, boolean posterFresh, Long durationMs) {
        // 511 (0x1ff) covers bits 0 to 8, server through fresh. For example, seen = 0x2ff passes,
        // but 0x1fe (server absent) does not. The throw keeps the constructor from finishing even
        // if the check call returns.
        if (511 != (seen & 0x1ff)) {
            c91.L(seen, 511, $serializer.INSTANCE.getDescriptor());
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
        // Bits 9 to 12 cover the optional properties. Absent ones take the defaults the serializer
        // leaves out: null for posterUrl, posterSha256 and durationMs, and false for posterFresh.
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
    }

    /**
     * This constructor sets every field directly. It checks nothing, so required strings can be
     * passed as null here.
     */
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
    }

    /**
     * Use this constructor for an upload with no poster or duration. posterFresh becomes false.
     */
    public UploadedMedia(String server, String url, String type, String sha256, long size, int width, int height, String blurhash, boolean fresh) {
        this(server, url, type, sha256, size, width, height, blurhash, fresh, null, null, false, null);
    }

    public final MediaMeta toAttachment() {
        String url = this.url;
        Double durationSeconds = null;
        // A null duration stays null rather than zero seconds. 1500 ms becomes 1.5 seconds.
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
        return f82.m(this.server, that.server) && f82.m(this.url, that.url) && f82.m(this.type, that.type) && f82.m(this.sha256, that.sha256) && this.size == that.size && this.width == that.width && this.height == that.height && f82.m(this.blurhash, that.blurhash) && this.fresh == that.fresh && f82.m(this.posterUrl, that.posterUrl) && f82.m(this.posterSha256, that.posterSha256) && this.posterFresh == that.posterFresh && f82.m(this.durationMs, that.durationMs);
    }

    public int hashCode() {
        // Nullable fields contribute 0 when null. The fields and their order match equals, and
        // both must change together.
        int base = HashUtil.a(HashUtil.b(HashUtil.b(HashUtil.b(this.server.hashCode() * 31, 31, this.url), 31, this.type), 31, this.sha256), 31, this.size);
        int withWidth = FilterFactory.b(this.width, base, 31);
        int withHeight = FilterFactory.b(this.height, withWidth, 31);
        String blurhash = this.blurhash;
        int withFresh = HashUtil.d((withHeight + (blurhash == null ? 0 : blurhash.hashCode())) * 31, 31, this.fresh);
        String posterUrl = this.posterUrl;
        int withPosterUrl = (withFresh + (posterUrl == null ? 0 : posterUrl.hashCode())) * 31;
        String posterSha256 = this.posterSha256;
        int withPosterFresh = HashUtil.d((withPosterUrl + (posterSha256 == null ? 0 : posterSha256.hashCode())) * 31, 31, this.posterFresh);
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

    @ax0
    public static final class $serializer implements ut1 {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            INSTANCE = new $serializer();
            // Indices 0 to 8 are required (false) and 9 to 12 optional (true). These positions
            // also fix the bits of seen and the order of childSerializers.
            w84 pluginGeneratedSerialDescriptor = new w84("com.melneno.app.media.UploadedMedia", INSTANCE, 13);
            pluginGeneratedSerialDescriptor.l("server", false);
            pluginGeneratedSerialDescriptor.l("url", false);
            pluginGeneratedSerialDescriptor.l("type", false);
            pluginGeneratedSerialDescriptor.l("sha256", false);
            pluginGeneratedSerialDescriptor.l("size", false);
            pluginGeneratedSerialDescriptor.l("width", false);
            pluginGeneratedSerialDescriptor.l("height", false);
            pluginGeneratedSerialDescriptor.l("blurhash", false);
            pluginGeneratedSerialDescriptor.l("fresh", false);
            pluginGeneratedSerialDescriptor.l("posterUrl", true);
            pluginGeneratedSerialDescriptor.l("posterSha256", true);
            pluginGeneratedSerialDescriptor.l("posterFresh", true);
            pluginGeneratedSerialDescriptor.l("durationMs", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        public KSerializer<?>[] childSerializers() {
            kh5 strings = kh5.a;
            kp2 longs = kp2.a;
            // blurhash is nullable yet required. Its key must be present, but its value may be
            // null.
            KSerializer blurhashSerializer = e82.B(strings);
            KSerializer posterUrlSerializer = e82.B(strings);
            KSerializer posterSha256Serializer = e82.B(strings);
            return new KSerializer[]{strings, strings, strings, strings, longs, d72.a, d72.a, blurhashSerializer, gw.a, posterUrlSerializer, posterSha256Serializer, gw.a, e82.B(longs)};
        }

        public final UploadedMedia deserialize(Decoder decoder) {
            Decoder decoder2 = decoder;
            SerialDescriptor serialDescriptor = descriptor;
            se0 input = decoder2.b(serialDescriptor);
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
            while (true) {
                // The -1 case leaves the switch and the loop runs once more before returning. This
                // snapshot is taken at the top of that last pass, so it equals the last
                // posterFresh read.
                boolean lastPosterFresh = posterFresh;
                if (reading) {
                    int index = input.v(serialDescriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            server = input.t(serialDescriptor, 0);
                            seen |= 1;
                            continue;
                        case 1:
                            url = input.t(serialDescriptor, 1);
                            seen |= 2;
                            continue;
                        case 2:
                            type = input.t(serialDescriptor, 2);
                            seen |= 4;
                            continue;
                        case 3:
                            sha256 = input.t(serialDescriptor, 3);
                            seen |= 8;
                            continue;
                        case 4:
                            size = input.g(serialDescriptor, 4);
                            seen |= 16;
                            continue;
                        case 5:
                            width = input.o(serialDescriptor, 5);
                            seen |= 32;
                            continue;
                        case 6:
                            height = input.o(serialDescriptor, 6);
                            seen |= 64;
                            continue;
                        case 7:
                            blurhash = (String) input.w(serialDescriptor, 7, kh5.a, blurhash);
                            seen |= 128;
                            continue;
                        case 8:
                            fresh = input.r(serialDescriptor, 8);
                            seen |= 256;
                            continue;
                        case 9:
                            posterUrl = (String) input.w(serialDescriptor, 9, kh5.a, posterUrl);
                            seen |= 512;
                            continue;
                        case 10:
                            posterSha256 = (String) input.w(serialDescriptor, 10, kh5.a, posterSha256);
                            seen |= 1024;
                            // Unlike the other cases this leaves the switch instead of continuing.
                            // Either way control goes back to the top of the loop.
                            break;
                        case 11:
                            posterFresh = input.r(serialDescriptor, 11);
                            seen |= 2048;
                            continue;
                        case 12:
                            durationMs = (Long) input.w(serialDescriptor, 12, kp2.a, durationMs);
                            seen |= 4096;
                            break;
                        default:
                            throw new ha2(index);
                    }
                } else {
                    input.i(serialDescriptor);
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
            return x36.t;
        }

        public void serialize(Encoder encoder, UploadedMedia value) {
            SerialDescriptor serialDescriptor = descriptor;
            b output = encoder.b(serialDescriptor);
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
            // The nine required properties are always written, whatever their values.
            output.w(serialDescriptor, 0, server);
            output.w(serialDescriptor, 1, url);
            output.w(serialDescriptor, 2, type);
            output.w(serialDescriptor, 3, sha256);
            output.t(serialDescriptor, 4, size);
            output.s(5, width, serialDescriptor);
            output.s(6, height, serialDescriptor);
            // blurhash is written even when null, because its key is required.
            output.u(serialDescriptor, 7, kh5.a, blurhash);
            // A boolean is written in two steps: the element index first, then the value.
            output.q(serialDescriptor, 8);
            output.g(fresh);
            // optional properties still at their defaults are written only when the format asks for them
            if (output.y(serialDescriptor) || posterUrl != null) {
                output.u(serialDescriptor, 9, kh5.a, posterUrl);
            }
            if (output.y(serialDescriptor) || posterSha256 != null) {
                output.u(serialDescriptor, 10, kh5.a, posterSha256);
            }
            // false is the default for posterFresh, so only true is written unless defaults are
            // requested.
            if (output.y(serialDescriptor) || posterFresh) {
                output.q(serialDescriptor, 11);
                output.g(posterFresh);
            }
            // A null duration is left out, and reading it back then gives null again through the
            // missing bit 12.
            if (output.y(serialDescriptor) || durationMs != null) {
                output.u(serialDescriptor, 12, kp2.a, durationMs);
            }
            output.x(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<UploadedMedia> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
