/*
 * Builds hg5 requests and resolves each one against an existing state holder. resolveState reuses
 * the holder when its type and value still fit. Otherwise it builds a new holder: a pk1 when the
 * request's e flag is set, an rq0 when d is set, and an nh6 for a plain value.
 */
package unnamed;

public abstract class StateRequestBase {

    public final ry2 defaultState;

    public StateRequestBase(z62 action) {
        this.defaultState = new ry2(action);
    }

    public hg5 newRequest(Object key) {
        // Only a null key makes this flag true.
        boolean unique = (key == null);
        return new hg5(this, key, unique, null, null, true);
    }

    public oe7 getDefault() {
        return this.defaultState;
    }

    public final hg5 newRequestFor(b72 function) {
        return new hg5(this, null, false, null, function, false);
    }

    public final oe7 resolveState(hg5 request, oe7 descriptor) {
        // Reuse the existing holder when it still matches the request.
        oe7 candidate = null;
        boolean isUnique = descriptor instanceof pk1;
        if (isUnique) {
            // A pk1 holder is reused only for requests with e set. Its stored value is refreshed
            // from request.a() on every reuse.
            if (request.e) {
                pk1 holder = (pk1) descriptor;
                candidate = holder;
                holder.a.setValue(request.a());
            }
        } else if (descriptor instanceof nh6) {
            // An nh6 holder is reused only for requests without e that have b set or f present,
            // and only when its value equals request.a() under qp2.p.
            if ((request.b || request.f != null) && !request.e) {
                Object keyValue = request.a();
                nh6 sv = (nh6) descriptor;
                if (qp2.p(keyValue, sv.a)) {
                    candidate = sv;
                }
            }
        } else if (descriptor instanceof rq0) {
            b72 postProcessor = request.d;
            rq0 svP = (rq0) descriptor;
            // Functions are compared by reference, so a different function instance always gets a
            // new rq0.
            if (postProcessor == svP.a) {
                candidate = svP;
            }
        }

        if (candidate != null) {
            return candidate;
        }

        // Otherwise build a new holder for the request.
        if (request.e) {
            Object actualInitialValue = request.f;
            od6 equalityPredicate = request.c;
            // A missing equality predicate falls back to h76.w.
            if (equalityPredicate == null) {
                equalityPredicate = h76.w;
            }
            return new pk1(new tu4(actualInitialValue, equalityPredicate));
        }
        b72 function1 = request.d;
        if (function1 != null) {
            return new rq0(function1);
        }
        Object actualInitialValue = request.a();
        return new nh6(actualInitialValue);
    }
}
