/*
 * Types CoroutineTask2's bodies name that the tree holds under the same names for other classes
 * (R8 gave unrelated classes one short name, and the decompiled files were named file by file):
 * they are nested here and CoroutineTask2 imports them, so the package's classes of those names
 * keep their meaning. None of the kinds that use them (2's neighbours 18, 19, 28, 29 and the
 * lookup cache's read in kind 11) has a creator in the tree; each type carries what its body reads.
 */
package unnamed;

import android.net.Uri;

public final class TaskTypes {
    private TaskTypes() {
    }

    /** Kind 28's caller: told whether an activity took the link. */
    public interface LinkOpener {
        void onOpened(boolean opened);
    }

    /** A cached lookup's found value (kind 11): two fields, an optional third and a flag. */
    public static final class LookupResult {
        public final String first;
        public final String second;
        public final String optional;
        public final boolean enabled;

        public LookupResult(String first, String second, String optional, boolean enabled) {
            this.first = first;
            this.second = second;
            this.optional = optional;
            this.enabled = enabled;
        }
    }

    /** An account as kind 18 checks it: its signer type (local 0, remote 1), remote and key. */
    public static final class AccountEntry {
        public final SignerType type;
        public final Object remote;
        public final String key;

        public AccountEntry(SignerType type, Object remote, String key) {
            this.type = type;
            this.remote = remote;
            this.key = key;
        }
    }

    /** A tip receipt as kind 19 filters it: the account it is for, the note it tips, the receipt. */
    public static final class TipReceipt {
        public final String owner;
        public final String target;
        public final Object payload;

        public TipReceipt(String owner, String target, Object payload) {
            this.owner = owner;
            this.target = target;
            this.payload = payload;
        }
    }

    /** Kind 29's receiver: resolves a content Uri to media, with the callback the options give. */
    public interface MediaResolver {
        Object resolve(Uri uri, ResolveCallback callback);
    }
}
