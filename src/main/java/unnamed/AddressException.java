/* A text that is not a usable Monero address (wrong Base58, length, checksum or prefix). */
package unnamed;

public class AddressException extends IllegalArgumentException {
    public AddressException() {
        super("address has an invalid length");
    }

    public AddressException(String message) {
        super(message);
    }
}
