/* The account's two key lists as loaded: primary keys and secondary keys (hex public keys). */
package unnamed;

import java.util.List;

public final class KeyLists {
    public final List primaryKeys;
    public final List secondaryKeys;

    public KeyLists(List primaryKeys, List secondaryKeys) {
        this.primaryKeys = primaryKeys;
        this.secondaryKeys = secondaryKeys;
    }
}
