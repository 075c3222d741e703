/*
 * A signed Nostr event as NIP-01 writes it in JSON: the tips, media and feed layers read these
 * fields directly, and EventParser turns the SDK's JSON into this value and back.
 */
package com.melneno.tips.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Event(
    @JvmField val id: String,
    @JvmField val pubkey: String,
    @JvmField @SerialName("created_at") val createdAt: Long,
    @JvmField val kind: Int,
    @JvmField val tags: List<List<String>>,
    @JvmField val content: String,
    @JvmField val sig: String,
) {
    /** The value of the first tag named [name] that has one, or null. */
    fun tagValue(name: String): String? = tags.firstOrNull { it.size >= 2 && it[0] == name }?.get(1)
}
