/*
 * Click handlers of the note rows (NoteCard, NoteRow): pf0 turns a tap anywhere on the row into
 * its onClick (kind 1); nk0 opens the shown note's author (kind 0); pk0 opens the original of a
 * repost whose note is missing, by its id (kinds 0 and 1); nf0 reacts to the shown note with the
 * chosen reaction (kinds 1 and 2).
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.melneno.nostr.model.Note

class pf0(@JvmField val onClick: () -> Unit, @JvmField val kind: Byte) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        require(kind.toInt() == 1) { "pf0 kind $kind" }
        detectTapGestures(onTap = { onClick() })
    }
}

class nk0(@JvmField val onOpenProfile: (String) -> Unit, @JvmField val note: Note, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        require(kind.toInt() == 0) { "nk0 kind $kind" }
        onOpenProfile(note.pubkey)
    }
}

class pk0(@JvmField val kind: Byte, @JvmField val onOpenNote: (String) -> Unit, @JvmField val item: NoteItem) : () -> Unit {
    override fun invoke() {
        require(kind.toInt() == 0 || kind.toInt() == 1) { "pk0 kind $kind" }
        item.note.repostedId?.let(onOpenNote)
    }
}

class nf0(@JvmField val onReact: (Note, String) -> Unit, @JvmField val note: Note, @JvmField val kind: Byte) : (String) -> Unit {
    override fun invoke(reaction: String) {
        require(kind.toInt() == 1 || kind.toInt() == 2) { "nf0 kind $kind" }
        onReact(note, reaction)
    }
}
