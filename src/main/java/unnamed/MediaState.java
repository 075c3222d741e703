/*
 * Why a note's media shows a banner instead of itself (AppUtils.MediaStatusBanner): it failed to
 * load, or it was held back because it would have been fetched outside Tor while Tor is required.
 */
package unnamed;

public enum MediaState {
    BROKEN,
    TOR_BLOCKED
}
