/*
 * Packs several unrelated suspend lambdas into one class, picking the body by classId. The
 * captured values sit in first, second and third, and receiver holds either the scope passed to
 * create or a value captured at construction. invoke always goes through create to get a fresh
 * instance with receiver filled in, then runs invokeSuspend on it. The bodies resolve a value into
 * shared holder state, launch child coroutines, start navigation, or write preference entries
 * through the receiver scope.
 */
package unnamed;

import com.melneno.app.MainActivity;
import com.melneno.app.data.DraftStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rust.nostr.sdk.Event;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import kotlin.Result;
import androidx.navigation.NavHostController;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import androidx.datastore.preferences.core.Preferences;
import kotlin.text.StringsKt;

public final class CoroutineTask3 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte classId;
    public Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds the classId 8 variant. The list goes into third and the map into second, and the
     * default branch of create reads them back in that same crossed order.
     */
    public CoroutineTask3(o85 o85Value, List list, Map map, Continuation continuation) {
        super(2, continuation);
        this.classId = 8;
        this.first = o85Value;
        this.third = list;
        this.second = map;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        byte b = this.classId;
        Object obj2 = this.first;
        Object obj3 = this.second;
        Object obj4 = this.third;
        // Most branches copy the captured values into a new instance and set its receiver to the
        // create argument. Cases 2 and 4 instead pass the existing receiver into the six-argument
        // constructor, so the create argument is ignored and the receiver captured earlier is
        // kept.
        switch (b) {
            case 0:
                CoroutineTask3 coroutineTask3 = new CoroutineTask3((ss) obj2, (zp) obj3, (List) obj4, continuation, (byte) 0);
                coroutineTask3.receiver = obj;
                return coroutineTask3;
            case 1:
                CoroutineTask3 coroutineTask32 = new CoroutineTask3((SourceFlow) obj2, (TransferCallback) obj3, (TextFieldSelectionManager) obj4, continuation, (byte) 1);
                coroutineTask32.receiver = obj;
                return coroutineTask32;
            case 2:
                return new CoroutineTask3((NavHostController) this.receiver, (MainActivity) obj2, (MutableState) obj3, (MutableState) obj4, continuation, (byte) 2);
            case 3:
                CoroutineTask3 coroutineTask34 = new CoroutineTask3((CoroutineScopeHolder2) obj2, (Function1) obj3, (HashSet) obj4, continuation, (byte) 3);
                coroutineTask34.receiver = obj;
                return coroutineTask34;
            case 4:
                return new CoroutineTask3((NostrTipService) this.receiver, (Event) obj2, (String) obj3, (tw4) obj4, continuation, (byte) 4);
            case 5:
                CoroutineTask3 coroutineTask36 = new CoroutineTask3((DraftStore) obj2, (String) obj3, (String) obj4, continuation, (byte) 5);
                coroutineTask36.receiver = obj;
                return coroutineTask36;
            case 6:
                CoroutineTask3 coroutineTask37 = new CoroutineTask3((h75) obj2, (String) obj3, (String) obj4, continuation, (byte) 6);
                coroutineTask37.receiver = obj;
                return coroutineTask37;
            case 7:
                CoroutineTask3 coroutineTask38 = new CoroutineTask3((WalletSetupManager) obj2, (String) obj3, (String) obj4, continuation, (byte) 7);
                coroutineTask38.receiver = obj;
                return coroutineTask38;
            default:
                CoroutineTask3 coroutineTask39 = new CoroutineTask3((o85) obj2, (List) obj4, (Map) obj3, continuation);
                coroutineTask39.receiver = obj;
                return coroutineTask39;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.classId;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
            case 1:
            case 2:
                ((CoroutineTask3) create((HandleProvider) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 4:
                return ((CoroutineTask3) create((HandleProvider) obj, (Continuation) obj2)).invokeSuspend(unit);
            default:
                ((CoroutineTask3) create((CoroutineScopeHolder2) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.classId;
        int i = 0;
        switch (b) {
            case 0:
                HandleProvider handleProvider = (HandleProvider) receiver;
                // Every branch calls o02.C on the incoming object before doing its own work.
                ResultKt.throwOnFailure(obj);
                System.nanoTime();
                ss holder = (ss) first;
                zp entry = (zp) second;
                List list = (List) third;
                Object obj2;
                // A Throwable from the adapter is wrapped in Result.Failure, and the next step turns that
                // wrapper into a null result, so a failed call is handled the same way as an empty
                // one.
                try {
                    SuspendFunctionAdapter suspendFunctionAdapter = holder.a;
                    ss.Companion.getClass();
                    String str = entry.g;
                    obj2 = (String) suspendFunctionAdapter.invoke(ms.a(entry, list), str);
                } catch (Throwable th) {
                    obj2 = new Result.Failure(th);
                }
                final String result = (String) (obj2 instanceof Result.Failure ? null : obj2);
                int i2 = CoroutineDebug.b;
                System.nanoTime();
                final String str2 = (String) ((ss) first).c.a();
                final ss holder2 = (ss) first;
                // Every field is updated under holder2.j, so readers who take that lock see l, m,
                // n and k change together. l keeps the result only if SupportedLanguages.codes contains it, and n
                // drops l when it equals str2. For example, result "x" in SupportedLanguages.codes with str2 "y"
                // gives l = n = "x", while result "y" gives l = "y" and n = null, so the state
                // below is left alone.
                synchronized (holder2.j) {
                    holder2.l = (result == null || !SupportedLanguages.codes.contains(result)) ? null : result;
                    holder2.m = str2;
                    String str3 = holder2.l;
                    holder2.n = (str3 == null || str3.equals(str2)) ? null : str3;
                    holder2.k = true;
                    String str4 = holder2.n;
                    // h is replaced with a new ks holding n only when n is non-null and
                    // ComposeUtils.p holds for the current ks's a and p77.a.
                    if (str4 != null && Intrinsics.areEqual(((ks) holder2.h.getValue()).a, p77.a)) {
                        MutableStateFlow stateFlow = holder2.h;
                        ks nextState = new ks(new q77(str4), 30);
                        stateFlow.getClass();
                        stateFlow.m(null, nextState);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                HandleProvider handleProvider2 = (HandleProvider) receiver;
                // Both children start UNDISPATCHED and share the same SourceFlow. The body returns
                // right after launching them and does not wait for either.
                CoroutineStart start = CoroutineStart.UNDISPATCHED;
                BuildersKt.launch(handleProvider2, EmptyCoroutineContext.INSTANCE, start, new wv0((SourceFlow) first, (TransferCallback) second, null, (byte) 0));
                BuildersKt.launch(handleProvider2, EmptyCoroutineContext.INSTANCE, start, new StateMachineLambda((SourceFlow) first, (TextFieldSelectionManager) third, null, (byte) 11));
                return Unit.INSTANCE;
            case 2:
                MutableState composeState2 = (MutableState) third;
                ResultKt.throwOnFailure(obj);
                MutableState composeState22 = (MutableState) second;
                ba3 companion = MainActivity.Companion;
                z86 pending = (z86) composeState22.getValue();
                if (pending != null) {
                    String str5 = pending.a;
                    // third records the last value handled, and it is updated before navigation
                    // starts. Running again with the same pending value does nothing, even if the
                    // earlier attempt failed.
                    if (!str5.equals((String) composeState2.getValue())) {
                        composeState2.setValue(str5);
                        try {
                            NavHostController controller = (NavHostController) receiver;
                            cc factory = gc.Companion;
                            lx3 target = pending.b;
                            factory.getClass();
                            controller.G(cc.b(target));
                        } catch (Exception e) {
                            ((MainActivity) first).getSession().e.a(str5, false, null);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                CoroutineScopeHolder2 coroutineScopeHolder2 = (CoroutineScopeHolder2) receiver;
                ResultKt.throwOnFailure(obj);
                Map map = ((CoroutineScopeHolder2) first).a();
                Set<Map.Entry> set = (Set<Map.Entry>) map.entrySet();
                HashSet hashSet = (HashSet) third;
                // Only entries whose key's a is in the HashSet are copied into the receiver scope.
                // Other keys are skipped.
                for (Map.Entry mapEntry : set) {
                    Preferences.Key prefKey = (Preferences.Key) mapEntry.getKey();
                    Object value = mapEntry.getValue();
                    if (hashSet.contains(prefKey.a)) {
                        coroutineScopeHolder2.getClass();
                        coroutineScopeHolder2.f(prefKey, value);
                    }
                }
                // The accent entry is always written after the copy, as the Function1 transform of
                // first's current accent value, whether or not its key was in the set.
                Preferences.Key prefKey2 = PrefKeys.ACCENT_KEY;
                Object updated = ((Function1) second).invoke(((CoroutineScopeHolder2) first).c(prefKey2));
                coroutineScopeHolder2.getClass();
                coroutineScopeHolder2.f(prefKey2, updated);
                return Unit.INSTANCE;
            case 4:
                ResultKt.throwOnFailure(obj);
                // This is the only branch whose result reaches the caller through invoke: the tip
                // filter run on a one-element list holding the captured event.
                return NostrTipService.filterTipsFor(CollectionsKt.listOf((Event) first), (String) second, (tw4) third);
            case 5:
                CoroutineScopeHolder2 coroutineScopeHolder22 = (CoroutineScopeHolder2) receiver;
                ResultKt.throwOnFailure(obj);
                // The key passed to d is built from second and third in that order.
                coroutineScopeHolder22.d(DraftStore.draftKey((String) second, (String) third));
                return Unit.INSTANCE;
            case 6:
                CoroutineScopeHolder2 coroutineScopeHolder23 = (CoroutineScopeHolder2) receiver;
                ResultKt.throwOnFailure(obj);
                String feedKey = HashCombiner.i("feed_tabs.", (String) second);
                Preferences.Key prefKey3 = new Preferences.Key(feedKey);
                String str7 = (String) third;
                coroutineScopeHolder23.getClass();
                coroutineScopeHolder23.f(prefKey3, str7);
                return Unit.INSTANCE;
            case 7:
                CoroutineScopeHolder2 coroutineScopeHolder24 = (CoroutineScopeHolder2) receiver;
                ResultKt.throwOnFailure(obj);
                String str8 = (String) second;
                // The key is built from the prefix, third, a dot and second in that order, and the
                // stored value is always TRUE.
                String hintKey = HashCombiner.j("hint.dismissed.", (String) third, ".", str8);
                Preferences.Key prefKey4 = new Preferences.Key(hintKey);
                Boolean bool = Boolean.TRUE;
                coroutineScopeHolder24.getClass();
                coroutineScopeHolder24.f(prefKey4, bool);
                return Unit.INSTANCE;
            default:
                CoroutineScopeHolder2 coroutineScopeHolder25 = (CoroutineScopeHolder2) receiver;
                ResultKt.throwOnFailure(obj);
                Iterable iterable = (List) third;
                Preferences.Key prefKey5 = o85.e;
                // The ArrayList is presized from the iterable's size, with 10 used by
                // sizeOrDefault when no size is available.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object obj3 : iterable) {
                    // Each string is trimmed, then loses its trailing '/', before filtering.
                    arrayList.add(StringsKt.trimEnd(StringsKt.trim((String) obj3).toString(), '/'));
                }
                ArrayList arrayList2 = new ArrayList();
                int size = arrayList.size();
                while (i < size) {
                    Object obj4 = arrayList.get(i);
                    i++;
                    // Only entries accepted by n75.b survive. If none pass, an empty result is
                    // stored at o85.e.
                    if (n75.b((String) obj4)) {
                        arrayList2.add(obj4);
                    }
                }
                coroutineScopeHolder25.e(prefKey5, ListUtils.s1(arrayList2));
                // The map is applied through o85.b only after the list has been written.
                o85.b(coroutineScopeHolder25, (Map) second);
                return Unit.INSTANCE;
        }
    }

    /**
     * receiver stays null here until create assigns it.
     */
    public CoroutineTask3(Object obj, Object obj2, Object obj3, Continuation continuation, byte b) {
        super(2, continuation);
        this.classId = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    public CoroutineTask3(Object obj, Object obj2, Object obj3, Object obj4, Continuation continuation, byte b) {
        super(2, continuation);
        this.classId = b;
        this.receiver = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
    }
}
