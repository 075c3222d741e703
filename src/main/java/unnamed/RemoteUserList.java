/*
 * A user list (NIP-51) of a profile, as loaded from relays for the profile's lists tab: its
 * address and its title.
 */
package unnamed;

import com.melneno.nostr.model.ListAddress;
import java.util.Objects;

public final class RemoteUserList {
    public final ListAddress address;
    public final String title;

    public RemoteUserList(ListAddress address, String title) {
        this.address = address;
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RemoteUserList && ((RemoteUserList) other).address.equals(address)
                && Objects.equals(((RemoteUserList) other).title, title);
    }

    @Override
    public int hashCode() {
        return address.hashCode() * 31 + Objects.hashCode(title);
    }
}
