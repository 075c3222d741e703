package unnamed

import com.melneno.app.session.PendingSetup
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Kind

internal class ProfilePublisher(private val client: Client, private val settings: Box, private val mode: Byte) : suspend () -> Any? {
    /**
     * Each mode publishes one part of the pending setup. The follows branch returns true whenever
     * fetchFollows returns without throwing.
     */
    override suspend fun invoke(): Any? = when (mode) {
        0.toByte() -> (client.nostr as NostrService).relayPool.publish(EventBuilder(Kind(0u), encodeJson(null, mapOf("name" to (settings.value as PendingSetup).name)))).isAccepted
        1.toByte() -> (client.nostr as NostrService).relayPool.publish(NostrService.buildRelayListEvent((settings.value as PendingSetup).relays)).isAccepted
        else -> client.follows.fetchFollows((settings.value as PendingSetup).follows).let { true }
    }
}
