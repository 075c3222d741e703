/*
 * The HTTP client's application interceptor (kind 1, the only kind built). While the proxy mode is
 * not DIRECT a request needs tor, so it first takes the Tor manager's "http" hold through
 * [acquire] (LazyLambdas kind 0), which starts the session if it is not running; the request then
 * goes on through the SOCKS proxy ClientProxySelector picks.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class InterceptorLambdas implements Interceptor {
    public static final String HOLD_TAG = "http";

    public final ConnectionSettings settings;
    public final Function1 acquire;
    public final byte kind;

    public InterceptorLambdas(ConnectionSettings settings, Function1 acquire, byte kind) {
        this.settings = settings;
        this.acquire = acquire;
        this.kind = kind;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (settings.getMode() != ProxyMode.DIRECT) {
            acquire.invoke(HOLD_TAG);
        }
        return chain.proceed(chain.request());
    }
}
