/*
 * Merge option of two follow counts: with useIncoming the incoming following count always wins.
 */
package unnamed;

public final class Flags {
    public final boolean useIncoming;

    public Flags(boolean useIncoming) {
        this.useIncoming = useIncoming;
    }
}
