/*
 * Holds the arguments of one LinkPreviewKt.PreviewImage call and replays that call when invoked
 * with a composer, returning UnitValue.INSTANCE.
 */
package unnamed;

import com.melneno.nostr.model.Note;

public final class NoteComposableLambda implements BinaryFunction {
    public final String title;
    public final Note note;
    public final boolean selected;
    public final boolean showReplyBadge;
    public final ValueProvider2 topContent;
    public final ValueProvider2 leadingContent;
    public final ModifierChain2 modifier;
    public final int changed;

    public NoteComposableLambda(String title, Note note, boolean selected, boolean showReplyBadge, ValueProvider2 topContent, ValueProvider2 leadingContent, ModifierChain2 modifier, int changed) {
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
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is forced on before the word goes through BitFlags.updateFlags, so for
        // changed 6 the input is 7.
        int flags = BitFlags.updateFlags(this.changed | 1);
        LinkPreviewKt.PreviewImage(this.title, this.note, this.selected, this.showReplyBadge, this.topContent, this.leadingContent, this.modifier, composer, flags);
        return UnitValue.INSTANCE;
    }
}
