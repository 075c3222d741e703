/*
 * Encodes a value for a route path segment (percent-encoding, as Uri.encode).
 */
package unnamed;

public final class RouteEncoding {
    private RouteEncoding() {
    }

    public static String encode(String value) {
        return android.net.Uri.encode(value);
    }
}
