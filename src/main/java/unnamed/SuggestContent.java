/*
 * The label of a suggested relay's button in the direct-message relay hint (ComposeLambda2 kind
 * 27): kind 0 shows the relay's address as given, through PlainTextLabel's text label.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class SuggestContent implements Function3 {
    public final String relay;
    public final byte kind;

    public SuggestContent(String relay, byte kind) {
        this.relay = relay;
        this.kind = kind;
    }

    /** Draws the address as PlainTextLabel's text label does. */
    @Override
    public Object invoke(Object rowScope, Object composerObj, Object changedObj) {
        return new PlainTextLabel(relay, (byte) 1).invoke(rowScope, composerObj, changedObj);
    }
}
