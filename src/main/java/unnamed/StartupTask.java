/*
 * Runnable whose mode depends on kind: kind 0 hands a kind-1 task for the same context to a new
 * single-thread pool, and any other kind installs StartupHelper with a SettingsConfig and the
 * default options.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {
    public final byte kind;
    public final Context context;

    public StartupTask(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Core size 0 and a zero keep-alive let the worker thread end once the queued task
                // has finished.
                new ThreadPoolExecutor(0, 1, 0L, unit, queue).execute(new StartupTask(context, (byte) 1));
                return;
            default:
                StartupHelper.install(context, new SettingsConfig((byte) 2), StartupHelper.DEFAULT_OPTIONS, false);
                return;
        }
    }
}
