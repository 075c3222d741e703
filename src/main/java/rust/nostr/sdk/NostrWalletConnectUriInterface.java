/*
 * Declares the read accessors of a Nostr Wallet Connect URI: its optional lud16, public key, relay
 * list and secret.
 */
package rust.nostr.sdk;

import java.util.List;

public interface NostrWalletConnectUriInterface {
    Companion Companion_2 = Companion.$$INSTANCE;

    String lud16();

    PublicKey publicKey();

    List<RelayUrl> relays();

    SecretKey secret();

    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
