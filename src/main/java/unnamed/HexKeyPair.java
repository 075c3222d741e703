/*
 * A key pair as lowercase hex, the result of NostrKeyGenerator: the public key and the secret key.
 */
package unnamed;

public final class HexKeyPair {
    public final String publicKey;
    public final String secretKey;

    public HexKeyPair(String publicKey, String secretKey) {
        this.publicKey = publicKey;
        this.secretKey = secretKey;
    }
}
