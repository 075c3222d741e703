/*
 * Immutable record pairing two int values with a Function1 action; it has no behaviour of its own.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ActionBinding {
    public final Function1 action;
    public final int first;
    public final int second;

    public ActionBinding(int i, int i2, Function1 function1) {
        this.first = i;
        this.second = i2;
        this.action = function1;
    }
}
