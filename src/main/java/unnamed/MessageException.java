/*
 * Holds a message string and passes it unchanged to TypedString.
 */
package unnamed;

public final class MessageException extends TypedString {

   public MessageException(String str) {
      super(str);
   }
}
