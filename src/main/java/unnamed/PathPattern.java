/*
 * Mutable holder of a position, a segment list and a mode byte, with two static gw4 values built
 * once from ':' and '*'.
 */
package unnamed;

import java.util.ArrayList;

public final class PathPattern {
    public static final gw4 PATH_SEPARATOR;
    public static final gw4 WILDCARD;
    public int position;
    public final ArrayList segments = new ArrayList();
    public byte mode = 0;

    static {
        PATH_SEPARATOR = gw4.M(':');
        WILDCARD = gw4.M('*');
    }
}
