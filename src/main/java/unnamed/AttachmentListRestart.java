/*
 * The restart block of ComposeUtils2.renderAttachments (kind 0, the only one the tree creates):
 * recomposes the attachment strip with the arguments it last ran with and the caller's changed
 * flags, marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Lets the Compose runtime redraw the attachment strip by calling ComposeUtils2.renderAttachments
 * again. The constructor captures the list, the upload flag, the three callbacks and the caller's
 * changed bits. invoke passes them back unchanged with the composer it is given, so the strip is
 * rebuilt from the same inputs.
 */
public final class AttachmentListRestart implements Function2 {
    public final List attachments;
    public final boolean uploadsAllowed;
    public final Function1 onRemoveAttachment;
    public final Function1 onRetryUpload;
    public final Function0 onCancelUpload;
    /**
     * The changed bits of the first call. invoke ORs bit 0 into them before updateChangedFlags, so
     * they are never passed on raw.
     */
    public final int changed;
    /**
     * Picks the body to run. Only 0 has one; any other value makes invoke throw before anything is
     * drawn.
     */
    public final byte kind;

    public AttachmentListRestart(List attachments, boolean uploadsAllowed, Function1 onRemoveAttachment, Function1 onRetryUpload, Function0 onCancelUpload, int changed, byte kind) {
        this.attachments = attachments;
        this.uploadsAllowed = uploadsAllowed;
        this.onRemoveAttachment = onRemoveAttachment;
        this.onRetryUpload = onRetryUpload;
        this.onCancelUpload = onCancelUpload;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        if (kind != 0) {
            throw new IllegalStateException("AttachmentListRestart kind " + kind + ": no creator in the tree selects it");
        }
        // The runtime's second argument is never read, so the captured changed bits alone decide
        // what is redrawn.
        ComposeUtils2.renderAttachments(attachments, uploadsAllowed, onRemoveAttachment, onRetryUpload, onCancelUpload, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
