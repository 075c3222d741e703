/*
 * Builds ProvidedValue requests and resolves each one against an existing state holder. resolveState reuses
 * the holder when its type and value still fit. Otherwise it builds a new holder: a pk1 when the
 * request's e flag is set, an rq0 when d is set, and an nh6 for a plain value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.ValueHolder;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ComputedValueHolder;
import androidx.compose.runtime.DynamicValueHolder;
import androidx.compose.runtime.LazyValueHolder;
import androidx.compose.runtime.StaticValueHolder;

public abstract class StateRequestBase {

    public final LazyValueHolder defaultState;

    public StateRequestBase(Function0 action) {
        this.defaultState = new LazyValueHolder(action);
    }

    public ProvidedValue newRequest(Object key) {
        // Only a null key makes this flag true.
        boolean unique = (key == null);
        return new ProvidedValue(this, key, unique, null, null, null, true);
    }

    public ValueHolder getDefault() {
        return this.defaultState;
    }

    public final ProvidedValue newRequestFor(Function1 function) {
        return new ProvidedValue(this, null, false, null, null, function, false);
    }

    public final ValueHolder resolveState(ProvidedValue request, ValueHolder descriptor) {
        // Reuse the existing holder when it still matches the request.
        ValueHolder candidate = null;
        boolean isUnique = descriptor instanceof DynamicValueHolder;
        if (isUnique) {
            // A pk1 holder is reused only for requests with e set. Its stored value is refreshed
            // from request.a() on every reuse.
            if (request.e) {
                DynamicValueHolder holder = (DynamicValueHolder) descriptor;
                candidate = holder;
                holder.getState().setValue(request.a());
            }
        } else if (descriptor instanceof StaticValueHolder) {
            // An nh6 holder is reused only for requests without e that have b set or f present,
            // and only when its value equals request.a() under Intrinsics.areEqual.
            if ((request.b || request.f != null) && !request.e) {
                Object keyValue = request.a();
                StaticValueHolder sv = (StaticValueHolder) descriptor;
                if (Intrinsics.areEqual(keyValue, sv.getValue())) {
                    candidate = sv;
                }
            }
        } else if (descriptor instanceof ComputedValueHolder) {
            Function1 postProcessor = request.d;
            ComputedValueHolder svP = (ComputedValueHolder) descriptor;
            // Functions are compared by reference, so a different function instance always gets a
            // new rq0.
            if (postProcessor == svP.getCompute()) {
                candidate = svP;
            }
        }

        if (candidate != null) {
            return candidate;
        }

        // Otherwise build a new holder for the request.
        if (request.e) {
            Object actualInitialValue = request.f;
            SnapshotMutationPolicy equalityPredicate = request.c;
            // A missing equality predicate falls back to h76.w.
            if (equalityPredicate == null) {
                equalityPredicate = SnapshotStateKt.structuralEqualityPolicy();
            }
            return new DynamicValueHolder(new SnapshotMutableStateImpl(actualInitialValue, equalityPredicate));
        }
        Function1 function1 = request.d;
        if (function1 != null) {
            return new ComputedValueHolder(function1);
        }
        Object actualInitialValue = request.a();
        return new StaticValueHolder(actualInitialValue);
    }
}
