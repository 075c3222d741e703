/* One answer of a [Poll]: the id votes name in their response tags, and the label shown. */
package com.melneno.nostr.model

import kotlinx.serialization.Serializable

@Serializable
data class PollOption(@JvmField val id: String, @JvmField val label: String)
