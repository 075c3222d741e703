/*
 * Processing failure with the fixed message "server unavailable" and no cause attached.
 */
package unnamed;

public final class ServerUnavailableException extends ProcessingException {
    public ServerUnavailableException() {
        super("server unavailable", (Throwable) null);
    }
}
