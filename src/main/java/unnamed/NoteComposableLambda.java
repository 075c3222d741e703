package unnamed;

import com.melneno.nostr.model.Note;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

/**
 * Captures PreviewImage's arguments so the call can be replayed later with a fresh composer.
 */
public final class NoteComposableLambda implements Function2 {
    public final String title;
    public final Note note;
    public final boolean selected;
    public final boolean showReplyBadge;
    public final ValueProvider2 topContent;
    public final ValueProvider2 leadingContent;
    public final Modifier modifier;
    public final int changed;

    public NoteComposableLambda(String title, Note note, boolean selected, boolean showReplyBadge, ValueProvider2 topContent, ValueProvider2 leadingContent, Modifier modifier, int changed) {
        this.title = title;
        this.note = note;
        this.selected = selected;
        this.showReplyBadge = showReplyBadge;
        this.topContent = topContent;
        this.leadingContent = leadingContent;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on in the captured flags before they are passed on.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Arguments must stay in PreviewImage's parameter order, ending with composer and flags.
        LinkPreviewKt.PreviewImage(this.title, this.note, this.selected, this.showReplyBadge, this.topContent, this.leadingContent, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
