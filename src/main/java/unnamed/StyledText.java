/*
 * Text with its style spans (BoldStyle, ItalicSpan, StrikeStyle, TextSpan for code, LinkStyle).
 */
package unnamed;

public final class StyledText {
    public final String text;
    public final java.util.List spans;

    public StyledText(String text, java.util.List spans) {
        this.text = text;
        this.spans = spans;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StyledText)) return false;
        StyledText o = (StyledText) other;
        return java.util.Objects.equals(this.text, o.text) && java.util.Objects.equals(this.spans, o.spans);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(text, spans);
    }

    @Override
    public String toString() {
        return "StyledText(text=" + text + ", spans=" + spans + ")";
    }
}
