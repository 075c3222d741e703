/*
 * What resolving an addressable event (an naddr coordinate) gives: the newest event found, a
 * deletion by its author, or nothing. RelayEventCache produces and caches these.
 */
package unnamed

sealed interface AddressResult

data class AddressFound(val event: AddressEvent) : AddressResult

object AddressDeleted : AddressResult

object AddressNotFound : AddressResult

/** The newest event of a coordinate, with its tags as string lists. */
data class AddressEvent(
    val id: String,
    val kind: Int,
    val pubkey: String,
    val identifier: String,
    val createdAt: Long,
    val tags: List<List<String>>,
    val content: String
)

/** A cached result and the clock time it was stored at. */
data class AddressCacheEntry(val result: AddressResult, val cachedAt: Long)

/** The colon-joined coordinate "kind:pubkey:identifier". */
fun com.melneno.nostr.model.AddressRef.coordinate(): String = toCoordinateString()
