/*
 * Abstract checked exception that carries a message and a cause.
 */
package unnamed;

public abstract class ProcessingException extends Exception {

    public ProcessingException(String str, Throwable th) {
        super(str, th);
    }
}
