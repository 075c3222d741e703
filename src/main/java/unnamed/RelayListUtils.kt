/*
 * Helpers of NostrEventPublisher for relay lists and event references: the empty result, the DM
 * relay tags (kind 10050) and the tags that point a repost or reaction at an addressable event.
 */
package unnamed

import com.melneno.nostr.model.Note

object RelayListUtils {
    @JvmField
    val EMPTY_RESULT = PublishResult("", 0, emptyList(), emptyMap())

    fun hasRelayEntries(relays: List<RelayEntry>): Boolean = relays.isNotEmpty()

    // NIP-17: one relay tag per non-onion relay, trimmed like the NIP-65 list.
    fun dmRelays(relays: List<RelayEntry>): List<List<String>> =
        relays.filterNot { HostUtils.isOnionHost(it.url) }
            .map { listOf("relay", it.url.trim().trimEnd('/')) }
            .distinct()

    /**
     * e-, a-, p- and k-tags for an addressable note (it carries an address), or null for any
     * other note, which the SDK's own repost and reaction builders handle.
     */
    fun eventTags(note: Note, hint: String?): List<List<String>>? {
        val address = note.addressRef ?: return null
        return listOf(
            listOfNotNull("e", note.id, hint),
            listOfNotNull("a", address.toCoordinateString(), hint),
            listOf("p", note.pubkey),
            listOf("k", note.kind.toString()),
        )
    }
}
