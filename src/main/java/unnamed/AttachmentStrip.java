/*
 * Classes of the compose screen's attachment strip (ComposeUtils2.renderAttachments) whose R8
 * names mean another class elsewhere in the tree, imported from here by that file.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AttachmentStrip {
    private AttachmentStrip() {
    }

    /**
     * R8's ControlConnection lambda as the strip creates it (kind 9): the upload progress of one
     * tile, read by its progress indicator on each frame. (The built ControlConnection is the Tor
     * control connection.)
     */
    public static final class ControlConnection implements Function0 {
        public final ComposeAttachment attachment;
        public final byte kind;

        public ControlConnection(ComposeAttachment attachment, byte kind) {
            this.attachment = attachment;
            this.kind = kind;
        }

        @Override
        public final Object invoke() {
            if (kind == 9) {
                return attachment.progress;
            }
            throw new IllegalStateException("ControlConnection kind " + kind + ": no creator in the tree selects it");
        }
    }
}
