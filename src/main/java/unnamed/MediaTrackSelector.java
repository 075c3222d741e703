/*
 * Base for choosing and running a track's encoding path. The constructor derives trackType from
 * the request's sample MIME type and keeps the source factory and error holder. Subclasses supply
 * streams, formats, readiness and flushing, while release defaults to doing nothing and
 * shouldRetry to false.
 */
package unnamed;

import java.util.List;

public abstract class MediaTrackSelector {
    public final int trackType;
    public final SourceFactory dataSourceFactory;
    public final PlaybackError loader;
    public boolean hasPendingOutput;

    public MediaTrackSelector(MediaFormatHolder mediaFormatHolder, SourceFactory sourceFactory) {
        this.dataSourceFactory = sourceFactory;
        this.loader = mediaFormatHolder.playbackError;
        this.trackType = Decoder2.getTrackType(mediaFormatHolder.sampleMimeType);
    }

    /**
     * Returns the first candidate that appears in availableMimeTypes and has an encoder;
     * candidates are the requested type, then hevc and avc for video, then the available list in
     * order. HDR video needs an HDR encoder for the request's color spec, so a requested HDR type
     * missing from the list is skipped and hevc is tried next. Returns null when nothing
     * qualifies; a null requested type fails at getClass.
     */
    public static String selectMimeType(MediaFormatHolder request, List<String> availableMimeTypes) {
        ColorSpec drmConfig = request.colorSpec;
        String requestedMimeType = request.sampleMimeType;
        requestedMimeType.getClass();
        boolean isVideo = MimeTypeUtil.isVideo(requestedMimeType);
        OrderedSetBuilder builder = new OrderedSetBuilder(4);
        builder.add(requestedMimeType);
        if (isVideo) {
            builder.append("video/hevc");
            builder.append("video/avc");
        }
        builder.addAll(availableMimeTypes);
        ReadOnlyList preferredMimeTypes = builder.build().asList();
        for (int i = 0; i < preferredMimeTypes.size(); i++) {
            String preferredMimeType = (String) preferredMimeTypes.get(i);
            if (availableMimeTypes.contains(preferredMimeType)) {
                if (!isVideo || !ColorSpec.isHdr(drmConfig)) {
                    if (!EncoderLookup.findEncoders(preferredMimeType).isEmpty()) {
                        return preferredMimeType;
                    }
                } else if (!EncoderLookup.findHdrEncoders(preferredMimeType, drmConfig).isEmpty()) {
                    return preferredMimeType;
                }
            }
        }
        return null;
    }

    public abstract SampleSink createSampleStream(InputBuffer readBuffer, MediaFormatHolder request, int position) throws TranscodeException;

    public abstract OutputBuffer getOutputFormat() throws TranscodeException;

    public void release() {
    }

    public abstract MediaFormatHolder getRequest() throws TranscodeException;

    public abstract boolean isReady();

    public boolean shouldRetry() throws TranscodeException {
        return false;
    }

    public abstract void flush() throws TranscodeException;
}
