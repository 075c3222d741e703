/*
 * The ids whose covered media the reader chose to show (NoteMediaComposables reads RevealedMedia.b): the same
 * process-wide set the address card's covers use (AddressCardTypes.MutedKeys.revealed), so a note
 * or card revealed once stays revealed while the app runs.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class RevealedMedia {
    /** The revealed ids, a Set of Strings. */
    public static final MutableStateFlow b = AddressCardTypes.MutedKeys.revealed;

    private RevealedMedia() {
    }
}
