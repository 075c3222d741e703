package rust.nostr.sdk;

import java.time.Duration;

/**
 * Every option setter returns a ClientOptions so settings can be chained. The implementation
 * builds that result from the native call's returned pointer.
 */
public interface ClientOptionsInterface {

    Companion COMPANION = Companion.$$INSTANCE;

    public ClientOptions relayLimits(RelayLimits limits);

    /** Set custom connection */
    public ClientOptions connection(Connection connection);

    /**
     * Automatically start connection with relays
     *
     * <p>If set to `false`, connection needs to be started manually.
     */
    public ClientOptions autoconnect(boolean autoconnect);

    /**
     * Ban relay if it sends a message that match certain conditions
     */
    public ClientOptions banRelayOnMismatch(boolean enabled);

    /**
     * Maximum average latency accepted for relays
     */
    public ClientOptions maxAvgLatency(Duration duration);

    /** Verify that subscriptions has been fullfilled. */
    public ClientOptions verifySubscriptions(boolean verify);

    /**
     * Enable auto authentication
     *
     * <p>If enabled, client will automatically authenticate to relays
     */
    public ClientOptions automaticAuthentication(boolean enabled);

    /** Set Gossip options */
    public ClientOptions gossip(GossipOptions options);

    /**
     * A stateless holder with a private constructor, so $$INSTANCE is its only instance.
     */
    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
