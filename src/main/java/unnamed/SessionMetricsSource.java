/*
 * Declares a source that reports whether it is supported and active, and that creates or starts a
 * SessionFuture for a format and log session id, failing with SessionException.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public interface SessionMetricsSource {
    SessionFuture createSession(MediaFormatHolder mediaFormatHolder, LogSessionId logSessionId) throws SessionException;

    boolean isSupported();

    boolean isActive();

    SessionFuture startSession(MediaFormatHolder mediaFormatHolder, LogSessionId logSessionId) throws SessionException;
}
