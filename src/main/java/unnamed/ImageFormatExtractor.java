/*
 * Extractor for a single image file that forwards every call to one ImageExtractorDelegate. The
 * delegate is fixed at construction, with a MIME type and numeric constants chosen by format.
 * After that, format changes nothing, because every switch sends both branches to the same
 * delegate call.
 */
package unnamed;

public final class ImageFormatExtractor implements Extractor {
   // 1: PNG, otherwise BMP
   public final byte format;
   public final ImageExtractorDelegate delegate;

   public ImageFormatExtractor(byte format) {
      this.format = format;
      switch(format) {
      case 1:
         this.delegate = new ImageExtractorDelegate(35152, 2, "image/png");
         break;
      default:
         this.delegate = new ImageExtractorDelegate(16973, 2, "image/bmp");
      }

   }

   private final void clearState() {
   }

   private final void releaseState() {
   }

   @Override
   public final void release() {
      // release only reads format. Nothing is freed here and the delegate is not called.
      byte format = this.format;
   }

   @Override
   public final int read(ExtractorInput input, PositionHolder position) {
      byte format = this.format;
      ImageExtractorDelegate delegate = this.delegate;
      switch(format) {
      case 0:
         // The delegate's result code is returned unchanged.
         return delegate.read(input, position);
      default:
         return delegate.read(input, position);
      }
   }

   @Override
   public final boolean sniff(ExtractorInput input) {
      byte format = this.format;
      ImageExtractorDelegate delegate = this.delegate;
      switch(format) {
      case 0:
         // Whether the input is recognised is decided entirely by the delegate configured at
         // construction.
         return delegate.sniff(input);
      default:
         return delegate.sniff(input);
      }
   }

   @Override
   public final void seek(long position, long timeUs) {
      byte format = this.format;
      ImageExtractorDelegate delegate = this.delegate;
      switch(format) {
      case 0:
         // Both the byte position and the time are passed through unchanged.
         delegate.seek(position, timeUs);
         break;
      default:
         delegate.seek(position, timeUs);
      }

   }

   @Override
   public final void init(ExtractorOutput output) {
      byte format = this.format;
      ImageExtractorDelegate delegate = this.delegate;
      switch(format) {
      case 0:
         delegate.init(output);
         break;
      default:
         delegate.init(output);
      }

   }
}
