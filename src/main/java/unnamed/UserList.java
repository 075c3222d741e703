/*
 * A user list (NIP-51) as its row shows it: the stored list's title, members and privacy, and
 * whether it is locked (its private part still encrypted, so the members are not known and no count
 * is shown).
 */
package unnamed;

import com.melneno.nostr.repo.CachedList;
import java.util.List;

public final class UserList {
    public final CachedList list;
    public final String title;
    public final List members;
    public final boolean isPrivate;
    public final boolean locked;

    public UserList(CachedList list, boolean locked) {
        this.list = list;
        this.title = list.title;
        this.members = list.members;
        this.isPrivate = list.isPrivate;
        this.locked = locked;
    }
}
