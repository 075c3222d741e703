/*
 * Builds a network monitor from a Context, falling back to a no-op monitor whenever a real one
 * cannot be made. The shared INSTANCE is the entry point, and invoke takes the context and always
 * returns some monitor.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetworkMonitorFactory extends a82 implements b72 {
    public static final NetworkMonitorFactory INSTANCE = new NetworkMonitorFactory(1, ComposeUtils2.class, "ConnectivityChecker", "ConnectivityChecker(Landroid/content/Context;)Lcoil3/network/ConnectivityChecker;", 1);

    @Override
    public final Object invoke(Object obj) {
        Object networkMonitor;
        // Service lookup and the permission check both go through the application context, not the
        // one passed in.
        Context applicationContext = ((Context) obj).getApplicationContext();
        ConnectivityManager connectivityManager = applicationContext.getSystemService(ConnectivityManager.class);
        // A missing ConnectivityManager, or a permission check result other than zero, returns the
        // no-op monitor before any observer is built.
        if (connectivityManager == null || ComposeUtils.checkPermission(applicationContext, "android.permission.ACCESS_NETWORK_STATE") != 0) {
            return NoNetworkMonitor.INSTANCE;
        }
        // Any exception thrown while constructing the observer also gives the no-op monitor, so
        // callers never receive null.
        try {
            networkMonitor = new ConnectivityObserver(connectivityManager);
        } catch (Exception unused) {
            networkMonitor = NoNetworkMonitor.INSTANCE;
        }
        return networkMonitor;
    }

    public NetworkMonitorFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
