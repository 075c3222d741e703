/*
 * What AddressLookup (an naddr reference's lookup for note text and address cards) reads from the
 * address cache: the outcome of one resolve, as a found event, a lookup that failed, or nothing
 * found; a deletion by the author counts as nothing found. LiveActivity is the live activity
 * (kind 30311) an address stands for, whose id the hidden set may hold.
 */
package unnamed

import java.util.concurrent.CancellationException

sealed interface LookupOutcome

class LookupFound(@JvmField val address: AddressEventRef) : LookupOutcome

object LookupFailed : LookupOutcome

object LookupNotFound : LookupOutcome

/** Resolves [ref] through the cache (hints used unless [refresh]) as a lookup outcome. */
suspend fun RelayEventCache.resolveAddress(ref: com.melneno.nostr.model.AddressRef, refresh: Boolean): LookupOutcome =
    when (val result = resolve(ref, !refresh)) {
        is AddressFound -> LookupFound(AddressEventRef(result.event))
        else -> LookupNotFound
    }

/** A live activity (kind 30311) by its event id. */
class LiveActivity(@JvmField val id: String) {
    companion object {
        /** The live activity [address] is, or null when it is another kind. */
        fun fromAddress(address: AddressEventRef): LiveActivity? = if (address.kind == 30311) LiveActivity(address.id) else null
    }
}
