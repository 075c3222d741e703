/*
 * Five load outcomes, with no further data attached.
 */
package unnamed;

public enum LoadStatus {
    ALREADY,
    LOADED,
    LOCAL,
    NOT_LOADED,
    REJECTED
}
