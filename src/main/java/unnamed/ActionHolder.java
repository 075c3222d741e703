/*
 * Wraps a Kotlin no-argument function so that run can fire it later and drop its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ActionHolder {
    public final Function0 action;

    public ActionHolder(Function0 action) {
        this.action = action;
    }

    /** Runs the action. */
    public void run() {
        action.invoke();
    }
}
