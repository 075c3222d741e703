/*
 * Sends one relay query for the given address, picking the filter by the byte flag. Zero uses list
 * 1111 with tag "A", and any other value uses list 1 with tag "a". Both use the owner's client and
 * timeout.
 */
package unnamed

import com.melneno.nostr.model.AddressRef

private class FilterFetcher(private val owner: NostrEventResolver, private val relayUrls: List<String>, private val additionalAddress: AddressRef, private val publicKey: Byte) {

    suspend operator fun invoke() {
        if (publicKey == 0.toByte()) {
            val filter = NostrEventResolver.buildFilter(listOf(1111), additionalAddress.kind(), "A", null)
            owner.relayClient.queryEvents(relayUrls, filter, owner.timeout, null)
            return
        }

        val filter = NostrEventResolver.buildFilter(listOf(1), additionalAddress.kind(), "a", null)
        owner.relayClient.queryEvents(relayUrls, filter, owner.timeout, null)
    }

}
