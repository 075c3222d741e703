/*
 * The types TipViewModel is written against that the first commit holds nowhere, with only the
 * members it uses: its state (the selected subject, a stage and a notice), the tip subject of a
 * note, where a tip's recipients come from, and its eligibility check.
 */
package unnamed

import com.melneno.nostr.model.Note

/**
 * What TipViewModel shows: the subject a tip is being made for, its stage and a notice. The
 * decompiled wallet button (MediaActionLambda kind 10) reads the stage as its target and calls
 * copy in R8's form.
 */
data class TipState(
    val selectedAction: TipSubject? = null,
    val stage: TipStage? = null,
    val notice: StringResource? = null,
) {
    companion object {
        /**
         * R8's copy$default of the state as MediaActionLambda kind 10 calls it: the values stand
         * for slots 1 to 9 (slot 0, the selected subject, is always kept), and a set bit n in
         * [mask] keeps slot n of [state]. Slot 1 is the stage and slot 2 the notice; this state
         * holds no later slots, so their values (kept by the one call's mask, 1021) are not read.
         */
        @JvmStatic
        fun copy(
            state: TipState, stage: TipStage?, notice: Any?, c: Any?, d: Any?, e: Any?, f: Boolean, g: Any?, h: Any?,
            i: Boolean, mask: Int,
        ): TipState = state.copy(
            stage = if (mask and 2 != 0) state.stage else stage,
            notice = if (mask and 4 != 0) state.notice else notice as StringResource?,
        )
    }
}

/** The subject of a tip; [key] is the public key (hex) of the person tipped. */
interface TipSubject {
    val key: String
}

/** A tip on a note: the note's author is tipped. */
class TipSelection(val note: Note) : TipSubject {
    override val key: String get() = note.pubkey
}

/**
 * The stage of a tip: blocked, ready, or (TipWallet, written in Java) the wallet app it is paid
 * with; not sealed, since the wallet stage is a Java class.
 */
interface TipStage

/** Sending is blocked (Tor is down). */
object BlockedStage : TipStage

/** Ready to pay; [disabled] once the wallet app could not be opened. */
data class ReadyStage(val disabled: Boolean = false) : TipStage

/** Where the recipients of a pending tip come from. */
class TipDestination(val recipientSource: RecipientSource)

sealed interface RecipientSource

class StaticRecipients(val recipients: List<String>) : RecipientSource

/** Recipients looked up at [address]. */
class RemoteRecipients(val address: String) : RecipientSource

/** Whether the current account may load tip data. */
typealias EligibilityCheck = suspend () -> Boolean

fun uiText(id: Int): StringResource = StringResource(id, emptyList<Any>())
