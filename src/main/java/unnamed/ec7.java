/*
 * ec7: kotlin.Unit under R8's name; a is Unit.INSTANCE, the value every merged callback returns
 * when it has nothing to give back.
 */
package unnamed;

import kotlin.Unit;

public final class ec7 {
    public static final Unit a = Unit.INSTANCE;

    private ec7() {
    }
}
