/* Where a built menu shows its entries (its dock): show lays them out. */
package unnamed;

import androidx.compose.runtime.Composer;
import java.util.List;

public interface MenuDock {
    void show(List entries, Composer composer, int changed);
}
