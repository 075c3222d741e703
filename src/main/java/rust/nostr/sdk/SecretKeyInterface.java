/*
 * Declares the three key operations SecretKey implements: encrypting content and rendering bech32
 * or hex text.
 */
package rust.nostr.sdk;

public interface SecretKeyInterface {
    Companion Companion_2 = Companion.$$INSTANCE;

    public EncryptedSecretKey encrypt(final String content);


    public String toBech32();


    public String toHex();

    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion () {}

    }
}
