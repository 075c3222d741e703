/*
 * Two rejection outcomes, each with a fixed lowercase label, plus a shared pj1 companion.
 */
package unnamed;

public enum RejectionReason {
    REJECTED("rejected"),
    SUPERSEDED("superseded");

    public static final pj1 Companion = new pj1();
    public final String label;

    private RejectionReason(String label){ this.label = label; }
}
