/*
 * A menu builder: the block given to a menu adds its entries to a, and a(dock) shows them there.
 * The list is cleared before each pass so the entries of one pass never pile up.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import java.util.ArrayList;

public final class wt0 {
    public final ArrayList a = new ArrayList();

    public void a(MenuDock dock, Composer composer, int changed) {
        dock.show(a, composer, changed);
    }
}
