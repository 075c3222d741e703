/*
 * Where a NIP-19 reference (bare or as a nostr: link) leads: npub and nprofile to a profile,
 * note and nevent to an event, decoded through nostr-sdk's Nip19; anything else gives null.
 */
package unnamed

import rust.nostr.sdk.Nip19
import rust.nostr.sdk.Nip19Enum

sealed class Route {
    companion object {
        fun parse(value: String): Route? {
            val decoded = try {
                Nip19.fromBech32(value.substringAfterLast(':')).asEnum()
            } catch (e: Exception) {
                return null
            }
            return when (decoded) {
                is Nip19Enum.Pubkey -> ProfileRoute(decoded.npub.toHex())
                is Nip19Enum.Profile -> ProfileRoute(decoded.nprofile.publicKey().toHex())
                is Nip19Enum.Note -> EventRoute(decoded.eventId.toHex())
                is Nip19Enum.Event -> EventRoute(decoded.event.eventId().toHex())
                else -> null
            }
        }
    }
}

class ProfileRoute(@JvmField val value: String) : Route()

class EventRoute(@JvmField val value: String) : Route()
