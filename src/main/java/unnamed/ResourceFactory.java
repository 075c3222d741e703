/*
 * Returns a value chosen by the byte code given at construction, serving as a small factory for
 * defaults used elsewhere. The codes cover a path measurer, serializer adapters, an elapsed-time
 * reading, the IO dispatcher, Compose mutable states, one-second durations, an animation holder,
 * lists built from module registry entries, and several holders and managers. Some codes return
 * Unit, and several others, along with any code above 28, return null.
 */
package unnamed;

import android.graphics.PathMeasure;

import com.melneno.app.data.PendingTip;
import com.melneno.app.session.PendingSetup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Unit;
import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.AndroidPathMeasure;
import kotlin.reflect.KClass;
import kotlin.Pair;
import coil3.Uri;
import coil3.network.NetworkFetcher;

public final class ResourceFactory implements ValueProvider2 {
    public final byte name;

    public ResourceFactory(byte b) {
        this.name = b;
    }

    @Override
    public final Object getValue2() {
        byte b = this.name;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                return new AndroidPathMeasure(new PathMeasure());
            case 1:
                // Codes 1 through 4 all return an adapter around the same StateSerializer; the
                // companion reads only initialise those classes and do not change the result.
                PendingSetup.Companion companion = PendingSetup.Companion;
                return new SerializerAdapter(StateSerializer.INSTANCE);
            case 2:
                PendingSetup.Companion companion2 = PendingSetup.Companion;
                return new SerializerAdapter(StateSerializer.INSTANCE);
            case 3:
                PendingSetup.Companion companion3 = PendingSetup.Companion;
                return new SerializerAdapter(StateSerializer.INSTANCE);
            case 4:
                PendingTip.Companion companion4 = PendingTip.Companion;
                return new SerializerAdapter(StateSerializer.INSTANCE);
            case 5:
                // milliseconds elapsed since the recorded start
                return Long.valueOf((System.nanoTime() - ClockOrigin.startNanos) / 1000000);
            case 6:
                return null;
            case 7:
                Dispatchers dispatcher2 = Dispatchers.INSTANCE;
                return Dispatchers.getIO();
            case 8:
                return null;
            case 9:
                // Codes 9 and 10 each return a new observable state that starts at false; with
                // structural equality, setting an equal value is not seen as a change.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 10:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                return unit;
            case 12:
                return unit;
            case 13:
                return unit;
            case 14:
                return ObjectMessages.ofMillis(1000L);
            case 15:
                return new AnimationHolder(new ag(Float.valueOf(0.0f), Defaults.floatConverter, null, 12));
            case 16:
                return null;
            case 17:
                // One pair is built for each registry entry, pairing a new network fetcher factory
                // with the Uri class; the entries are only counted and their contents are never
                // read, so three entries give three pairs.
                List entries = (List) ModuleRegistry.primaryEntries.getValue();
                List sorted = CollectionsKt.sortedWith(entries, new EntryComparator((byte) 8));
                ArrayList arrayList = new ArrayList();
                int size = sorted.size();
                for (int i = 0; i < size; i++) {
                    NetworkFetcher.Factory serializer = new NetworkFetcher.Factory(new LazySerializerSupplier((byte) 27));
                    KClass kClass = Reflection.getOrCreateKotlinClass(Uri.class);
                    arrayList.add(new Pair(serializer, kClass));
                }
                return arrayList;
            case 18:
                List entries2 = (List) ModuleRegistry.secondaryEntries.getValue();
                List sorted2 = CollectionsKt.sortedWith(entries2, new EntryComparator((byte) 9));
                ArrayList arrayList2 = new ArrayList();
                // A non-empty sorted list calls o63.a() and returns null, so only an empty
                // registry returns the empty list.
                if (sorted2.size() > 0) {
                    o63.a();
                    return null;
                }
                return arrayList2;
            case 19:
                return null;
            case 20:
                return ObjectMessages.ofMillis(1000L);
            case 21:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 22:
                return ObjectMessages.ofMillis(1000L);
            case 23:
                return new StateHolder();
            case 24:
                return new MapStore(new LinkedHashMap());
            case 25:
                return null;
            case 26:
                return new IndexState(0);
            case 27:
                return unit;
            case 28:
                return new Manager(1L);
            default:
                return null;
        }
    }
}
