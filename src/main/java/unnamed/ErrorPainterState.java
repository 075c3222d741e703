/*
 * Value pairing an optional painter with an error result; getSource exposes the painter. Two
 * instances are equal when their painters match, both possibly null, and their results are equal.
 */
package unnamed;

public final class ErrorPainterState implements ValueSource {
   public final cu4 painter;
   public final ErrorResult result;


   public ErrorPainterState(cu4 painter, ErrorResult errorResult) {
      this.painter = painter;
      this.result = errorResult;
   }


   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (obj instanceof ErrorPainterState) {
         ErrorPainterState errorPainterState = (ErrorPainterState) obj;
         if (NullSafeStrings.areEqual(this.painter, errorPainterState.painter) && this.result.equals(errorPainterState.result)) {
            return true;
         }
      }
      return false;
   }


   @Override
   public final int hashCode() {
      cu4 painter = this.painter;
      // Multiplies the painter hash, or 0 when the painter is null, by 31 and adds the result
      // hash, so equal instances hash alike. For example, painter hash 2 and result hash 5 give
      // 67.
      return this.result.hashCode() + (((painter == null ? 0 : painter.hashCode()) * 31) + 0);
   }


   @Override
   public final String toString() {
      return "Error(painter=" + this.painter + ", result=" + this.result + ')';
   }


   @Override
   public final cu4 getSource() {
      return this.painter;
   }
}
