/*
 * Lists three values, TRUSTED, PIN and REFUSED, in that ordinal order.
 */
package unnamed;

public enum TrustLevel {
    TRUSTED,
    PIN,
    REFUSED
}
