/*
 * Search result that pairs a note with its author's profile and a map of names. None of the three
 * may be null. Equality, hash and text all use the three fields in that order, so two results with
 * equal note, author and map are interchangeable as keys.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Profile;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class FoundNoteResult implements SearchResult {
    public final Note note;
    public final Profile author;
    public final Map names;

    public FoundNoteResult(Note note, Profile author, Map names) {
        // Calling getClass on a null reference throws NullPointerException, so a null argument is
        // rejected before any field is set.
        note.getClass();
        author.getClass();
        names.getClass();
        this.note = note;
        this.author = author;
        this.names = names;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FoundNoteResult)) return false;
        FoundNoteResult other = (FoundNoteResult) o;
        // Intrinsics.areEqual falls back to each field's own equals, so the map compares entry by
        // entry.
        if (!Intrinsics.areEqual(note, other.note)) return false;
        if (!Intrinsics.areEqual(author, other.author)) return false;
        if (!Intrinsics.areEqual(names, other.names)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as ((note*31)+author)*31+names; for hashes 1, 2 and 3 that gives ((31+2)*31)+3
        // = 1026.
        int h = note.hashCode() * 31;
        int h1 = (author.hashCode() + h) * 31;
        return names.hashCode() + h1;
    }

    @Override
    public final String toString() {
        return "Found(note=" + note + ", author=" + author + ", names=" + names + ")";
    }
}
