/*
 * Converts between the SDK's events and the app's: an SDK UnsignedEvent becomes the app's
 * UnsignedEvent2 (kind, content, tags, created_at; the author is whoever signs it), and a signed
 * app Event becomes the SDK's Event through its NIP-01 JSON.
 */
package unnamed

import com.melneno.tips.event.Event
import com.melneno.tips.event.EventParser
import rust.nostr.sdk.UnsignedEvent

object EventConverter {
    fun fromUnsigned(event: UnsignedEvent): UnsignedEvent2 = UnsignedEvent2(
        event.kind().asU16().toInt(),
        event.content(),
        event.tags().toVec().map { it.asVec() },
        event.createdAt().asSecs().toLong(),
    )

    fun fromSdk(event: UnsignedEvent): UnsignedEvent2 = fromUnsigned(event)

    fun toSdkEvent(event: Event): rust.nostr.sdk.Event = rust.nostr.sdk.Event.fromJson(EventParser.encode(event))

    fun toSdk(event: Event): rust.nostr.sdk.Event = toSdkEvent(event)
}
