/*
 * Two kinds of media: pictures and videos.
 */
package unnamed;

public enum MediaType {
    PICTURE,
    VIDEO;

    MediaType() {}
}
