/*
 * Compares a list of relay URLs with a relay list's read and write entries, and with stored
 * per-relay access, and reports counts when they disagree. call creates a fresh instance with its
 * four inputs and runs invokeSuspend on it immediately, so no state carries over between calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function5;
import kotlin.collections.SetsKt;

public final class AccessChangeCheck extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public Map changes;
    public boolean enabled;
    public RelayList filter;
    public List paths;

    public AccessChangeCheck(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Returns null when enabled is false or when nothing differs. A null relayList with
        // enabled true yields CheckResult(0, 0, true) before any URL work is done.
        Iterable paths = this.paths;
        RelayList relayList = this.filter;
        boolean z = this.enabled;
        Map changes = this.changes;
        ResultKt.throwOnFailure(obj);
        if (z) {
            paths.getClass();
            changes.getClass();
            if (relayList == null) {
                return new CheckResult(0, 0, true);
            }
            Iterable writeRelays = relayList.writeRelays;
            List readRelays = relayList.readRelays;
            ArrayList arrayList = new ArrayList<>();
            // Onion hosts are dropped from paths before normalizing, so they never count as
            // differences in either direction.
            for (Object item : paths) {
                String url = (String) item;
                HostUtils hostUtils = HostUtils.INSTANCE;
                if (!HostUtils.isOnionHost(url)) {
                    arrayList.add(item);
                }
            }
            Set normalizeRelayUrls = AppUtils.normalizeRelayUrls(arrayList);
            Set immutableSet = AppUtils.normalizeRelayUrls(CollectionsKt.plus(readRelays, writeRelays));
            ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(readRelays, 10));
            Iterator iterator = readRelays.iterator();
            while (iterator.hasNext()) {
                // Read and write URLs pass through StringsKt.trim and then StringsKt.trimEnd with '/'. Each changes
                // key gets the same treatment below, so the membership tests compare like with
                // like.
                arrayList2.add(StringsKt.trimEnd(StringsKt.trim((CharSequence) (String) iterator.next()).toString(), new char[]{'/'}));
            }
            Set immutableSet2 = CollectionsKt.toSet(arrayList2);
            ArrayList arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(writeRelays, 10));
            for (String str2 : (Iterable<String>) writeRelays) {
                arrayList3.add(StringsKt.trimEnd(StringsKt.trim((CharSequence) str2).toString(), new char[]{'/'}));
            }
            Set immutableSet3 = CollectionsKt.toSet(arrayList3);
            Iterable iterable2 = (Iterable) changes.entrySet();
            int i;
            // An empty entry collection skips the loop and leaves the mismatch count at 0.
            if (iterable2 instanceof Collection && ((Collection) iterable2).isEmpty()) {
                i = 0;
            } else {
                i = 0;
                for (Map.Entry entry : (Iterable<Map.Entry>) iterable2) {
                    String key = (String) entry.getKey();
                    RelayAccess relayAccess = (RelayAccess) entry.getValue();
                    String strip = StringsKt.trimEnd(StringsKt.trim((CharSequence) key).toString(), new char[]{'/'});
                    // Only keys present in both the filtered path set and the combined relay set
                    // are checked. Other entries in changes are ignored.
                    if (normalizeRelayUrls.contains(strip) && immutableSet.contains(strip)) {
                        boolean contains = immutableSet2.contains(strip);
                        boolean contains1 = immutableSet3.contains(strip);
                        // A relay found only in the read list maps to READ, only in the write list
                        // to WRITE, and in both or neither to BOTH. For example, a stored BOTH for
                        // a read-only relay counts one difference.
                        RelayAccess relayAccess2 = contains && !contains1 ? RelayAccess.READ : contains1 && !contains ? RelayAccess.WRITE : RelayAccess.BOTH;
                        // counts relays whose stored access differs from the current lists
                        if (relayAccess != relayAccess2 && ++i < 0) {
                            // If the counter wraps past Integer.MAX_VALUE, CollectionsKt.throwCountOverflow is called and
                            // throw null raises a NullPointerException.
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
            }
            // size is the mismatch count plus the size of o46.Z applied to the filtered paths
            // against the relay set. size2 applies o46.Z the other way round.
            int size = SetsKt.minus(normalizeRelayUrls, (Iterable) immutableSet).size() + i;
            int size2 = SetsKt.minus(immutableSet, (Iterable) normalizeRelayUrls).size();
            CheckResult checkResult = new CheckResult(size, size2, false);
            // A result with both counts at 0 is discarded, and the method falls through to return
            // null.
            if (size > 0 || size2 > 0) {
                return checkResult;
            }
        }
        return null;
    }

    /**
     * The arguments are cast in order to List, RelayList, Boolean, Map and Continuation. A null Boolean
     * throws on unboxing before any instance is created.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        List list = (List) obj;
        RelayList relayList = (RelayList) obj2;
        boolean booleanValue = (Boolean) obj3;
        Map map = (Map) obj4;
        Continuation completion = (Continuation) obj5;
        AccessChangeCheck accessChangeCheck = new AccessChangeCheck(5, completion);
        accessChangeCheck.paths = list;
        accessChangeCheck.filter = relayList;
        accessChangeCheck.enabled = booleanValue;
        accessChangeCheck.changes = map;
        return accessChangeCheck.invokeSuspend(Unit.INSTANCE);
    }
}
