/*
 * Keeps a lock object, a volatile main-thread Handler and a fixed pool of four threads made by a
 * u51 factory. createHandler builds a Handler for a given looper. On API level 28 and above it
 * uses gn.a. Below that it calls the three-argument constructor that takes a callback and an async
 * flag, passing a null callback and true.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainHandlerExecutor extends rz1 {
    public final Object lock = new Object();
    public volatile Handler mainHandler;
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new u51());

    public static Handler createHandler(Looper looper) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 28) {
            return gn.a(looper);
        }
        // Builds an asynchronous Handler reflectively, falling back to a plain one on failure.
        try {
            return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
