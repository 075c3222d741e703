/*
 * Predicate over a Note, chosen by a one-byte kind and read from a Settings2 object. Kind 0 is
 * true when the mute filter reports matches. Kind 2 is true when the note's pubkey is in the
 * follow set. Kind 1 and any other kind test the session's visibility state.
 */
package unnamed;

import com.melneno.nostr.model.Note;

import java.util.Set;
import kotlin.jvm.functions.Function1;

public final class NoteVisibilityFilter implements Function1 {
    public final byte kind;
    public final Settings2 viewModel;

    public NoteVisibilityFilter(Settings2 viewModel, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Settings2 settings = this.viewModel;
        Note note = (Note) obj;
        boolean z = false;
        switch (kind) {
            case 0:
                note.getClass();
                return Boolean.valueOf(!settings.muteFilter.matches(note).isEmpty());
            case 1: {
                note.getClass();
                String noteAuthor = note.b;
                String accountPubkey = settings.accountPubkey;
                VisibilityState visibilityState = (VisibilityState) settings.session.state.holder.flow.getValue();
                // A null author, account pubkey or state throws NullPointerException before any
                // comparison.
                noteAuthor.getClass();
                accountPubkey.getClass();
                visibilityState.getClass();
                // False for the account's own notes or while the state is restricted and not
                // allowed; e.g. another author with allowed false and restricted true gives false.
                return Boolean.valueOf((noteAuthor.equals(accountPubkey) || (!visibilityState.allowed && visibilityState.restricted)) ? false : true);
            }
            case 2:
                note.getClass();
                return Boolean.valueOf(((Set) settings.session.followSet.flow.getValue()).contains(NoteKeys.pubkeyOf(note)));
            default: {
                note.getClass();
                VisibilityState visibilityState = (VisibilityState) settings.session.state.holder.flow.getValue();
                // The same visibility test as kind 1, without the own-note exclusion.
                if (visibilityState.allowed || !visibilityState.restricted) {
                    z = true;
                }
                return Boolean.valueOf(z);
            }
        }
    }
}
