/*
 * Thin wrappers over newer Android platform calls, each in its own static method, plus a video
 * decoder check. getPerformancePointSupport asks whether a decoder's published performance points
 * cover a width, height and frame rate, and uses queryAvcDecoderSupport on H.264 decoders to
 * decide whether a negative answer is reported, caching that decision in DecoderSupportCache. The
 * remaining methods forward to content capture, accessibility, insets, notification and
 * foreground-service APIs.
 */
package unnamed;

import android.app.Activity;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.graphics.Insets;
import android.media.MediaCodecInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewStructure;
import android.view.accessibility.AccessibilityManager;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.List;

public abstract class AndroidApi {
    /**
     * Returns 0 when the capabilities list no points, 2 when some point covers the request and 1
     * when none does; a 1 can turn into 0 through the cached device check below.
     */
    public static int getPerformancePointSupport(MediaCodecInfo.VideoCapabilities videoCapabilities, int i, int i2, double d) {
        List<MediaCodecInfo.VideoCapabilities.PerformancePoint> supportedPerformancePoints = videoCapabilities.getSupportedPerformancePoints();
        if (supportedPerformancePoints == null || supportedPerformancePoints.isEmpty()) {
            return 0;
        }
        TraceLogger.trace();
        // The frame rate is truncated, so 59.94 becomes 59 before the coverage test.
        MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint = new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, (int) d);
        int i3 = 1;
        boolean z = true;
        for (int i4 = 0; i4 < supportedPerformancePoints.size(); i4++) {
            if (supportedPerformancePoints.get(i4).covers(performancePoint)) {
                i3 = 2;
                break;
            }
        }
        // Runs only for an uncovered request while the cache is unset; once the cache holds a
        // value this block is skipped and the 1 is returned as is.
        if (i3 == 1 && DecoderSupportCache.supported == null) {
            if (Build.VERSION.SDK_INT >= 37) {
                z = false;
            } else {
                // On SDK 35 and 36 the result becomes 0 only when the probe with true returns 1,
                // an H.264 decoder whose points miss 1280x720 at 60; below 35 it becomes 0 unless
                // the probe with false returns 2 and the probe with true does not return 1; on 37
                // and above the 1 stands.
                int queryAvcDecoderSupport = queryAvcDecoderSupport(true);
                if (Build.VERSION.SDK_INT >= 35
                        ? queryAvcDecoderSupport != 1
                        : queryAvcDecoderSupport(false) == 2 && queryAvcDecoderSupport != 1) {
                    z = false;
                }
            }
            // Storing the decision means the probes, which enumerate codecs, run at most once
            // while the field stays set.
            DecoderSupportCache.supported = Boolean.valueOf(z);
            if (z) {
                return 0;
            }
        }
        return i3;
    }

    /**
     * Looks up H.264 decoders, passing z through to CodecLookup, and answers from the first one
     * whose capabilities list performance points: 2 if any covers 1280x720 at 60 fps, 1 if none
     * does. Returns 0 when no such decoder exists or the lookup throws CodecException.
     */
    public static int queryAvcDecoderSupport(boolean z) {
        try {
            MediaFormat2 mediaFormat2 = new MediaFormat2();
            mediaFormat2.metadata = MimeTypes.getMimeType("video/avc");
            MediaFormatHolder mediaFormatHolder = new MediaFormatHolder(mediaFormat2);
            if (mediaFormatHolder.format != null) {
                EmptyLists decoderInfos = CodecLookup.getDecoderInfos(mediaFormatHolder, z, false);
                for (int i = 0; i < decoderInfos.size; i++) {
                    DecoderInfo decoderInfo = (DecoderInfo) decoderInfos.get(i);
                    MediaCodecInfo.VideoCapabilities videoCapabilities = ((DecoderInfo) decoderInfos.get(i)).codecInfo.getVideoCapabilities();
                    if (videoCapabilities != null) {
                        List<MediaCodecInfo.VideoCapabilities.PerformancePoint> supportedPerformancePoints = videoCapabilities.getSupportedPerformancePoints();
                        if (supportedPerformancePoints != null && !supportedPerformancePoints.isEmpty()) {
                            TraceLogger.trace();
                            MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint = new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
                            for (int i2 = 0; i2 < supportedPerformancePoints.size(); i2++) {
                                if (supportedPerformancePoints.get(i2).covers(performancePoint)) {
                                    return 2;
                                }
                            }
                            return 1;
                        }
                    }
                }
            }
            return 0;
        } catch (CodecException ignored) {
            return 0;
        }
    }

    public static ContentCaptureSession getContentCaptureSession(View view) {
        return view.getContentCaptureSession();
    }

    /**
     * Forwards to the accessibility manager, which returns a timeout in milliseconds from the
     * original timeout i and the content flags i2.
     */
    public static int getRecommendedTimeout(AccessibilityManager accessibilityManager, int i, int i2) {
        return accessibilityManager.getRecommendedTimeoutMillis(i, i2);
    }

    public static AutofillId newAutofillId(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long j) {
        return contentCaptureSession.newAutofillId(autofillId, j);
    }

    public static ViewStructure newVirtualViewStructure(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long j) {
        return contentCaptureSession.newVirtualViewStructure(autofillId, j);
    }

    public static void notifyViewAppeared(ContentCaptureSession contentCaptureSession, ViewStructure viewStructure) {
        contentCaptureSession.notifyViewAppeared(viewStructure);
    }

    public static void notifyViewDisappeared(ContentCaptureSession contentCaptureSession, AutofillId autofillId) {
        contentCaptureSession.notifyViewDisappeared(autofillId);
    }

    public static void notifyViewTextChanged(ContentCaptureSession contentCaptureSession, AutofillId autofillId, String str) {
        contentCaptureSession.notifyViewTextChanged(autofillId, str);
    }

    public static void notifyViewsDisappeared(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long[] ids) {
        contentCaptureSession.notifyViewsDisappeared(autofillId, ids);
    }

    public static Insets createInsets(int i, int i2, int i3, int i4) {
        return Insets.of(i, i2, i3, i4);
    }

    public static final void registerLifecycleCallbacks(Activity activity, LifecycleCallbacks lifecycleCallbacks) {
        activity.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static void allowSystemContextualActions(Notification.Builder builder) {
        builder.setAllowSystemGeneratedContextualActions(true);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata((Notification.BubbleMetadata) null);
    }

    public static void startForegroundCompat(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        systemForegroundService.startForeground(i, notification, i2);
    }

    /**
     * Same call as startForegroundCompat, but a refusal by the system,
     * ForegroundServiceStartNotAllowedException or SecurityException, is logged and swallowed so
     * the caller continues without an exception.
     */
    public static void startForegroundSafely(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        try {
            systemForegroundService.startForeground(i, notification, i2);
        } catch (ForegroundServiceStartNotAllowedException e) {
            AppLogger appLogger = AppLogger.getInstance();
            String tag = SystemForegroundService.s;
            // 5 is the value of Log.WARN, so the warning is written only when the logger's level
            // is at or below warning.
            if (5 >= appLogger.level) {
                Log.w(tag, "Unable to start foreground service", e);
            }
        } catch (SecurityException e) {
            AppLogger appLogger = AppLogger.getInstance();
            String tag = SystemForegroundService.s;
            if (5 >= appLogger.level) {
                Log.w(tag, "Unable to start foreground service", e);
            }
        }
    }
}
