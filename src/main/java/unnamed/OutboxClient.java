/*
 * The HTTP client translations are sent through (ServiceFactory index 36): the app's client, which
 * follows the proxy mode.
 */
package unnamed;

import okhttp3.OkHttpClient;

public final class OutboxClient {
    public final OkHttpClient client;

    public OutboxClient(OkHttpClient client) {
        this.client = client;
    }
}
