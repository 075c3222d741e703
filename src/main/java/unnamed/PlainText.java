/*
 * A value object pairing a text with a list named frozen and an int offset, with equals, hashCode
 * and toString all covering these three fields.
 */
package unnamed;

import java.util.ArrayList;

public final class PlainText {
    public final String text;
    public final ArrayList frozen;
    public final int offset;

    public PlainText(String text, ArrayList frozen, int offset) {
        this.text = text;
        this.frozen = frozen;
        this.offset = offset;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once. Otherwise all three fields must match, and a
        // null text or frozen on this object throws.
        if (this != other) {
            if (!(other instanceof PlainText)) {
                return false;
            }

            PlainText plain = (PlainText) other;
            if (!text.equals(plain.text)
                || !frozen.equals(plain.frozen)
                || offset != plain.offset) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination over the same fields that equals compares, so
        // equal objects always get equal hashes.
        int result = text.hashCode();
        result = 31 * result + frozen.hashCode();
        result = 31 * result + Integer.hashCode(offset);
        return result;
    }

    @Override
    public final String toString() {
        return "Plain(text=" + text + ", frozen=" + frozen + ", offset=" + offset + ")";
    }
}
