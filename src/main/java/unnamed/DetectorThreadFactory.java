/*
 * Makes the one worker thread language detection runs on: a daemon thread, so a pending detection
 * never keeps the process alive.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class DetectorThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "language-detector");
        thread.setDaemon(true);
        return thread;
    }
}
