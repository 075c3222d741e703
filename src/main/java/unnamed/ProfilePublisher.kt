/*
 * Runs one setup step for the PendingSetup held in settings, chosen by mode: publish the name,
 * publish the relay list, or fetch follows and report true.
 */
package unnamed

import com.melneno.app.session.PendingSetup
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Kind
import unnamed.PendingSetupPublisher as Client
import unnamed.ValueHolder as Box

internal class ProfilePublisher(private val client: Client, private val settings: Box, private val mode: Byte) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (mode) {
        // Both casts throw if client.nostr or settings.value hold another type. The kind-0 content
        // is a JSON map holding only the name.
        0.toByte() -> (client.nostr as NostrService).relayPool.publishEvent(EventBuilder(Kind(0u), encodeJson(null, mapOf("name" to (settings.value as PendingSetup).name)))).hasSuccessRelays()
        1.toByte() -> (client.nostr as NostrService).relayPool.publishEvent(NostrService.buildRelayListEvent((settings.value as PendingSetup).relays)).hasSuccessRelays()
        else -> client.follows.fetchFollows((settings.value as PendingSetup).follows).let { true }
    }
}
