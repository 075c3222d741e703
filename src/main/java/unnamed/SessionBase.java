/*
 * Abstract holder for a session's UUID, configuration and entry set, each set once by the
 * constructor.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public abstract class SessionBase {
    public final SessionConfig config;
    public final LinkedHashSet entries;
    public final UUID uuid;

    public SessionBase(UUID uuid, SessionConfig configuration, LinkedHashSet entries) {
        this.uuid = uuid;
        this.config = configuration;
        this.entries = entries;
    }
}
