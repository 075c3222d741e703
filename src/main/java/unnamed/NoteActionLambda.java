/*
 * Composable callback that renders PollUi.pollContent for the captured note and modifier; both
 * kind branches make the same call.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class NoteActionLambda implements Function2 {

	public final byte kind;
	public final Note note;
	public final Modifier owner;

	public NoteActionLambda(Note note, Modifier owner, int kind, byte flags) {
		this.kind = flags;
		this.note = note;
		this.owner = owner;
	}

	@Override
	public final Object invoke(Object parent, Object context) {
		byte kind = this.kind;
		Unit unit = Unit.INSTANCE;
		Modifier owner = this.owner;
		Note note = this.note;

		Composer composer = (Composer) parent;
		((Integer) context).getClass();

		switch (kind) {
			case 0:
				// The changed flags come from the fixed value 49, not from the caller's argument.
				PollUi.pollContent(note, owner, composer, ResultKt.updateChangedFlags(49));
				return unit;

			default:
				PollUi.pollContent(note, owner, composer, ResultKt.updateChangedFlags(49));
				return unit;
		}
	}
}
