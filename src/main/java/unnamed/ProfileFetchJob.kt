/*
 * Fetches a Nostr profile for a public key string. A fresh cached copy is emitted first, and
 * relays are queried only when that copy is missing, stale or incomplete. Relay results pass
 * through ProfileUpdateCollector, which shares the latest ref with this job, and the final value
 * is written back to the shared profile cache.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import rust.nostr.sdk.PublicKey
import kotlin.jvm.internal.Ref

class ProfileFetchJob(
    private val holder: RelayClientHolder,
    private val publicKeyText: String,
) {
    suspend fun run(scope: FlowCollector<ProfileData>) {
        val key = publicKeyText
        var cachedEntry: ProfileCacheEntry? = synchronized(holder.profileCache) {
            holder.profileCache[key]
        }
        // Cache entries that are 300 or more units old are treated as missing
        if (cachedEntry == null || holder.clock.now() - cachedEntry.timestamp >= 300L) {
            cachedEntry = null
        }
        if (cachedEntry != null) {
            scope.emit(cachedEntry.profile)
            // A complete entry needs no relay query, so the cached profile is the only emission.
            if (cachedEntry.complete) {
                return
            }
        }
        holder.ensureConnected()
        val publicKey = PublicKey.parse(key)
        val relays = (holder.defaultRelays + holder.broadcaster.connectedRelayUrls())
            .map { it.trim().trimEnd('/') }
            .distinct()
        val profileFlow = adaptFlow(
            channelFlow(ProfileLookupBlock(cachedEntry, relays, holder, publicKey, key, null, 2))
        )
        val latest = Ref.ObjectRef<ProfileData?>()
        latest.element = cachedEntry?.profile
        profileFlow.collect(
            FlowCollectorAdapter(ProfileUpdateCollector(holder, latest, scope, key), 12)
        )
        val profile = latest.element
        if (profile != null) {
            synchronized(holder.profileCache) {
                // Marked complete, so a later call within the freshness window returns without
                // querying relays.
                holder.profileCache[key] = ProfileCacheEntry(profile, holder.clock.now(), true)
            }
        }
    }
}
