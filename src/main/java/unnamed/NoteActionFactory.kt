/*
 * Builds a feed's note-card callbacks (FeedContent, for a controller other than its view model's
 * own): opening a note or its author goes to the screen's requests, the menu's actions to the
 * controller's members FeedContent binds by name.
 */
package unnamed

import com.melneno.nostr.model.Note

/** Builds the note cards' callbacks of a feed over its controller's menu actions (FeedContent). */
object NoteActionFactory {
    @JvmStatic
    fun create(
        events: FeedScreenTypes.oj5,
        delete: (Note) -> Unit,
        mute: (Note) -> Unit,
        muteThread: (Note) -> Unit,
        unmuteThread: (Note) -> Unit,
    ): FeedScreenTypes.NoteActions = FeedScreenTypes.NoteActions(
        { note -> events.send(FeedScreenTypes.FeedEvent.OpenNote(note.id)) },
        { pubkey -> events.send(FeedScreenTypes.FeedEvent.OpenProfile(pubkey)) },
        delete, mute, muteThread, unmuteThread,
        { id -> events.send(FeedScreenTypes.FeedEvent.OpenNote(id)) },
    )
}
