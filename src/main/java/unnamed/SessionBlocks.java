/*
 * Coroutine blocks that SuspendFunctionAdapter (kind 0) and NetworkActionDispatcher (case 22)
 * create under the short name SuspendBlock. The package's SuspendBlock (SuspendBlock.kt) is another
 * merged class under the same name, whose kinds 16 and 18 take other values (a list editor's save,
 * a batch load), so this one is nested here and those two callers import it. Neither creator's kind
 * is selected by any creator in the tree.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SessionBlocks {
    private SessionBlocks() {
    }

    /**
     * Kind 18: the signer of a saved login (first a SessionInfo, second the SessionManager), which
     * SuspendFunctionAdapter's kind 0 runs on the IO dispatcher because it reads the stored key.
     * Kind 16: a pubkey (second) added to an open profile subscription (first); the subscription
     * type holds no member that fetches a profile, so that kind fails when run. Neither body
     * suspends, so invoke returns the result directly to the coroutine that runs the block.
     */
    public static final class SuspendBlock implements Function2 {
        public final Object first;
        public final Object second;
        public final byte kind;

        public SuspendBlock(Object first, Object second, Continuation completion, byte kind) {
            this.first = first;
            this.second = second;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            if (kind == 18) {
                return ((SessionManager) second).signerFor((SessionInfo) first);
            }
            throw new UnsupportedOperationException(
                    "ProfileSubscription has no fetch for " + second + "; no creator selects this kind");
        }
    }
}
