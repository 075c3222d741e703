/*
 * The search route's text step (R8's short name): a query goes into "search?q=" trimmed of the
 * whitespace around it, before it is percent-encoded.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class hj4 {
    private hj4() {
    }

    public static String e(String query) {
        return StringsKt.trim((CharSequence) query).toString();
    }
}
