/*
 * Whose notes a feed shows: ALL is the owner's follows (their latest contact list), AuthorsScope
 * a given set of authors, such as a pinned list's members.
 */
package unnamed

sealed interface FeedScope {
    data object ALL : FeedScope
}

class AuthorsScope(val authors: List<String>) : FeedScope
