package unnamed;

/**
 * Collection of line separators
 */
public abstract class LineSeparators {
    /**
     * Separator '\n'
     */
    public static final Delimiter NEWLINE_SEPARATOR = Delimiter.of("\n");

    /**
     * Separator '\r\n'
     */
    public static final Delimiter CRLF_SEPARATOR = Delimiter.of("\r\n");

    /**
     * For '\n'
     */
    public static final DelimiterPattern NEWLINE_SPLITTER = new DelimiterPattern("\n");
}
