/* What is known about each relay's health, by url; lookup gives a relay's (null when unknown). */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RelayHealthTracker {
    public final Map health = new ConcurrentHashMap();

    public Object lookup(String url) {
        return health.get(url);
    }
}
