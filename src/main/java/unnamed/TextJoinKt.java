/*
 * Joins a list's elements into one string between a prefix and a postfix, with defaults chosen by
 * bit flags, and offers two helpers that only ever throw.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class TextJoinKt {
    public static String joinToString$default(List collection, String separator, Function1 transform, int mask) {
        // Mask bits pick defaults: 1 resets separator to ", ", 2 empties the prefix (otherwise
        // "[\n\t"), 4 empties the postfix (otherwise "\n]"), and 0x20 drops transform. For
        // example, mask 0x27 on ["a", 1] gives "a, 1".
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        String postfix = "";
        String prefix = (mask & 2) != 0 ? "" : "[\n\t";
        if ((mask & 4) == 0) {
            postfix = "\n]";
        }
        if ((mask & 0x20) != 0) {
            transform = null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefix);
        int count = 0;
        for (Object element : collection) {
            // The separator goes before every element except the first.
            if (++count > 1) {
                stringBuilder.append(separator);
            }
            if (transform != null) {
                stringBuilder.append((CharSequence) transform.invoke(element));
                continue;
            }
            boolean isText = false;
            if (element instanceof CharSequence) {
                isText = true;
            }
            if (isText) {
                stringBuilder.append((CharSequence) element);
                continue;
            }
            if (element instanceof Character) {
                stringBuilder.append(((Character) element).charValue());
                continue;
            }
            // Everything else, including null, goes through String.valueOf, so a null element
            // shows as "null".
            String text = String.valueOf(element);
            stringBuilder.append(text);
        }
        stringBuilder.append(postfix);
        return stringBuilder.toString();
    }

    public static final Void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static final void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
