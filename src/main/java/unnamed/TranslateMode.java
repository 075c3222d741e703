/*
 * Names three modes, MISSING, TOO_OLD and READY, with no data or behavior of their own.
 */
package unnamed;

public enum TranslateMode {
    MISSING,
    TOO_OLD,
    READY
}
