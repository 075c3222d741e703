/*
 * Five load outcomes, with no further data attached.
 */
package unnamed;

public enum LoadStatus {
    /** Nothing has been asked to load yet (a feed's status before its first load). */
    IDLE,
    ALREADY,
    LOADED,
    LOCAL,
    NOT_LOADED,
    REJECTED
}
