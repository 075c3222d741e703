/*
 * The logged-in user's own engagement with one note: the content of their reaction (kind 7), if
 * any, and whether they reposted it (kind 6). OwnReactionsFetcher keeps these by note id.
 */
package unnamed

data class OwnReaction(val reaction: String?, val reposted: Boolean)
