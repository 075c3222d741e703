/*
 * What resolving an addressable event (an naddr coordinate) gives: the newest event found, a
 * deletion by its author, or nothing. RelayEventCache produces and caches these.
 */
package unnamed

sealed interface AddressResult

data class AddressFound(val event: AddressEvent) : AddressResult

object AddressDeleted : AddressResult

object AddressNotFound : AddressResult

/**
 * The newest event of a coordinate, with its tags as string lists. The decompiled live parser
 * (EventParser) and address card read it as EventRef, through fields and tagValue.
 */
data class AddressEvent(
    val id: String,
    @JvmField val kind: Int,
    @JvmField val pubkey: String,
    val identifier: String,
    @JvmField val createdAt: Long,
    @JvmField val tags: List<List<String>>,
    val content: String
) {
    /** The value of the first tag with this name that has a value. */
    fun tagValue(name: String): String? = tags.firstOrNull { it.size >= 2 && it[0] == name }?.get(1)
}

/** A cached result and the clock time it was stored at. */
data class AddressCacheEntry(val result: AddressResult, val cachedAt: Long)

/** The colon-joined coordinate "kind:pubkey:identifier". */
fun com.melneno.nostr.model.AddressRef.coordinate(): String = toCoordinateString()
