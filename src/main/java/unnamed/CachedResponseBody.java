/*
 * Response body that serves a fixed buffered source and expiry time, and turns its stored
 * content-type string into a MediaType2 only when asked.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * Response body over a buffered source, with its content type string parsed on demand.
 */
public final class CachedResponseBody extends ResponseBody {
    public final String pattern;
    public final long expiresAt;
    public final BufferedSourceImpl source;

    public CachedResponseBody(String str, long expiresAt, BufferedSourceImpl source) {
        this.pattern = str;
        this.expiresAt = expiresAt;
        this.source = source;
    }

    @Override
    public final BufferedSource2 getSource() {
        return this.source;
    }

    @Override
    public final long getExpiresAt() {
        return this.expiresAt;
    }

    @Override
    public final MediaType2 parseCompiled() {
        String str = this.pattern;
        if (str != null) {
            Pattern pattern = MediaType2.TYPE_PATTERN;
            try {
                return Outline.parse(str);
            } catch (IllegalArgumentException unused) {
                return null;
            }
        }
        return null;
    }
}
