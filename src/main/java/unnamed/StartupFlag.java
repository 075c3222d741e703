/*
 * Holds a process-wide AtomicBoolean, started, which begins false and can be flipped atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StartupFlag {
    public static final AtomicBoolean started = new AtomicBoolean();
}
