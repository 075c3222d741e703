/*
 * A note as a feed or thread row shows it: the note and the profiles of its author and, for a
 * repost, of the reposted note's author (null otherwise or while unknown).
 */
package unnamed;

import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Profile;

public final class NoteItem {
    public final Note note;
    public final Profile profile;
    public final Profile repostedProfile;

    public NoteItem(Note note, Profile profile, Profile repostedProfile) {
        this.note = note;
        this.profile = profile;
        this.repostedProfile = repostedProfile;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NoteItem)) return false;
        NoteItem item = (NoteItem) other;
        return note.equals(item.note) && profile.equals(item.profile) && java.util.Objects.equals(repostedProfile, item.repostedProfile);
    }

    @Override
    public int hashCode() {
        return (note.hashCode() * 31 + profile.hashCode()) * 31 + java.util.Objects.hashCode(repostedProfile);
    }
}
