/*
 * Wraps a translation server URL as a value type: equality and hash code depend only on the url
 * string, and the display name is the URL's host. A shared DEFAULT instance uses a built-in URL.
 */
package unnamed;

import java.net.URI;
import kotlin.Result.Failure;

public final class TranslateServer implements Signer {
    public static final TranslateServerCompanion Companion;
    public static final TranslateServer DEFAULT;
    public final String url;

    static {
        TranslateServerCompanion translateServerCompanion = new TranslateServerCompanion();
        Companion = translateServerCompanion;
        DEFAULT = new TranslateServer("https://translate.example");
    }

    public TranslateServer(String str) {
        this.url = str;
    }

    @Override
    public final String displayName() {
        return host();
    }

    // Falls back to the full URL when it cannot be parsed or has no host.
    public final String host() {
        String str = this.url;
        Object host;
        try {
            host = new URI(str).getHost();
        } catch (Throwable th) {
            // Any exception thrown while parsing is caught as a Failure and then treated like a
            // missing host, so a url containing a space is shown in full.
            host = new Failure(th);
        }
        String str2 = (String) (host instanceof Failure ? null : host);
        return str2 == null ? str : str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TranslateServer) && this.url.equals(((TranslateServer) obj).url);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return "TranslateServer(url=" + this.url + ")";
    }
}
