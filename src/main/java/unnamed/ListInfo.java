/*
 * A list as the list screen shows it (ComposeBlockLambda kind 9, ListScreenContent): its address
 * (kind:pubkey:d), whether it is locked against editing here, and its members' pubkeys.
 */
package unnamed;

import java.util.List;

public final class ListInfo {
    public final String address;
    public final boolean locked;
    public final List members;

    public ListInfo(String address, boolean locked, List members) {
        this.address = address;
        this.locked = locked;
        this.members = members;
    }
}
