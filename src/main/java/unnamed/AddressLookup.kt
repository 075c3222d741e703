/*
 * Resolves an address reference through the event cache and turns the outcome into an address
 * value, hiding addresses whose ids are in a cached set. fetchAddress treats lookup errors other
 * than cancellation as a failed lookup, then passes every outcome to mapResult.
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import java.util.concurrent.CancellationException
import unnamed.AddressMissing as AddressError
import unnamed.AddressMissing as AddressNotFound
import unnamed.AddressMuted as AddressExcluded
import unnamed.AddressPresent as AddressResolved
import unnamed.MutedKeys as MessageList
import unnamed.ProfileStore as ProfileFetcher

class AddressLookup(
    @JvmField val repository: RelayEventCache,
    private val scope: ProfileFetcher,
    private val cachedIds: MessageList,
) {
    /** The profile store the address cards of this lookup read their hosts' profiles from. */
    @JvmField val profiles: ProfileFetcher = scope

    /** Asks the profile store to fetch [pubkey]'s profile (an address card's host row). */
    fun requestProfile(pubkey: String) = scope.prefetchProfiles(listOf(pubkey))

    suspend fun fetchAddress(ref: AddressRef, refresh: Boolean): AddressValue? {
        val result = try {
            repository.resolveAddress(ref, refresh) as LookupOutcome
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            LookupFailed
        }
        return mapResult(result)
    }

    /**
     * The value a result already in the cache gives (the address card's first frame reads
     * RelayEventCache.getCached): a found event as a found address, a deletion or nothing found
     * as nothing found, as resolveAddress maps a fresh resolve.
     */
    fun mapResult(result: AddressResult): AddressValue? =
        mapResult(if (result is AddressFound) LookupFound(AddressEventRef(result.event)) else LookupNotFound)

    // Found addresses whose id or live activity id is in the cached set are excluded.
    fun mapResult(result: LookupOutcome): AddressValue? {
        return when (result) {
            is LookupFound -> {
                val addr = result.address
                val ids = cachedIds.getValue() as Set<String?>
                if (addr.id in ids) {
                    AddressExcluded
                } else {
                    val materialized = cachedIds.getValue() as Iterable<String?>
                    // A found address is also excluded when the live activity built from it has an
                    // id in the cached set; if none is built, the null id matches only a null
                    // entry.
                    if (LiveActivity.Companion.fromAddress(addr)?.id in materialized) AddressExcluded else AddressResolved(addr)
                }
            }
            LookupFailed -> AddressError
            LookupNotFound -> AddressNotFound
            else -> {
                Logger2.logUnexpected()
                null
            }
        }
    }
}
