/*
 * Gathers many single-method callbacks in one class, and the byte role fixed at construction picks
 * the branch each switch-based method takes. Those branches rebuild a media3 Cue from a Bundle or
 * name an effect, create video effects, convert a colour channel through a transfer function,
 * react to audio sink events, or offset a spaced layout group. Instances hold no mutable state, so
 * one instance can serve any number of calls. The static helpers always throw, giving callers a
 * single call that raises IllegalStateException, IllegalArgumentException or
 * ConcurrentModificationException. The nested holder types carry the fields that the audio event
 * branches read from the sink, its listener and the renderer.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Layout;
import android.text.SpannableString;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Objects;
import androidx.media3.common.text.Cue;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.common.text.TextEmphasisSpan;
import androidx.media3.common.text.HorizontalTextInVerticalContextSpan;
import androidx.media3.common.text.RubySpan;
import androidx.media3.common.Effect;
import androidx.media3.common.text.VoiceSpan;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.Renderer;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.media3.common.util.Util;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function2;

public final class CoroutineErrors implements ef1, o6, ListenerSet.Event, ResultCallback, rs1, u10, c31, Function2 {
    /**
     * The three shared instances use roles 0, 1 and 2, and no case label in apply, createEffects,
     * convertChannel or invoke matches them. So each of them takes the default branch of every one
     * of those switches.
     */
    public static final CoroutineErrors DEFAULT_ROLE = new CoroutineErrors((byte) 0);
    public static final CoroutineErrors ALT_ROLE = new CoroutineErrors((byte) 1);
    public static final CoroutineErrors THIRD_ROLE = new CoroutineErrors((byte) 2);
    /**
     * Set once by the constructor and read by every switch. A role that no case lists falls to
     * that method's default branch, so an unexpected value gets the default behaviour instead of
     * failing.
     */
    public final byte role;

    public CoroutineErrors(byte role) {
        this.role = role;
    }

    public static void failConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * The message is value.toString(), so a null value throws NullPointerException here instead of
     * IllegalArgumentException.
     */
    public static void failWithValue(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    public static void failWithMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Concatenates with no separators: ("bad range ", 3, 7) gives the message "bad range 37".
     */
    public static void failWithState(String message, Object first, Object second) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).toString());
    }

    /**
     * Appends the three objects and then trailingChar as a char, not a number: ("x=", 1, 2, 3, 41)
     * yields "x=123)", since 41 is ')'.
     */
    public static void failWithDetails(String message, Object first, Object second, Object third, int trailingChar) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).append((char) trailingChar).toString());
    }

    public static void failWithStateMessage(String message) {
        throw new IllegalStateException(message);
    }

    /*
     * The throw outlines the decompiled callers reach under short names. An unmet state (a missing
     * graph, a destroyed native object, a null required value) throws IllegalStateException; an
     * unmet requirement on an argument (h, reportFailure) throws IllegalArgumentException.
     */
    public static void k(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    public static void h(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportFailure(String message) {
        throw new IllegalArgumentException(message);
    }

    @Override
    public void onResult(VideoFrameProcessingException error) {
        // The error is only logged with its stack trace under the BaseGlShaderProgram tag; it is
        // not rethrown.
        Log.e("BaseGlShaderProgram", "Exception caught by default BaseGlShaderProgram errorListener.", error);
    }

    @Override
    public Object apply(Object value) {
        // Role 20 only names an effect's class. Every other role rebuilds an Cue from a Bundle.
        switch (role) {
            case 20: {
                Effect item = (Effect) value;
                // getClass() acts as a null check: a null effect throws NullPointerException
                // before the name is taken.
                item.getClass();
                return item.getClass().getSimpleName();
            }
            default: {
                Bundle bundle = (Bundle) value;
                // Keys are media3's Util.intToStringMaxRadix of small field numbers. The same
                // number therefore names different fields at the cue level and inside each span
                // bundle, as 0 does here.
                CharSequence text = bundle.getCharSequence(Util.intToStringMaxRadix(0));
                boolean windowColorSet = true;
                if (text != null) {
                    // Spans are applied only when both the text (key 0) and the span list (key 17)
                    // are present; the SpannableString then replaces the plain text.
                    ArrayList spanBundles = bundle.getParcelableArrayList(Util.intToStringMaxRadix(17));
                    if (spanBundles != null) {
                        SpannableString spannable = SpannableString.valueOf(text);
                        text = spannable;
                        int size = spanBundles.size();
                        int index = 0;
                        while (index < size) {
                            Bundle spanBundle = (Bundle) spanBundles.get(index);
                            index++;
                            int start = spanBundle.getInt(Util.intToStringMaxRadix(0));
                            int end = spanBundle.getInt(Util.intToStringMaxRadix(1));
                            int flags = spanBundle.getInt(Util.intToStringMaxRadix(2));
                            // A missing type reads as -1. Like any type other than 1 to 4, it
                            // drops that span without an error.
                            int type = spanBundle.getInt(Util.intToStringMaxRadix(3), -1);
                            Bundle params = spanBundle.getBundle(Util.intToStringMaxRadix(4));
                            if (type != 1) {
                                if (type != 2) {
                                    if (type != 3) {
                                        if (type != 4) {
                                            continue;
                                        }
                                        // Ruby, emphasis and voice spans need their parameter
                                        // bundle (key 4). getClass() makes a missing one throw
                                        // NullPointerException instead of building a span.
                                        params.getClass();
                                        spannable.setSpan(VoiceSpan.fromBundle(params), start, end, flags);
                                        continue;
                                    }
                                    // Type 3 takes no parameters, so a null key-4 bundle does no
                                    // harm here.
                                    spannable.setSpan(new HorizontalTextInVerticalContextSpan(), start, end, flags);
                                    continue;
                                }
                                params.getClass();
                                spannable.setSpan(TextEmphasisSpan.fromBundle(params), start, end, flags);
                                continue;
                            }
                            params.getClass();
                            spannable.setSpan(RubySpan.fromBundle(params), start, end, flags);
                        }
                    }
                } else {
                    text = null;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Util.intToStringMaxRadix(1));
                Layout.Alignment secondaryAlignment = (Layout.Alignment) bundle.getSerializable(Util.intToStringMaxRadix(2));
                // A bitmap, given directly or as encoded bytes, replaces the text
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Util.intToStringMaxRadix(3));
                // A parcelled bitmap (key 3) takes priority over encoded bytes (key 18). Either
                // way the text is dropped, so the cue carries text or a bitmap, not both.
                if (bitmap != null) {
                    text = null;
                } else {
                    byte[] bitmapBytes = bundle.getByteArray(Util.intToStringMaxRadix(18));
                    if (bitmapBytes != null) {
                        // The text is cleared even if decoding yields a null bitmap.
                        bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
                        text = null;
                    } else {
                        bitmap = null;
                    }
                }
                float line;
                int lineType;
                // Line and line type are a pair. Unless both key 4 and key 5 are present, both
                // fall back to -Float.MAX_VALUE and Integer.MIN_VALUE, the values media3's Cue
                // uses for unset. For example, key 4 = 0.9 with no key 5 still leaves the line
                // unset.
                if (bundle.containsKey(Util.intToStringMaxRadix(4))) {
                    if (bundle.containsKey(Util.intToStringMaxRadix(5))) {
                        line = bundle.getFloat(Util.intToStringMaxRadix(4));
                        lineType = bundle.getInt(Util.intToStringMaxRadix(5));
                    } else {
                        line = -3.4028235E38F;
                        lineType = Integer.MIN_VALUE;
                    }
                } else {
                    line = -3.4028235E38F;
                    lineType = Integer.MIN_VALUE;
                }
                // Each single field that is absent gets the same unset markers: -Float.MAX_VALUE
                // for floats and Integer.MIN_VALUE for ints.
                int lineAnchor = bundle.containsKey(Util.intToStringMaxRadix(6)) ? bundle.getInt(Util.intToStringMaxRadix(6)) : Integer.MIN_VALUE;
                float position = bundle.containsKey(Util.intToStringMaxRadix(7)) ? bundle.getFloat(Util.intToStringMaxRadix(7)) : -3.4028235E38F;
                int positionAnchor = bundle.containsKey(Util.intToStringMaxRadix(8)) ? bundle.getInt(Util.intToStringMaxRadix(8)) : Integer.MIN_VALUE;
                float textSize;
                int textSizeType;
                // Text size pairs key 10 (the value) with key 9 (the type), the reverse order of
                // the line pair. Both must be present or both stay unset.
                if (bundle.containsKey(Util.intToStringMaxRadix(10))) {
                    if (bundle.containsKey(Util.intToStringMaxRadix(9))) {
                        textSize = bundle.getFloat(Util.intToStringMaxRadix(10));
                        textSizeType = bundle.getInt(Util.intToStringMaxRadix(9));
                    } else {
                        textSize = -3.4028235E38F;
                        textSizeType = Integer.MIN_VALUE;
                    }
                } else {
                    textSize = -3.4028235E38F;
                    textSizeType = Integer.MIN_VALUE;
                }
                float size = bundle.containsKey(Util.intToStringMaxRadix(11)) ? bundle.getFloat(Util.intToStringMaxRadix(11)) : -3.4028235E38F;
                float bitmapHeight = bundle.containsKey(Util.intToStringMaxRadix(12)) ? bundle.getFloat(Util.intToStringMaxRadix(12)) : -3.4028235E38F;
                int windowColor;
                if (bundle.containsKey(Util.intToStringMaxRadix(13))) {
                    windowColor = bundle.getInt(Util.intToStringMaxRadix(13));
                } else {
                    windowColor = -16777216;
                    windowColorSet = false;
                }
                // The window colour counts only when key 14 is true and key 13 exists. Key 14 true
                // without key 13 leaves windowColorEnabled false, so the builder keeps its own
                // default.
                boolean windowColorEnabled = !bundle.getBoolean(Util.intToStringMaxRadix(14), false) ? false : windowColorSet;
                int verticalType = bundle.containsKey(Util.intToStringMaxRadix(15)) ? bundle.getInt(Util.intToStringMaxRadix(15)) : Integer.MIN_VALUE;
                // Shear and z-index default to 0 instead of an unset marker.
                float shearDegrees = bundle.containsKey(Util.intToStringMaxRadix(16)) ? bundle.getFloat(Util.intToStringMaxRadix(16)) : 0.0F;
                int zIndex = bundle.containsKey(Util.intToStringMaxRadix(19)) ? bundle.getInt(Util.intToStringMaxRadix(19)) : 0;
                // Cue's constructor is private to media3: the same cue is built through its Builder.
                // The bundled media3 also carries a z-index (key 19); media3 1.5's Cue has none, so it
                // is read but not kept.
                Cue.Builder builder = new Cue.Builder().setText(text).setTextAlignment(alignment).setMultiRowAlignment(secondaryAlignment)
                        .setBitmap(bitmap).setLine(line, lineType).setLineAnchor(lineAnchor).setPosition(position)
                        .setPositionAnchor(positionAnchor).setTextSize(textSize, textSizeType).setSize(size)
                        .setBitmapHeight(bitmapHeight).setVerticalType(verticalType).setShearDegrees(shearDegrees);
                // Skipping setWindowColor leaves the built cue's window colour off; calling it is
                // what turns the colour on.
                if (windowColorEnabled) {
                    builder.setWindowColor(windowColor);
                }
                return builder.build();
            }
        }
    }

    @Override
    public Effect[] createEffects() {
        switch (role) {
            case 3:
                // Each call creates a new one-element array holding a new effect. Roles 3 and 4
                // get their own effect types, and every other role gets q6 with kind 0.
                return new Effect[]{new o2()};
            case 4:
                return new Effect[]{new q2()};
            default:
                return new Effect[]{new q6(0)};
        }
    }

    /**
     * Returns whether the address is publicly routable. IPv6 addresses that carry an
     * embedded IPv4 address are judged by the embedded address.
     */
    @Override
    public boolean isPublicAddress(InetAddress inetAddress) {
        inetAddress.getClass();
        // Loopback, link-local, site-local, wildcard and multicast addresses return false before
        // any byte is examined. This also keeps :: and ::1 out of the IPv4-compatible test below.
        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress() && !inetAddress.isSiteLocalAddress() && !inetAddress.isAnyLocalAddress() && !inetAddress.isMulticastAddress()) {
            byte[] address = inetAddress.getAddress();
            if (inetAddress instanceof Inet4Address) {
                address.getClass();
                // For IPv4, the answer comes straight from IpAddressUtils.a on the four address
                // bytes.
                return IpAddressUtils.a(address);
            }
            if (inetAddress instanceof Inet6Address) {
                // Bytes are signed, but masking with 0xfe promotes to int and drops the sign. So
                // fc and fd (-4 and -3 as bytes) both give 252.
                byte first = address[0];
                // fc00::/7 unique local addresses are not public
                if ((first & 0xfe) != 252) {
                    byte[] embedded = null;
                    // 64:ff9b::/96 NAT64 prefix
                    boolean nat64 = first == 0 && address[1] == 100 && address[2] == -1 && address[3] == -101;
                    if (nat64) {
                        // NAT64 also requires bytes 4 to 11 to be zero. A single nonzero byte
                        // sends the address on to the 6to4 and compatible tests.
                        for (int i = 4; i <= 11; i++) {
                            if (address[i] != 0) {
                                nat64 = false;
                                break;
                            }
                        }
                    }
                    if (nat64) {
                        // The bounds 12 and 16 select the last four bytes, the IPv4 part of a
                        // NAT64 address such as 64:ff9b::808:808. IpAddressUtils.a on those bytes
                        // then decides the result.
                        embedded = ArrayUtils.Y(address, 12, 16);
                    } else if (address[0] == 32 && address[1] == 2) {
                        // 2002::/16 6to4 prefix
                        embedded = ArrayUtils.Y(address, 2, 6);
                    } else {
                        // IPv4-compatible ::/96
                        boolean compatible = true;
                        // All of the first twelve bytes must be zero. This test runs only when
                        // neither prefix above matched.
                        for (int i = 0; i <= 11; i++) {
                            if (address[i] != 0) {
                                compatible = false;
                                break;
                            }
                        }
                        if (compatible) {
                            embedded = ArrayUtils.Y(address, 12, 16);
                        }
                    }
                    if (embedded != null) {
                        return IpAddressUtils.a(embedded);
                    }
                    // Any other IPv6 address outside fc00::/7 that has no embedded IPv4 part
                    // counts as public.
                    return true;
                }
            }
        }
        // Reached for the excluded address kinds, for fc00::/7, and for an InetAddress that is
        // neither Inet4Address nor Inet6Address.
        return false;
    }

    @Override
    public void cancel() {
        // no-op
    }

    @Override
    public double convertChannel(double value) {
        switch (role) {
            case 22: {
                double magnitude = Math.abs(value);
                // Role 22 is the inverse of role 23's sRGB curve. For example, 0.214 gives
                // 0.214^(1/2.4) = 0.526, minus 0.0521 is 0.474, divided by 0.9479 is 0.500. Below
                // 0.0031308 the linear part divides by 0.0774 instead, and copySign mirrors
                // negative inputs.
                return Math.copySign(magnitude >= 0.0031308049535603718 ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991 : magnitude / 0.07739938080495357, value);
            }
            case 23: {
                double magnitude = Math.abs(value);
                // Role 23 maps 0.5 to (0.9479 * 0.5 + 0.0521)^2.4 = 0.526^2.4 ≈ 0.214. Inputs
                // under 0.04045, such as 0.01, are scaled linearly to 0.01 * 0.0774 ≈ 0.00077.
                double converted = magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4) : magnitude * 0.07739938080495357;
                return Math.copySign(converted, value);
            }
            case 24:
                // Roles 24 and 25 run Compose's HLG transfer pair with the BT.2020 HLG parameters:
                // role 24 through the OETF and role 25 through the EOTF.
                return ColorSpaces.INSTANCE.transferHlgOetf$ui_graphics(ColorSpaces.INSTANCE.getBt2020HlgTransferParameters$ui_graphics(), value);
            case 25:
                return ColorSpaces.INSTANCE.transferHlgEotf$ui_graphics(ColorSpaces.INSTANCE.getBt2020HlgTransferParameters$ui_graphics(), value);
            case 26:
                return ColorSpaces.INSTANCE.transferSt2048Oetf$ui_graphics(ColorSpaces.INSTANCE.getBt2020PqTransferParameters$ui_graphics(), value);
            default:
                // Role 26 and every unlisted role use the St2048 functions with the BT.2020 PQ
                // parameters: the OETF for role 26 and the EOTF otherwise.
                return ColorSpaces.INSTANCE.transferSt2048Eotf$ui_graphics(ColorSpaces.INSTANCE.getBt2020PqTransferParameters$ui_graphics(), value);
        }
    }

    @Override
    public void invoke(Object value) {
        switch (role) {
            case 10: {
                wq0 event = (wq0) value;
                ar0 sink = event.a;
                // Events from a source the sink no longer holds are ignored. Only the event
                // currently in j, and only with a listener set, gets reported.
                if (event == sink.j && sink.n != null) {
                    yq0 configuration = sink.p;
                    int frameSize = configuration.b;
                    long durationUs;
                    if (frameSize != -1) {
                        // Buffer size divided by frame size gives frames, and frames at the
                        // track's sample rate give the duration. For example, 17640 bytes at 4
                        // bytes a frame is 4410 frames, which at 44100 Hz is 100000 us, reported
                        // as 100 ms.
                        long frames = ((en) configuration.e).f / frameSize;
                        co output = sink.t;
                        // getClass() makes a missing output holder throw NullPointerException
                        // before the sample rate is read.
                        output.getClass();
                        durationUs = Util.sampleCountToDurationUs(frames, output.a.getSampleRate());
                    } else {
                        // A frame size of -1 leaves the duration unknown, so media3's C.TIME_UNSET
                        // is used instead.
                        durationUs = -9223372036854775807L;
                    }
                    // Milliseconds since the time stored in the sink's Z field, measured on the
                    // same elapsedRealtime clock.
                    long elapsedMs = SystemClock.elapsedRealtime() - sink.Z;
                    DatabaseHolder listener = sink.n;
                    int bufferSize = ((en) sink.p.e).f;
                    long durationMs = Util.usToMs(durationUs);
                    on eventDispatcher = ((MediaCodecAudioRenderer) listener.o).V0;
                    Handler handler = eventDispatcher.a;
                    // The report is posted to the dispatcher's handler; with no handler it is
                    // dropped without notice.
                    if (handler != null) {
                        handler.post(new ln(eventDispatcher, bufferSize, durationMs, elapsedMs));
                    }
                }
                return;
            }
            case 11: {
                DatabaseHolder listener = ((wq0) value).a.n;
                if (listener != null) {
                    // Role 11 needs only a listener, not a current event. It posts a report built
                    // around a VariantDispatcher of kind 21.
                    VariantDispatcher dispatcher = new VariantDispatcher((byte) 21);
                    on eventDispatcher = ((MediaCodecAudioRenderer) listener.o).V0;
                    Handler handler = eventDispatcher.a;
                    if (handler != null) {
                        handler.post(new ln(eventDispatcher, dispatcher, (byte) 3));
                    }
                }
                return;
            }
            case 12: {
                wq0 event = (wq0) value;
                ar0 sink = event.a;
                if (event == sink.j) {
                    DatabaseHolder listener = sink.n;
                    // Role 12 wakes the renderer only for the current event, with a listener
                    // present and the sink's R flag set. A missing wakeup listener is skipped.
                    if (listener != null && sink.R) {
                        Renderer.WakeupListener audioMetadataListener = ((MediaCodecAudioRenderer) listener.o).U;
                        if (audioMetadataListener != null) {
                            audioMetadataListener.onWakeup();
                        }
                    }
                }
                return;
            }
            case 13: {
                wq0 event = (wq0) value;
                ar0 sink = event.a;
                // Role 13 sets Q only when the event is current and P is already set, so this path
                // never sets Q without P.
                if (event == sink.j && sink.P) {
                    sink.Q = true;
                }
                return;
            }
            default: {
                DatabaseHolder listener = ((vq0) value).a.n;
                if (listener != null) {
                    // Casts the listener's o to the nested MediaCodecAudioRenderer, so any other
                    // object in o throws ClassCastException.
                    uq renderer = (MediaCodecAudioRenderer) listener.o;
                    wu0 capabilitiesListener;
                    // F is read while holding the renderer's lock object n, so the read is ordered
                    // with any write made under that same lock.
                    synchronized (renderer.n) {
                        capabilitiesListener = renderer.F;
                    }
                    if (capabilitiesListener != null) {
                        // The result is unused; getClass() throws NullPointerException when the
                        // captured listener's f is null.
                        capabilitiesListener.f.getClass();
                    }
                }
                return;
            }
        }
    }

    public void reset() {
        // no-op
    }

    /**
     * Role 8 is Arrangement.spacedBy's default alignment (the spaced group at the start of the
     * room left over): the offset of a group of the given size in that layout direction.
     */
    @Override
    public Object invoke(Object size, Object layoutDirection) {
        // This aligns a zero-size item in a space of the given size. With Start's bias the result
        // is 0 for Ltr and the whole size for Rtl, so a group of 120 returns 0 or 120.
        return Alignment.Companion.getStart().align(0, ((Integer) size).intValue(), (LayoutDirection) layoutDirection);
    }

    /** The outcome callbacks of ResultCallback: a failure is logged, a success needs nothing. */
    @Override
    public void onFailure(Throwable error) {
        // The role is part of the message, so failures from differently configured instances can
        // be told apart in the log.
        Log.e("CoroutineErrors", "Operation failed (role " + this.role + ")", error);
    }

    @Override
    public void onSuccess(Object value) {
        // A success carries nothing these roles act on.
    }

    /*
     * The Media3 internals the audio sink events (roles 10 to 13 and the default of invoke) and the
     * video effects of createEffects read: DefaultAudioSink's stream-event callback and its private
     * state, MediaCodecAudioRenderer's private listener fields, and effect classes the tree does not
     * name. No public media3 member reaches them, and no creator selects these roles (only role 8
     * is created); these nested types still stand for them inside this class only, so it compiles
     * whole, until those bodies are taken out.
     */

    /** An audio sink event (a: the sink it came from). */
    public static final class wq0 {
        public ar0 a;
    }

    public static final class vq0 {
        public ar0 a;
    }

    /** The audio sink: its current event source (j), listener (n), configuration (p), output (t). */
    public static final class ar0 {
        public wq0 j;
        public DatabaseHolder n;
        public yq0 p;
        public co t;
        /**
         * An elapsedRealtime timestamp in milliseconds; role 10 reports the time elapsed since it.
         */
        public long Z;
        public boolean R;
        public boolean P;
        /**
         * Role 13 sets this only when P is already set.
         */
        public boolean Q;
    }

    public static final class yq0 {
        public int b;
        public Object e;
    }

    public static final class en {
        public int f;
    }

    public static final class co {
        public android.media.AudioTrack a;
    }

    /** The sink's listener: the renderer it reports to (o). */
    public static final class DatabaseHolder {
        public Object o;
    }

    public static class uq {
        /**
         * A dedicated lock object guarding F; the default branch of invoke reads F while
         * synchronized on it.
         */
        public final Object n = new Object();
        public wu0 F;
    }

    public static final class wu0 {
        public Object f;
    }

    /** The renderer's event dispatcher (V0), wakeup listener (U). */
    public static final class MediaCodecAudioRenderer extends uq {
        /**
         * Roles 10 and 11 post their reports to V0's handler.
         */
        public on V0;
        public Renderer.WakeupListener U;
    }

    /** An event dispatcher: the handler events are posted on (a). */
    public static final class on {
        public Handler a;
    }

    /** The posted reports of the audio renderer's event dispatcher. */
    public static final class ln implements Runnable {
        public final on dispatcher;
        public final Object payload;

        public ln(on dispatcher, int bufferSize, long durationMs, long elapsedMs) {
            this.dispatcher = dispatcher;
            // The array holds buffer size, duration in ms and elapsed ms, in the order role 10
            // passes them; the int buffer size widens to long.
            this.payload = new long[] {bufferSize, durationMs, elapsedMs};
        }

        public ln(on dispatcher, Object event, byte kind) {
            this.dispatcher = dispatcher;
            this.payload = event;
        }

        @Override
        public void run() {
        }
    }

    /** The video effects of roles 3 and 4. */
    public static final class o2 implements Effect {
    }

    public static final class q2 implements Effect {
    }

    /** The default role's video effect. */
    public static final class q6 implements Effect {
        public final int kind;

        public q6(int kind) {
            // createEffects passes only 0, from its default branch.
            this.kind = kind;
        }
    }
}
