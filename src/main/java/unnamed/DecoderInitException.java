/*
 * Exception for a failed decoder setup. It carries the decoder name, whether a secure decoder was
 * required, the optional DecoderInfo and a diagnostics string next to the message and cause. The
 * format-based constructor derives all of these from a MediaFormatHolder and an error code, then
 * delegates to the full constructor.
 */
package unnamed;

public final class DecoderInitException extends Exception {

    public final String decoderName;

    public final boolean secureRequired;

    public final DecoderInfo decoderInfo;

    public final String diagnostics;

    /**
     * Creates an instance.
     *
     * @param format  The {@link MediaFormatHolder} for which the decoder was initialized.
     * @param cause   The cause of the failure.
     */

    public DecoderInitException(
            MediaFormatHolder format, DecoderFailure cause, boolean secureRequired, int errorCode) {
        // The message embeds the code and format, decoderName is the format's sample MIME type,
        // and decoderInfo is null. The diagnostics suffix spells the sign: code -5 ends in neg_5,
        // and code 7 ends in 7.
        this(
                "Decoder" + " init failed: [" + errorCode + "], " + format,
                 cause,
                    format.sampleMimeType,
                 secureRequired,
                 /* decoderInfo= */ null,
                 "androidx.media3.exoplayer.mediacodec.MediaCodecRenderer_"
                         + (errorCode < 0 ? "neg_" : "")
                        + Math.abs(errorCode));
    }


    /**
     * Creates an instance.
     *
     * @param message     The detail message for this exception.
     * @param cause       The cause of this exception, or {@code null}.
     * @param decoderName The name of the decoder.
     * @param decoderInfo The decoder info used to create the decoder, or {@code null} if the decoder
     *                    could not be created.
     * @param diagnostics Optional diagnostics information for logs.
     */
    public DecoderInitException(
            String message,
             Throwable cause,
             String decoderName,
             boolean secureRequired,
             DecoderInfo decoderInfo,
             String diagnostics) {
        super(message, cause);
        this.decoderName = decoderName;
        this.secureRequired = secureRequired;
        this.decoderInfo = decoderInfo;
        this.diagnostics = diagnostics;
    }
}
