/*
 * The address lookup RelayEventCache serves.
 */
package unnamed

import com.melneno.nostr.model.AddressRef

/**
 * Both lookups suspend, so they can only be called from a coroutine or another suspend function.
 */
interface CacheHost {
    suspend fun resolve(ref: AddressRef, filterOnly: Boolean): AddressResult

    suspend fun fetchAndCache(ref: AddressRef, useHints: Boolean, skipLocal: Boolean): AddressResult
}
