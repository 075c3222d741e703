/*
 * The names ConfigFetchCoroutine's kinds 1 and 2 read (a relay timeout and a retry count, each
 * stored as IndexMapper.map of a picked index): no creator in the tree selects those kinds, and
 * the first commit names their keys and the mapping nowhere, so these throw, saying why. The
 * coroutine imports them in place of the tree's RelayConfig (the "ui." settings section).
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;

final class ConfigFetchKinds {
    private static final String WHY = "ConfigFetchCoroutine kinds 1 and 2 (relay timeout, retry): no creator selects them";

    private ConfigFetchKinds() {
    }

    static final class RelayConfig {
        static final Preferences.Key TIMEOUT_KEY = null;
        static final Preferences.Key RETRY_KEY = null;

        static RelayConfig getInstance() {
            throw new UnsupportedOperationException(WHY);
        }
    }

    static final class IndexMapper {
        static int map(int index) {
            throw new UnsupportedOperationException(WHY);
        }
    }
}
