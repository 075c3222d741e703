/*
 * One answer of a relay search: the notes or profiles found, and the error that came with them
 * (results and an error can come together when no search relay was connected).
 */
package unnamed

data class SearchPage(val notes: List<Any>, val error: Throwable?)
