/*
 * Exposes its entries directly; putting an existing key again keeps that key's original position.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * View model holding an insertion-ordered map.
 */
public final class OrderedStore extends ViewModelBase {
    public final LinkedHashMap entries = new LinkedHashMap();
}
