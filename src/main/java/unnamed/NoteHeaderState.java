/*
 * The note feeds' shared header state that each note card, row and list item hands to its header
 * (k22.c, k22.d). Nothing in the tree reads a member of it or builds one: the feeds that create it
 * are not in the first commit, and the headers don't read it.
 */
package unnamed;

public final class NoteHeaderState {
}
