/*
 * Accepts a MediaCodecInfo only when the codec is judged to run on hardware. On API 29 and later
 * it uses the platform flag; before that it checks the codec name.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.os.Build;

public final class HardwareCodecFilter implements Predicate {
    public final String mimeType;

    public HardwareCodecFilter(String str) {
        this.mimeType = str;
    }

    @Override
    public final boolean apply(Object obj) {
        MediaCodecInfo mediaCodecInfo = (MediaCodecInfo) obj;
        CodecCache codecCache = CodecLookup.CACHE;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29) {
            return mediaCodecInfo.isHardwareAccelerated();
        }
        boolean isSoftwareOnly;
        if (sdkInt >= 29) {
            isSoftwareOnly = mediaCodecInfo.isSoftwareOnly();
        } else if (!MimeTypes.h(this.mimeType)) {
            // Before API 29 the codec name is the only hint whether it runs in software
            String name = Strings.toLowerInvariant(mediaCodecInfo.getName());
            // Checks the lowercased name. An arc. prefix counts as hardware. The listed software
            // prefixes and names such as omx.sec. containing .sw. count as software, and so does
            // any name without an omx. or c2. prefix. Example: omx.google.aac.decoder gives false,
            // while c2.qti.avc.decoder gives true.
            if (name.startsWith("arc.") || !name.startsWith("omx.google.") && !name.startsWith("omx.ffmpeg.")
                    && (!name.startsWith("omx.sec.") || !name.contains(".sw."))
                    && !name.equals("omx.qcom.video.decoder.hevcswvdec") && !name.startsWith("c2.android.")
                    && !name.startsWith("c2.google.") && (name.startsWith("omx.") || name.startsWith("c2."))) {
                isSoftwareOnly = false;
            } else {
                isSoftwareOnly = true;
            }
        } else {
            // When MimeTypes.h returns true for the mime type, the codec is always treated as
            // software-only and rejected.
            isSoftwareOnly = true;
        }
        return !isSoftwareOnly;
    }
}
