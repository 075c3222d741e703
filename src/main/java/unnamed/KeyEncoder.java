/*
 * Makes a key (hex id, npub, note or nevent) safe as one path segment of an app route, so
 * thread/, profile/, dm/ and follows/ routes carry it whole; the nav graph decodes it again.
 */
package unnamed;

import android.net.Uri;

public final class KeyEncoder {
    private KeyEncoder() {
    }

    public static String encode(String key) {
        return Uri.encode(key);
    }
}
