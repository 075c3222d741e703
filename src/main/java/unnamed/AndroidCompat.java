/*
 * Static one-line wrappers around Android audio, graphics, view and trace calls. Callers use these
 * methods and never reference those platform calls directly.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.os.Trace;
import android.view.View;

public abstract class AndroidCompat {
    public static void setHapticChannelsMuted(AudioAttributes.Builder builder) {
        // Always mutes the haptic channels; no method here turns them back on.
        builder.setHapticChannelsMuted(true);
    }

    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean z) {
        builder.setOffloadedPlayback(z);
    }

    public static BlendModeColorFilter createBlendModeColorFilter(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    /**
     * Takes the value first and the name second, the reverse of the order Trace.setCounter
     * expects.
     */
    public static void setTraceCounter(long j2, String str) {
        Trace.setCounter(str, j2);
    }

    public static void noop() {
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder) {
        // 1 allows capture by all apps
        builder.setAllowedCapturePolicy(1);
    }
}
