/*
 * What a notification row is about (NotificationRowUi.about, null for rows about nothing else):
 * the note's id and the short text shown under the row.
 */
package unnamed;

import java.util.Objects;

public final class AboutInfo {

    public final String noteId;
    public final String text;

    public AboutInfo(String noteId, String text) {
        this.noteId = noteId;
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AboutInfo)) {
            return false;
        }
        AboutInfo that = (AboutInfo) other;
        return Objects.equals(noteId, that.noteId) && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(noteId, text);
    }

    @Override
    public String toString() {
        return "AboutInfo(noteId=" + noteId + ", text=" + text + ")";
    }
}
