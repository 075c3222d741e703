/*
 * The types TipViewModel is written against that the first commit holds nowhere, with only the
 * members it uses: its state (the selected subject, a stage and a notice), the tip subject of a
 * note, where a tip's recipients come from, and its eligibility check.
 */
package unnamed

import com.melneno.nostr.model.Note

/** What TipViewModel shows: the subject a tip is being made for, its stage and a notice. */
data class TipState(
    val selectedAction: TipSubject? = null,
    val stage: TipStage? = null,
    val notice: StringResource? = null,
)

/** The subject of a tip; [key] is the public key (hex) of the person tipped. */
interface TipSubject {
    val key: String
}

/** A tip on a note: the note's author is tipped. */
class TipSelection(val note: Note) : TipSubject {
    override val key: String get() = note.pubkey
}

sealed interface TipStage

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
