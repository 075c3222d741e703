/*
 * Pairs a media format with a presentation time. Before any field is assigned, the Decoder2 checks
 * require that colorInfo is set and that width and height are both positive.
 */
package unnamed;

public final class ValidatedFormat {
   public final MediaFormatHolder format;
   public final long presentationTime;

   public ValidatedFormat(MediaFormatHolder format, long presentationTime) {
      Decoder2.require("format colorInfo must be set", format.colorInfo != null);
      int dimension = format.width;
      Decoder2.requireWithValue(dimension, "format width must be positive, but is: %s", dimension > 0);
      dimension = format.height;
      Decoder2.requireWithValue(dimension, "format height must be positive, but is: %s", dimension > 0);
      this.format = format;
      this.presentationTime = presentationTime;
   }
}
