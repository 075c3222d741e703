/*
 * Declares the coordinate and relay accessors and the bech32 and nostr URI encoders that
 * Nip19Coordinate implements.
 */
package rust.nostr.sdk;

import java.util.List;

public interface Nip19CoordinateInterface {
    Companion Companion_2 = Companion.$$INSTANCE;

    Coordinate coordinate();

    List<RelayUrl> relays();

    String toBech32();

    String toNostrUri();

    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
