/*
 * Declares the two queries SaveEventStatus implements: whether the save succeeded, and the
 * rejection reason.
 */
package rust.nostr.sdk;

public interface SaveEventStatusInterface {
    Companion Companion_2 = Companion.$$INSTANCE;

    boolean isSuccess();

    RejectedReason rejectionReason();

    final class Companion {
            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }
}
