/*
 * A no-argument callback whose kind byte picks one of two actions over the three captured objects.
 * Kind 0 inserts a mention of a chosen profile into a draft editor. It replaces the query being
 * typed at the cursor with a "nostr:" link and records the profile in the draft state's mentions.
 * Any other kind passes a note's id to a callback, unless that id equals the current account's
 * pubkey.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Profile;

import java.util.Map;

import rust.nostr.sdk.PublicKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import androidx.compose.ui.text.TextRangeKt;
import kotlin.collections.CollectionsKt;

public final class ClickAction implements Function0 {
    /**
     * 0 selects the mention insertion, where first is a DraftHolder, second the editor state and
     * third the Profile; every other value selects the note branch, where first is a NoteUi,
     * second a Function1 and third a ValueState.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickAction(Object first, Object second, Object third, byte b) {
        this.kind = b;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object third = this.third;
        Object first = this.first;
        switch (b) {
            case 0:
                DraftController draftController = ((DraftHolder) first).controller;
                TextEditorState textEditorState = (TextEditorState) second;
                String charSequence = textEditorState.current().text.toString();
                long selection = textEditorState.current().selection;
                int mask = TextDefaults.DEFAULT_MASK;
                // The packed selection long is masked to its low 32 bits, and that value is used
                // as the cursor offset into the text.
                int cursor = (int) (selection & 4294967295L);
                Profile profile = (Profile) third;
                draftController.getClass();
                charSequence.getClass();
                profile.getClass();
                String str = profile.pubkey;
                // When no query is found around the cursor, textReplacement stays null, so neither
                // the draft state nor the editor text changes.
                ActiveQuery query = Tag2.findQuery(cursor, charSequence);
                TextReplacement textReplacement = null;
                if (query != null) {
                    Job job = draftController.saveJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    StateFlow stateFlow = draftController.state;
                    // retry until the state update wins against concurrent writers
                    Object expected;
                    DraftUiState draftUiState;
                    Map mentions;
                    do {
                        expected = stateFlow.getValue();
                        draftUiState = (DraftUiState) expected;
                        // MapsKt.plus returns a new map in which an existing key is replaced, so
                        // mentioning the same pubkey twice keeps one entry with the newer label.
                        mentions = MapsKt.plus(draftUiState.mentions, new Ratio(str, profile.getLabel()));
                    } while (!stateFlow.compareAndSet(expected, DraftUiState.copy(draftUiState, null, false, false, null, false, null, CollectionsKt.emptyList(), mentions, null, false, null, 7423)));
                    // The replaced span runs from the query start up to the cursor; text before
                    // start and from the cursor onward is kept.
                    int start = query.start;
                    str.getClass();
                    String link = Intrinsics.stringPlus("nostr:", PublicKey.Companion.parse(str).toBech32());
                    String substring = charSequence.substring(cursor);
                    // A space is put before the remaining text unless it already begins with one,
                    // so the link never runs into the following word.
                    if (!StringsKt.startsWith(substring, " ", false)) {
                        substring = " ".concat(substring);
                    }
                    // Example: text "hi @al" with cursor 6 and query start 3 gives "hi " + link +
                    // " ". The new cursor is 3 + link length + 1, just past the inserted space.
                    textReplacement = new TextReplacement(StringBuilders.concat(charSequence.substring(0, start), link, substring), link.length() + start + 1);
                }
                if (textReplacement != null) {
                    // The whole buffer is replaced in one edit, and the selection is collapsed to
                    // the computed cursor. finishEdit runs in finally, so the edit session is
                    // closed even if replace or commit throws.
                    TextEditBuilder edit = textEditorState.startEdit();
                    try {
                        edit.replace(0, edit.text.length(), textReplacement.text);
                        int position = textReplacement.cursor;
                        edit.setSelection(TextRangeKt.TextRange(position, position));
                        textEditorState.commit(edit);
                    } finally {
                        textEditorState.finishEdit();
                    }
                }
                return unit;
            default:
                Note note = ((NoteUi) first).note;
                // The note id is compared with the pubkey in the account state's current value;
                // only when they differ is the callback invoked.
                if (!Intrinsics.areEqual(note.id, ((AccountState) ((ValueState) third).getValue()).pubkey)) {
                    ((Function1) second).invoke(note.id);
                }
                return unit;
        }
    }
}
