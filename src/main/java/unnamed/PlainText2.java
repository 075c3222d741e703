/*
 * A NotificationText that wraps one string: two instances are equal when their strings are equal,
 * they hash by that string, and they print as Plain(text=...).
 */
package unnamed;

public final class PlainText2 implements NotificationText {
    public final String text;

    /**
     * The string is stored as given, so a null here makes equals and hashCode throw
     * NullPointerException.
     */
    public PlainText2(String str) {
        this.text = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PlainText2)) return false;
        PlainText2 plain = (PlainText2) obj;
        return text.equals(plain.text);
    }

    public int hashCode() {
        return text.hashCode();
    }

    public String toString() {
        return "Plain(text=" + text + ")";
    }
}
