/*
 * A stored nsec that parses as a secret key (CoroutineTask2 kind 18); the constructor throws for one
 * that does not.
 */
package unnamed;

public final class SecretKeyValue {
    public final rust.nostr.sdk.SecretKey key;

    public SecretKeyValue(String secret) {
        this.key = rust.nostr.sdk.SecretKey.Companion.parse(secret);
    }
}
