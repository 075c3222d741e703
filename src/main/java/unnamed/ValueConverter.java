/*
 * Wraps many unrelated single-argument conversions behind one invoke method, picked by the opcode
 * given at construction. Each case casts the argument to the type it expects, so a wrong argument
 * type fails with ClassCastException. Cases cover entity decoding, text extraction, media metadata
 * reads and packing of two floats into one long. Every throwable, checked
 * ones included, escapes unwrapped through rethrow.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlin.math.MathKt;
import androidx.compose.ui.unit.Dp;
import kotlin.text.MatchResult;
import kotlin.Pair;
import kotlin.collections.AbstractList;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.SetBuilder;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.SeekableTransitionState;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.animation.core.TransitionKt;

public final class ValueConverter implements Function1 {
    public final byte opcode;

    public ValueConverter(byte opcode) {
        this.opcode = opcode;
    }

    // Each opcode selects one conversion applied to the argument.
    @Override
    public final Object invoke(Object value) {
        try {
            byte op = this.opcode;
            Unit unit = Unit.INSTANCE;

            switch (op) {
                case 0:
                    return HostUtils.isLocalOrPrivateHost((String) value);
                case 1: {
                    // Uses group 1 of the match; "AMP" and "amp" both give "&", and any name not
                    // listed gives an apostrophe.
                    String group = (String) ((AbstractList) ((MatchResult) value).getGroupValues()).get(1);
                    String lower = group.toLowerCase(Locale.ROOT);
                    switch (lower) {
                        case "amp": return "&";
                        case "lt": return "<";
                        case "gt": return ">";
                        case "quot":
                        case "#34":
                        case "#x22": return "\"";
                        default: return "'";
                    }
                }
                case 2: {
                    RichTextSegment segment = (RichTextSegment) value;
                    return segment instanceof TextSegment ? ((TextSegment) segment).text : segment.getText();
                }
                case 3:
                    Log.w("TorController", (String) value);
                    return unit;
                case 4:
                    return unit;
                case 5:
                    g26.h((SemanticsPropertyReceiver) value, 0);
                    return unit;
                case 6:
                    g26.h((SemanticsPropertyReceiver) value, 0);
                    return unit;
                case 7:
                    g26.h((SemanticsPropertyReceiver) value, 0);
                    return unit;
                case 8:
                    // Append mode opens the file without truncating it, so only its descriptor is
                    // synced to storage; on failure CloseableKt.closeFinally receives the stream and the throwable
                    // before it propagates.
                    FileOutputStream fos = new FileOutputStream((File) value, true);
                    try {
                        fos.getFD().sync();
                    } catch (Throwable t) {
                        try {
                            throw t;
                        } finally {
                            CloseableKt.closeFinally(fos, t);
                        }
                    }
                    fos.close();
                    return unit;
                case 9:
                    return ((vs5) value).W();
                case 10: {
                    // Asks for the sync frame closest to one second (time is in microseconds) and
                    // falls back to the frame at time 0 when that returns null.
                    Bitmap bmp = ((MediaMetadataRetriever) value).getFrameAtTime(1000000L, 2);
                    if (bmp == null) return ((MediaMetadataRetriever) value).getFrameAtTime(0L);
                    return bmp;
                }
                case 11:
                    // Formats the value as at least two lowercase hex digits, for example 10
                    // becomes "0a".
                    return String.format("%02x", Arrays.copyOf(new Object[]{value}, 1));
                case 12: {
                    MediaMetadataRetriever mmr = (MediaMetadataRetriever) value;
                    // Keys 18, 19 and 24 are Android's video width, height and rotation keys; a
                    // missing or unparsed rotation counts as 0.
                    String widthText = mmr.extractMetadata(18);
                    Integer w = widthText != null ? StringsKt.toIntOrNull(widthText, 10) : null;
                    String heightText = mmr.extractMetadata(19);
                    Integer h = heightText != null ? StringsKt.toIntOrNull(heightText, 10) : null;
                    int rot = 0;
                    String rotationText = mmr.extractMetadata(24);
                    if (rotationText != null) {
                        Integer parsedRotation = StringsKt.toIntOrNull(rotationText, 10);
                        if (parsedRotation != null) rot = parsedRotation;
                    }
                    if (w != null && h != null) {
                        // Rotated videos report their dimensions swapped.
                        if (rot % 180 != 0) return new Pair(h, w);
                        return new Pair(w, h);
                    }
                    return null;
                }
                case 13:
                    String duration = ((MediaMetadataRetriever) value).extractMetadata(9);
                    if (duration != null) return StringsKt.toLongOrNull(duration, 10);
                    return null;
                case 14: {
                    SeekableTransitionState node = (SeekableTransitionState) value;
                    // node.f is read before and after the listener call so the follow-up work runs
                    // only when the listener changed it.
                    // That is the library's own onTotalDurationChanged (R8 inlined it here): it
                    // also ends or stretches the running seek, or seeks to the fraction again.
                    node.onTotalDurationChanged$animation_core();
                    return unit;
                }
                case 15: {
                    vs5 statement = (vs5) value;
                    SetBuilder ids = new SetBuilder();
                    while (statement.W()) ids.add(Integer.valueOf((int) statement.getLong(0)));
                    return SetsKt.build(ids);
                }
                case 22:
                    return unit;
                case 23:
                    return new AnimationVector1D(((Float) value).floatValue());
                case 24:
                    return new AnimationVector1D(((Integer) value).intValue());
                case 25:
                    return (int) ((AnimationVector1D) value).getValue();
                case 26:
                    return new AnimationVector1D(((Dp) value).getValue());
                case 27:
                    return ComposeValues.dp(((AnimationVector1D) value).getValue());
                case 28:
                    long packedOffset = ComposeValues.packedOffset(value);
                    // Inverse of the default case: the high 32 bits become x and the low 32 bits
                    // become y.
                    return new AnimationVector2D(Float.intBitsToFloat((int) (packedOffset >> 32)), Float.intBitsToFloat((int) (packedOffset & 0xFFFFFFFFL)));
                default:
                    AnimationVector2D pos = (AnimationVector2D) value;
                    float x = pos.getV1();
                    float y = pos.getV2();
                    // Packs both floats into one long: x in the high half, y in the low half.
                    return ComposeValues.offset(((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL));
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The unchecked cast lets a checked exception such as the IOException from the file case leave
     * invoke without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
