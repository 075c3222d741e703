/*
 * The keys the show-key screen shows (ComposeBlockLambda kind 6): the secret key as nsec (shown
 * and copied), the secret as the password field reveals it, and the public key as npub.
 */
package unnamed;

public final class KeyInfo {
    public final String nsec;
    public final String secret;
    public final String npub;

    public KeyInfo(String nsec, String secret, String npub) {
        this.nsec = nsec;
        this.secret = secret;
        this.npub = npub;
    }
}
