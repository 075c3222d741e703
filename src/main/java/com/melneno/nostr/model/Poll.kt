/* A NIP-88 poll (kind 1068): its options in tag order, single or multiple choice, when it closes. */
package com.melneno.nostr.model

import kotlinx.serialization.Serializable

@Serializable
data class Poll(
    @JvmField val options: List<PollOption>,
    @JvmField val multipleChoice: Boolean,
    /** Seconds since the epoch, or null for a poll that stays open. */
    @JvmField val endsAt: Long?,
    /** Relays the poll asks its responses to be sent to. */
    @JvmField val relays: List<String>,
) {
    fun isClosedAt(nowSecs: Long): Boolean = endsAt != null && nowSecs >= endsAt

    /** endsAt under the name the poll view reads it by. */
    @kotlinx.serialization.Transient
    @JvmField
    val closesAt: Long? = endsAt
}
