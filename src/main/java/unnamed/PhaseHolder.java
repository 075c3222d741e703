/*
 * Mutable holder for a single Phase value, null until assigned.
 */
package unnamed;

public final class PhaseHolder {
    public Phase phase;
}
