/*
 * Checks a relay url the user typed: a ws or wss url with a host.
 */
package unnamed;

public final class UrlValidator {
    private UrlValidator() {
    }

    public static boolean isValid(String url) {
        try {
            java.net.URI uri = new java.net.URI(url);
            String scheme = uri.getScheme();
            return ("wss".equalsIgnoreCase(scheme) || "ws".equalsIgnoreCase(scheme)) && uri.getHost() != null && !uri.getHost().isEmpty();
        } catch (java.net.URISyntaxException e) {
            return false;
        }
    }
}
