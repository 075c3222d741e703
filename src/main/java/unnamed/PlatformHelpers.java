/*
 * Static wrappers over Android framework calls that create a loudness codec controller for an
 * audio session, read a picture-in-picture state flag, set a job trace tag and turn off
 * bounds-based width in a text layout builder.
 */
package unnamed;

import android.app.PictureInPictureUiState;
import android.app.job.JobInfo;
import android.media.LoudnessCodecController;
import android.text.StaticLayout;

public abstract class PlatformHelpers {
    public static LoudnessCodecController createLoudnessController(int sessionId, LoudnessCallback callback) {
        return LoudnessCodecController.create(sessionId, DirectExecutor.INSTANCE, callback);
    }

    public static void touchPipState(PictureInPictureUiState state) {
        // The returned flag is discarded.
        state.isTransitioningToPip();
    }

    public static void applyTraceTag(JobInfo.Builder builder, String tag) {
        builder.setTraceTag(tag);
    }

    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }
}
