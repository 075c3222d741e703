/*
 * Immutable value holding an optional list of RemoteUserList, a required pinned set and an
 * optional snackbar message. It offers a mask-driven copy and value equality over all three
 * fields.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileListsState {
    public final List<RemoteUserList> lists;
    public final SnackbarMessage message;
    public final Set pinned;

    public ProfileListsState(List<RemoteUserList> list, Set set, SnackbarMessage snackbarMessage) {
        // pinned must be non-null, or getClass throws NullPointerException; lists and message may
        // be null.
        set.getClass();
        this.lists = list;
        this.pinned = set;
        this.message = snackbarMessage;
    }

    /**
     * Each set bit of the mask keeps the old value instead of the argument: 1 keeps lists, 2 keeps
     * pinned and 4 keeps message. For example, a mask of 5 keeps lists and message and takes the
     * new set.
     */
    public static ProfileListsState copy(ProfileListsState profileListsState, List list, Set set, SnackbarMessage snackbarMessage, int i) {
        if ((i & 1) != 0) {
            list = profileListsState.lists;
        }
        if ((i & 2) != 0) {
            set = profileListsState.pinned;
        }
        SnackbarMessage message = (i & 4) != 0 ? profileListsState.message : snackbarMessage;
        return new ProfileListsState(list, set, message);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileListsState)) {
            return false;
        }
        ProfileListsState profileListsState = (ProfileListsState) obj;
        // Every field goes through safeEquals, so null lists or messages on both sides count as
        // equal.
        return Intrinsics.areEqual(this.lists, profileListsState.lists) && Intrinsics.areEqual(this.pinned, profileListsState.pinned) && Intrinsics.areEqual(this.message, profileListsState.message);
    }

    @Override
    public final int hashCode() {
        List<RemoteUserList> list = this.lists;
        int i = 0;
        int hashCode = (list == null ? 0 : list.hashCode()) * 31;
        // Hash is ((lists hash, or 0 for null) * 31 + pinned hash) * 31 + message hash (0 for
        // null), built from the same fields equals compares.
        int hashCode2 = (this.pinned.hashCode() + hashCode) * 31;
        SnackbarMessage snackbarMessage = this.message;
        if (snackbarMessage != null) {
            i = snackbarMessage.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        return "ProfileListsState(lists=" + this.lists + ", pinned=" + this.pinned + ", message=" + this.message + ")";
    }
}
