/*
 * Button label contents (TextButton's content slot: RowScope, Composer, changed flags) of dialogs
 * the first commit doesn't hold: only ComposeContentLambda kinds 12 (CONFIRM, the button that sets
 * its state to true), 17 (SECONDARY) and the default kind (PRIMARY) pass them, and no creator
 * selects those kinds. Their label texts are held nowhere, so each throws where it would draw.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class ButtonContents {
    private ButtonContents() {
    }

    public static final Function3 CONFIRM = label("CONFIRM", "kind 12");
    public static final Function3 SECONDARY = label("SECONDARY", "kind 17");
    public static final Function3 PRIMARY = label("PRIMARY", "the default kind");

    private static Function3 label(String name, String kind) {
        return (scope, composer, changed) -> {
            throw new IllegalStateException("ButtonContents." + name + " (dialog button label): not in the first commit; only ComposeContentLambda "
                    + kind + ", which no creator selects, names it");
        };
    }
}
