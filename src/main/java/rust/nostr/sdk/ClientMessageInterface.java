/*
 * Declares the two conversions a client message offers: to a ClientMessageEnum and to JSON.
 */
package rust.nostr.sdk;

public interface ClientMessageInterface {
    Companion Companion_2 = Companion.$$INSTANCE;

    ClientMessageEnum asEnum();

    String asJson();

    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
