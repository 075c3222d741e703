/*
 * Holds one shared default list, built from four fixed strings through vi0.d0.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class RelayDefaults {
    public static final List DEFAULT_RELAYS = CollectionsKt.listOf(new String[]{"client", "Sampleclient", "31990:HANDLER_PUBKEY_PLACEHOLDER:sampleclient", "wss://relay.sampleclient.example"});
}
