/* The relay list state: m its header, c() its relays, p whether it is still loading. */
package unnamed;

import java.util.List;

public abstract class se5 {
    public final RelayCountHeader m;
    public final boolean p;

    protected se5(RelayCountHeader m, boolean p) {
        this.m = m;
        this.p = p;
    }

    public abstract List c();
}
