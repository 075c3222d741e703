/*
 * An unchecked exception that carries only its message (the base R8 kept for the app's
 * message-only exceptions, MessageException and TextLabel).
 */
package unnamed;

public abstract class TypedString extends RuntimeException {
    protected TypedString(String message) {
        super(message);
    }
}
