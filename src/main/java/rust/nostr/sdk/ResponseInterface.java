/*
 * Interface implemented by Response; it declares no methods, only a singleton Companion.
 */
package rust.nostr.sdk;

public interface ResponseInterface {
    Companion Companion_2 = Companion.$$INSTANCE;

    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
