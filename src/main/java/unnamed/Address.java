/*
 * A Monero address as the decompiled callers name it: MoneroAddress is its one kind. Its network is
 * set by the subclass; [Companion] parses an address string (AddressParser.parse).
 */
package unnamed;

public abstract class Address {
    public static final AddressParser Companion = MoneroAddress.Companion;

    /** The network the address belongs to (main, stage or test net). */
    public Network2 network;
}
