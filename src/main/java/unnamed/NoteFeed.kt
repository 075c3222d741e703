/*
 * NoteFeed is the callers' second name for NostrRepository (fetchRecent, fetchInChunks, loadNote,
 * runExclusive, fetchArticles, loadFeedByType and the companion's buildFilter).
 */
package unnamed

typealias NoteFeed = NostrRepository
