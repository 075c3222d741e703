/*
 * Base for IllegalArgumentException subtypes that carry only a message.
 */
package unnamed;

public abstract class InvalidArgumentFailure extends IllegalArgumentException {
    public InvalidArgumentFailure(String message) {
        super(message);
    }
}
