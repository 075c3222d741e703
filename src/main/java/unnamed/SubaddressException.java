/* A valid Monero subaddress, where the primary address is needed. */
package unnamed;

public final class SubaddressException extends AddressException {
    public SubaddressException(String message) {
        super(message);
    }
}
