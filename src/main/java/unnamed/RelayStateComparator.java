/*
 * Comparators (R8 merged them into one class with a kind byte). Kind 17: relays, connected first,
 * then connecting, then the rest, each group by url.
 */
package unnamed;

import java.util.Comparator;

public final class RelayStateComparator implements Comparator {
    public final byte kind;

    public RelayStateComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        jn5 first = (jn5) a;
        jn5 second = (jn5) b;
        int byState = Integer.compare(rank(first.b), rank(second.b));
        return byState != 0 ? byState : first.a.compareTo(second.a);
    }

    private static int rank(RelayConnectionState state) {
        return state == RelayConnectionState.CONNECTED ? 0 : state == RelayConnectionState.CONNECTING ? 1 : 2;
    }
}
