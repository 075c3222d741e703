/*
 * Enumerates two layout kinds, BANNER and PICTURE, with no other state.
 */
package unnamed;

public enum AdLayout {
    BANNER,
    PICTURE;

    AdLayout() {
    }
}
