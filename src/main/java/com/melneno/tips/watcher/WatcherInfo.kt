/*
 * What a tip watcher says about itself (its /v1/info answer): the Nostr key it signs receipts and
 * announcements with, the Monero network it watches ("mainnet" or "stagenet"), its version (the
 * setup accepts 0.5 and later), the block height a new wallet's scan starts from, and the relays
 * it publishes to. The JSON keys are the property names.
 */
package com.melneno.tips.watcher

import kotlinx.serialization.Serializable

@Serializable
data class WatcherInfo(
    @JvmField val pubkey: String,
    @JvmField val network: String,
    @JvmField val version: String? = null,
    @JvmField val restoreHeight: Long = 0L,
    @JvmField val relays: List<String> = emptyList(),
)
