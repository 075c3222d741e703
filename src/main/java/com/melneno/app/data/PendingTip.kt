/*
 * A tip the user has sent and the app still has to see through: the signed event [id] is to be
 * published to [relays], and for a direct delivery sent to [directTarget] with [directRelays].
 * The two sent flags record which part is done; [deferred] holds it back until the network
 * allows (e.g. until Tor is up). PendingTipCodec keeps the list as JSON and drops tips older than
 * a day. [ownerPubkey] names the account that sent the tip and [deliveredAt] (seconds) when its
 * event was seen delivered (PendingTipSync); both default to null, so stored lists without them
 * still decode. [paymentTarget] and [recipients] (TipViewModel) default the same way.
 */
package com.melneno.app.data

import kotlinx.serialization.Serializable

@Serializable
data class PendingTip @JvmOverloads constructor(
    @JvmField val id: String,
    /** Public key (hex) of the person tipped. */
    @JvmField val recipient: String,
    @JvmField val amount: Long,
    /** Seconds since the epoch. */
    @JvmField val createdAt: Long,
    @JvmField val noteId: String?,
    @JvmField val directTarget: String?,
    @JvmField val directRelays: List<String>,
    @JvmField val directSent: Boolean,
    @JvmField val relays: List<String>,
    @JvmField val relaysSent: Boolean,
    @JvmField val deferred: Boolean,
    @JvmField val ownerPubkey: String? = null,
    @JvmField val deliveredAt: Long? = null,
    /** Where the tip is to be paid, once known (TipViewModel.attachRecipients leaves such a tip alone). */
    @JvmField val paymentTarget: String? = null,
    /** Recipients TipViewModel.attachRecipients found for a tip without a payment target. */
    @JvmField val recipients: List<String> = emptyList(),
) {
    /** Both parts are done: the event is published and, for a direct delivery, sent to its target. */
    @kotlinx.serialization.Transient
    @JvmField
    val completed: Boolean = relaysSent && (directTarget == null || directSent)

    companion object {
        /** Slot of [recipients] in the first commit's copy mask (R8's copy$default of this class). */
        private const val RECIPIENTS_SLOT = 1 shl 9

        /**
         * The copy LambdaDispatcher's default branch calls when it maps the stored tips
         * (TipViewModel.attachRecipients: the tip with the matching id gets the recipients found).
         * As in R8's copy$default, a set bit in [mask] keeps that slot of [tip]; the one value
         * passed is for the recipients slot (bit 9, the only bit 3583 leaves clear), every other
         * slot keeps [tip]'s value.
         */
        @JvmStatic
        fun copy(tip: PendingTip, recipients: List<String>, mask: Int): PendingTip =
            if (mask and RECIPIENTS_SLOT != 0) tip else tip.copy(recipients = recipients)
    }
}
