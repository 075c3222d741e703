/*
 * The actions slot (a RowScope composable) of ScreenContentLambda's case 10 top bar, over the
 * screen's state and a text. No creator in the tree builds that case and the tree holds no body
 * for the slot, so composing it is an error rather than a guess.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class SaveAttachmentAction implements Function3 {
    public final Object state;
    public final String text;

    public SaveAttachmentAction(Object state, String text) {
        this.state = state;
        this.text = text;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        throw new IllegalStateException("SaveAttachmentAction: ScreenContentLambda case 10 is built by no creator in the tree");
    }
}
