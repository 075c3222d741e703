/*
 * Reads the main looper thread's id once, when the class loads, so later code can compare against
 * a fixed value without querying Looper again.
 */
package unnamed;

import android.os.Looper;

public abstract class MainThread {
    // -1 when the main looper is not available
    public static final long mainThreadId;

    static {
        long id;
        try {
            Looper mainLooper = Looper.getMainLooper();
            Thread value = mainLooper.getThread();
            id = value.getId();
        }
        catch(Exception e) {
            id = -1L;
        }
        mainThreadId = id;
    }
}
