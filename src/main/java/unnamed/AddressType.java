/* The three forms of a Monero address, told apart by their prefix byte. */
package unnamed;

public enum AddressType {
    STANDARD,
    INTEGRATED,
    SUBADDRESS
}
