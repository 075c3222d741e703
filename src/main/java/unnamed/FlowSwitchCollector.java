/*
 * Every branch returns the suspension marker unchanged when the work suspends and otherwise ec7.a,
 * so the inner value is never passed back.
 */
package unnamed;

/**
 * Flow operators selected by kind: 0 combines the upstream with a second flow,
 * the others collect the upstream through a wrapping collector.
 */
public final class FlowSwitchCollector implements az1 {
    public final byte kind;
    public final az1 upstream;
    public final Object first;
    public final Object second;

    public FlowSwitchCollector(az1 upstream, Object first, Object second, byte kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a(bz1 collector, cu0 cont) {
        switch (kind) {
            case 0: {
                // Kind 0 hands d70.i both flows, upstream then first, plus tx.r and a b02 built
                // from second.
                Object result = d70.i(cont, collector, tx.r, new b02((q72) second, null, (byte) 4), new az1[]{upstream, (az1) first});
                return result == rw0.COROUTINE_SUSPENDED ? result : ec7.a;
            }
            case 1: {
                // The casts of first and second happen only here, inside a, so a
                // FlowSwitchCollector built with the wrong types for its kind fails with
                // ClassCastException when collected, not when constructed.
                Object result2 = upstream.a(new CollectorLambdas(collector, (xr5) first, (pp7) second, (byte) 7), cont);
                return result2 == rw0.COROUTINE_SUSPENDED ? result2 : ec7.a;
            }
            default: {
                Object result3 = upstream.a(new CollectorLambdas(collector, (WalletSetupManager) first, (String) second, (byte) 12), cont);
                return result3 == rw0.COROUTINE_SUSPENDED ? result3 : ec7.a;
            }
        }
    }
}
