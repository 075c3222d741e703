/*
 * The HTTP client's network interceptor: it sees each connection OkHttp actually opened and
 * refuses one that goes out directly while the proxy mode is not DIRECT (for instance a pooled
 * connection made before Tor was switched on), so no request leaves around the proxy.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class ClientNetworkInterceptor implements Interceptor {
    public final ConnectionSettings settings;

    public ClientNetworkInterceptor(ConnectionSettings settings) {
        this.settings = settings;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        ProxyMode mode = settings.getMode();
        Connection connection = chain.connection();
        if (mode != ProxyMode.DIRECT && connection != null
                && connection.route().proxy().type() == Proxy.Type.DIRECT) {
            throw new IOException("direct connection refused in " + mode);
        }
        return chain.proceed(chain.request());
    }
}
