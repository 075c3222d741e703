/* A collector that keeps the tagged items it receives, in order. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TaggedItemCollector {
    public final List c = new ArrayList();
}
