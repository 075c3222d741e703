/*
 * Holds one shared default list, built from four fixed strings through vi0.d0.
 */
package unnamed;

import java.util.List;

public abstract class RelayDefaults {
    public static final List DEFAULT_RELAYS = vi0.d0(new String[]{"client", "Sampleclient", "31990:HANDLER_PUBKEY_PLACEHOLDER:sampleclient", "wss://relay.sampleclient.example"});
}
