/*
 * Records the values read while a frame is drawn (z), so a change to any of them redraws it.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class Frame {
    public final Set reads = new LinkedHashSet();

    public void z(Object value) {
        this.reads.add(value);
    }
}
