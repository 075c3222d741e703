/*
 * Lambdas over the app's HTTP client. Kind 1 is the call factory of the graph's image loader
 * (OkHttpNetworkFetcher.factory takes a function returning a Call.Factory): it hands out the
 * client. Kind 0 hands the client to ForegroundSyncCoordinator the same way.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

public final class ClientLambdas implements Function0<OkHttpClient> {
    public final OkHttpClient client;
    public final byte kind;

    public ClientLambdas(OkHttpClient client, byte kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public OkHttpClient invoke() {
        return client;
    }
}
