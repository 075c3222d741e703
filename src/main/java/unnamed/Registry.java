/*
 * Keeps one insertion-ordered static map; clear() empties it while holding the Registry class
 * lock, and syncBarrier() takes and releases that same lock, so it returns only after any clear()
 * already running has finished.
 */
package unnamed;

import android.os.SystemClock;

import java.util.LinkedHashMap;

public abstract class Registry {
    public static final LinkedHashMap entries;

    static {
        entries = new LinkedHashMap();
        SystemClock.elapsedRealtime();
    }

    public static void syncBarrier() {
        Class<Registry> lockA = Registry.class;
        synchronized (lockA) {
            synchronized (lockA) {
            }
        }
    }

    public static synchronized void clear() {
        entries.clear();
        SystemClock.elapsedRealtime();
    }
}
