/*
 * Two kinds of scroll decay, Lsq2 and Impulse.
 */
package unnamed;

public enum ScrollDecayKind {
    Lsq2,
    Impulse;
}
