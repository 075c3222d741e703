/*
 * Checked exception that carries a left and a right ErrorDetail for callers to read. It is created
 * without a message.
 */
package unnamed;

public final class ConversionException extends Exception {
   public final ErrorDetail leftError;
   public final ErrorDetail rightError;

   public ConversionException(ErrorDetailImpl leftError, ErrorDetailImpl rightError) {
      this.leftError = leftError;
      this.rightError = rightError;
   }
}
