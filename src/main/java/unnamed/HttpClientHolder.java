/*
 * The media HTTP client: the app's client (reached lazily) under the traffic tag the media screens
 * set (MelnenoApp.pendingTag), which every request built through [newCall] carries as its tag.
 */
package unnamed;

import dagger.Lazy;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpClientHolder {
    public final Lazy client;
    public volatile String tag;

    public HttpClientHolder(Lazy client) {
        this.client = client;
    }

    public Call newCall(Request request) {
        String current = tag;
        Request tagged = current == null ? request : request.newBuilder().tag(String.class, current).build();
        return ((OkHttpClient) client.get()).newCall(tagged);
    }
}
