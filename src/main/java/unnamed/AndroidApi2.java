/*
 * Groups thin static wrappers around single Android framework calls. They create a loudness codec
 * controller whose callbacks go through DirectExecutor, query a picture-in-picture transition
 * flag, turn off bounds-for-width on a StaticLayout builder, and set a trace tag on a job builder.
 */
package unnamed;

import android.app.PictureInPictureUiState;
import android.app.job.JobInfo;
import android.media.LoudnessCodecController;
import android.text.StaticLayout;

import java.util.concurrent.Executor;

public abstract class AndroidApi2 {
    public static LoudnessCodecController createLoudnessCodecController(int sessionId, LoudnessCallback loudnessCallback) {
        Executor executor = DirectExecutor.INSTANCE;
        return LoudnessCodecController.create(sessionId, executor, loudnessCallback);
    }

    public static void checkTransitioningToPip(PictureInPictureUiState state) {
        state.isTransitioningToPip();
    }

    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }

    public static void setTraceTag(JobInfo.Builder builder, String tag) {
        builder.setTraceTag(tag);
    }
}
