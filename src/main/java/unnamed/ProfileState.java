/*
 * A state whose text is shown as one line of a sheet: TippersListContent's kind 0 reads it out of
 * the State it is given and draws its text on a single line, cut with an ellipsis.
 */
package unnamed;

public final class ProfileState {
    /** The text shown. */
    public final String text;

    public ProfileState(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProfileState && ((ProfileState) other).text.equals(this.text);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        return "ProfileState(text=" + this.text + ")";
    }
}
