/*
 * Declares two match modes, EXACT and INEXACT, with no fields or behaviour.
 */
package unnamed;

public enum MatchMode {
    EXACT, INEXACT
}
