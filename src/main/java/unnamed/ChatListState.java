/*
 * Bundles chat lists, a set, a sort order and a header into one object whose fields are never
 * reassigned.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class ChatListState {
    public final List archived;
    public final List chats;
    public final u8 header;
    public final List list;
    public final byte sortOrder;
    public final Set str;

    public ChatListState(List chats, List archived, List list, Set str, int sortOrder, u8 header) {
        this.chats = chats;
        this.archived = archived;
        this.list = list;
        this.str = str;
        // The int is narrowed to a byte, so 300 is stored as 44.
        this.sortOrder = (byte) sortOrder;
        this.header = header;
    }
}
