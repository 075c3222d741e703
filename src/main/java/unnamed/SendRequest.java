/*
 * A tip receiver's announcement (kind 10038 event): who announced it, the receiver's pubkey, its
 * Monero address and network, the wallet's restore height (0 when not given), the announcing
 * app's version and protocol, and when it was made.
 */
package unnamed;

public final class SendRequest {
    public final String author;
    public final String pubkey;
    public final Address address;
    public final NetworkType network;
    public final long height;
    public final String version;
    public final long createdAt;
    public final String protocol;

    public SendRequest(String author, String pubkey, Address address, NetworkType network, long height,
            String version, long createdAt, String protocol) {
        this.author = author;
        this.pubkey = pubkey;
        this.address = address;
        this.network = network;
        this.height = height;
        this.version = version;
        this.createdAt = createdAt;
        this.protocol = protocol;
    }
}
