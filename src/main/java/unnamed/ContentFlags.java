/*
 * Holds two style flags that may not both be true; the constructor reports a failure and throws
 * when they are. The int argument is not stored.
 */
package unnamed;

public class ContentFlags {
    public static final FlagSet DEFAULT = new FlagSet(-1, false, false);
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ContentFlags(int source, boolean underline, boolean strikeThrough) {
        this.firstFlag = underline;
        this.secondFlag = strikeThrough;
        if (underline && strikeThrough) {
            CoroutineErrors.reportFailure("Failed requirement.");
            throw null;
        }
    }

    static {
        new ContentFlags(-1, true, false);
        new ContentFlags(76, false, true);
        new ContentFlags(64, false, true);
    }
}
