/*
 * The tap actions of an attachment tile in ComposeUtils2.renderAttachments, told apart by a kind
 * byte: kind 0 is the tile's remove button (onRemoveAttachment with the attachment), kind 1 the
 * retry button of its error row (onRetryUpload with the attachment).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AttachmentAction implements Function0 {
    public final Function1 callback;
    public final ComposeAttachment attachment;
    public final byte kind;

    public AttachmentAction(Function1 callback, ComposeAttachment attachment, byte kind) {
        this.callback = callback;
        this.attachment = attachment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            case 1:
                callback.invoke(attachment);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("AttachmentAction kind " + kind + ": no creator in the tree selects it");
        }
    }
}
