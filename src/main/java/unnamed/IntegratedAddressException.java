/* A valid integrated Monero address, where the primary address is needed. */
package unnamed;

public final class IntegratedAddressException extends AddressException {
    public IntegratedAddressException(String message) {
        super(message);
    }
}
