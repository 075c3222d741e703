/*
 * Two-argument navigation callbacks over ProfileScreen's controller, provided to note text through
 * the shell's locals (R8 merged them; the kind byte tells them apart). Kind 3 opens a note's
 * thread by its event id (the second argument, a relay hint, is not part of the route). Kind 4
 * opens an naddr at the route mm3 kind 6 resolved for it.
 */
package unnamed;

import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class km3 implements Function2 {
    public final NavController navController;
    public final byte kind;

    public km3(NavController navController, byte kind) {
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        if (kind == 3) {
            new LinkNavigator(navController, (byte) 21).invoke((String) first);
        } else {
            navController.navigate((String) second);
        }
        return Unit.INSTANCE;
    }
}
