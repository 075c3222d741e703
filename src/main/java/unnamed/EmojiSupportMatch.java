/*
 * Wraps an int mode in which 0, 1 and 2 mean Default, None and All. Equality and hash depend only
 * on the value, and toString gives the mode's name or an Invalid text for any other number.
 */
package unnamed;

public final class EmojiSupportMatch {
    public final int value;
    /** The value under the field name AppUtils.usesEmojiCompat reads. */
    public final int a;

    public EmojiSupportMatch(int n) {
        this.value = n;
        this.a = n;
    }

    /**
     * Static, so a raw int can be described without creating a wrapper. Values outside 0 to 2 go
     * to Lists.describeInvalid with the Invalid(value= prefix and a closing parenthesis.
     */
    public static String describeMatch(int n) {
        if (n == 0) {
            return "EmojiSupportMatch.Default";
        }
        if (n == 1) {
            return "EmojiSupportMatch.None";
        }
        if (n == 2) {
            return "EmojiSupportMatch.All";
        }
        return Lists.describeInvalid(n, "Invalid(value=", ")");
    }

    @Override
    public final boolean equals(Object object) {
        // Equal only to another EmojiSupportMatch with the same int. Null and other types give
        // false.
        if (object instanceof EmojiSupportMatch) {
            int other = ((EmojiSupportMatch) object).value;
            if (this.value == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return EmojiSupportMatch.describeMatch(this.value);
    }
}
