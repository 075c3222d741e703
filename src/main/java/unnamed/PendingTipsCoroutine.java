/*
 * Combines a boolean gate, a list of PendingTip entries and an optional RpcHolder into a request
 * value, with mode choosing between two kinds. Mode 0 looks at tips with no payment hash and
 * yields an EventPair of the holder and their smallest createdAt. Mode 1 looks at tips that have a
 * payment hash and yields a TipBatch with the holder, that smallest createdAt minus 300, and those
 * tips' distinct relays. In both modes a tip needing a wallet counts only while the dispatcher
 * reports availability. The result is null when the gate is false, nothing qualifies or the holder
 * is null.
 */
package unnamed;

import com.melneno.app.data.PendingTip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PendingTipsCoroutine extends SuspendLambda2 implements ItemRenderer {
    public final byte mode;
    public final PendingTipSync deps;
    /**
     * Gate taken from the first invoke argument; when false, neither mode considers any tip.
     */
    public boolean filter;
    public List tips;
    public RpcHolder target;

    public PendingTipsCoroutine(byte b2, Continuation continuation, PendingTipSync pendingTipSync) {
        super(4, continuation);
        this.mode = b2;
        this.deps = pendingTipSync;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        byte b2 = this.mode;
        Unit unit = Unit.INSTANCE;
        PendingTipSync pendingTipSync = this.deps;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        List list = (List) obj2;
        RpcHolder rpcHolder = (RpcHolder) obj3;
        Continuation continuation = (Continuation) obj4;
        switch (b2) {
            case 0:
                // Each invoke builds a fresh instance holding its own arguments and runs the body
                // at once, so separate invocations never share these fields.
                PendingTipsCoroutine pendingTipsCoroutine = new PendingTipsCoroutine((byte) 0, continuation, pendingTipSync);
                pendingTipsCoroutine.filter = booleanValue;
                pendingTipsCoroutine.tips = list;
                pendingTipsCoroutine.target = rpcHolder;
                return pendingTipsCoroutine.invokeSuspend(unit);
            default:
                PendingTipsCoroutine pendingTipsCoroutine2 = new PendingTipsCoroutine((byte) 1, continuation, pendingTipSync);
                pendingTipsCoroutine2.filter = booleanValue;
                pendingTipsCoroutine2.tips = list;
                pendingTipsCoroutine2.target = rpcHolder;
                return pendingTipsCoroutine2.invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b2 = this.mode;
        PendingTipSync pendingTipSync = this.deps;
        Object obj2 = null;
        switch (b2) {
            case 0:
                boolean z = this.filter;
                Iterable iterable = this.tips;
                RpcHolder rpcHolder = this.target;
                ResultKt.throwOnFailure(obj);
                Iterator it = null;
                Long l = null;
                if (z) {
                    ArrayList arrayList = new ArrayList();
                    for (Object next : iterable) {
                        PendingTip pendingTip = (PendingTip) next;
                        // Mode 0 keeps tips without a payment hash; with the gate false, the
                        // iterator stays null and the result is null.
                        if (pendingTip.paymentHash == null && (!pendingTip.needsWallet || pendingTipSync.dispatcher.isAvailable())) {
                            arrayList.add(next);
                        }
                    }
                    it = arrayList.iterator();
                }
                if (it != null) {
                    if (!it.hasNext()) {
                        l = null;
                    } else {
                        // Finds the smallest createdAt; for tips created at 500, 200 and 300, it
                        // yields 200.
                        Long l2 = new Long(((PendingTip) it.next()).createdAt);
                        if (it.hasNext()) {
                            l = l2;
                            do {
                                Long l3 = new Long(((PendingTip) it.next()).createdAt);
                                if (l.compareTo(l3) > 0) {
                                    l = l3;
                                }
                            } while (it.hasNext());
                        } else {
                            l = l2;
                        }
                    }
                }
                // Both a timestamp and a holder are required; otherwise null is returned.
                if (l != null && rpcHolder != null) {
                    obj2 = new EventPair(rpcHolder, l);
                }
                return obj2;
            default:
                boolean z2 = this.filter;
                Iterable iterable2 = this.tips;
                RpcHolder rpcHolder2 = this.target;
                ResultKt.throwOnFailure(obj);
                if (z2) {
                    ArrayList arrayList2 = new ArrayList();
                    for (Object next2 : iterable2) {
                        PendingTip pendingTip2 = (PendingTip) next2;
                        // Mode 1 keeps only tips that already have a payment hash, under the same
                        // wallet rule.
                        if (pendingTip2.paymentHash != null && (!pendingTip2.needsWallet || pendingTipSync.dispatcher.isAvailable())) {
                            arrayList2.add(next2);
                        }
                    }
                    iterable2 = arrayList2;
                } else {
                    // A false gate becomes an empty list, so the code below finds no timestamp and
                    // no relays.
                    iterable2 = EmptyList.INSTANCE;
                }
                Iterator it2 = iterable2.iterator();
                Long l4 = null;
                if (it2.hasNext()) {
                    Long l5 = new Long(((PendingTip) it2.next()).createdAt);
                    if (it2.hasNext()) {
                        l4 = l5;
                        do {
                            Long l6 = new Long(((PendingTip) it2.next()).createdAt);
                            if (l4.compareTo(l6) > 0) {
                                l4 = l6;
                            }
                        } while (it2.hasNext());
                    } else {
                        l4 = l5;
                    }
                }
                ArrayList arrayList3 = new ArrayList();
                // A second pass over the same kept tips gathers every tip's relays.
                Iterator it3 = iterable2.iterator();
                while (it3.hasNext()) {
                    ListAdd.addAllTo(arrayList3, ((PendingTip) it3.next()).relays);
                }
                // Flattened and de-duplicated, so a relay shared by several tips appears once.
                List list2 = ListUtils.toList(ListUtils.distinct(ListUtils.flatten(arrayList3)));
                if (l4 != null && !list2.isEmpty() && rpcHolder2 != null) {
                    // The start is placed 300 below the smallest createdAt; for example, a
                    // smallest createdAt of 1000 gives 700. No batch is built without relays or a
                    // holder.
                    obj2 = new TipBatch(rpcHolder2, l4.longValue() - 300, list2);
                }
                return obj2;
        }
    }
}
