/*
 * The default values of HighlightKt's two composition locals. Kind 24 gives the selected key and
 * kind 25 the focused key; both are null until a screen provides a key, so highlightIf highlights
 * nothing by default.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultFactory implements Function0 {
    public final byte kind;

    public DefaultFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 24: // no selected key
            case 25: // no focused key
                return null;
            default:
                throw new IllegalArgumentException("DefaultFactory kind " + kind);
        }
    }
}
