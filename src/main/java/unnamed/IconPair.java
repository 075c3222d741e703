/*
 * Two value factories kept side by side (IconFactory case 19 pairs two Unit factories).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class IconPair {
    public final Function0 first;
    public final Function0 second;

    public IconPair(Function0 first, Function0 second) {
        this.first = first;
        this.second = second;
    }
}
