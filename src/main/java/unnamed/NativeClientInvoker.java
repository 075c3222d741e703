/*
 * Dispatches to one of Client's static bindings, chosen once by the byte given at construction.
 * invoke takes the handle as a Long and a UniffiRustCallStatus, passes both to the chosen binding
 * and returns that binding's result as is. The same instance always reaches the same binding,
 * because methodId never changes after construction.
 */
package unnamed;

import rust.nostr.sdk.Client;
import rust.nostr.sdk.UniffiRustCallStatus;

public final class NativeClientInvoker implements SuspendFunction2 {
    /**
     * Selects the binding: 0 to 28 map to the listed methods, and every other value, negative ones
     * included, falls to T0.
     */
    public final byte methodId;

    /**
     * The byte is stored without a range check, so out-of-range ids are not rejected but routed to
     * the default case.
     */
    public NativeClientInvoker(byte methodId) {
        this.methodId = methodId;
    }

    @Override
    public final Object invoke(Object handleObject, Object statusObject) {
        byte methodId = this.methodId;
        // Both arguments are cast before any binding runs, so a non-Long handle or a status of
        // another type throws ClassCastException first.
        Long handle = (Long) handleObject;
        // No case falls through; each makes exactly one call and returns its value directly.
        switch (methodId) {
            case 0:
                return Client.t2(handle, (UniffiRustCallStatus) statusObject);
            case 1:
                return Client.M2(handle, (UniffiRustCallStatus) statusObject);
            case 2:
                return Client.L(handle, (UniffiRustCallStatus) statusObject);
            case 3:
                return Client.z1(handle, (UniffiRustCallStatus) statusObject);
            case 4:
                return Client.u2(handle, (UniffiRustCallStatus) statusObject);
            case 5:
                return Client.r1(handle, (UniffiRustCallStatus) statusObject);
            case 6:
                return Client.k(handle, (UniffiRustCallStatus) statusObject);
            case 7:
                return Client.o2(handle, (UniffiRustCallStatus) statusObject);
            case 8:
                return Client.c0(handle, (UniffiRustCallStatus) statusObject);
            case 9:
                return Client.y2(handle, (UniffiRustCallStatus) statusObject);
            case 10:
                return Client.q2(handle, (UniffiRustCallStatus) statusObject);
            case 11:
                return Client.n0(handle, (UniffiRustCallStatus) statusObject);
            case 12:
                return Client.O2(handle, (UniffiRustCallStatus) statusObject);
            case 13:
                return Client.Z1(handle, (UniffiRustCallStatus) statusObject);
            case 14:
                return Client.s2(handle, (UniffiRustCallStatus) statusObject);
            case 15:
                return Client.W0(handle, (UniffiRustCallStatus) statusObject);
            case 16:
                return Client.f(handle, (UniffiRustCallStatus) statusObject);
            case 17:
                return Client.V1(handle, (UniffiRustCallStatus) statusObject);
            case 18:
                return Client.y0(handle, (UniffiRustCallStatus) statusObject);
            case 19:
                return Client.y(handle, (UniffiRustCallStatus) statusObject);
            case 20:
                return Client.E2(handle, (UniffiRustCallStatus) statusObject);
            case 21:
                return Client.d2(handle, (UniffiRustCallStatus) statusObject);
            case 22:
                return Client.i0(handle, (UniffiRustCallStatus) statusObject);
            case 23:
                return Client.b0(handle, (UniffiRustCallStatus) statusObject);
            case 24:
                return Client.H0(handle, (UniffiRustCallStatus) statusObject);
            case 25:
                return Client.e3(handle, (UniffiRustCallStatus) statusObject);
            case 26:
                return Client.h(handle, (UniffiRustCallStatus) statusObject);
            case 27:
                return Client.Q(handle, (UniffiRustCallStatus) statusObject);
            case 28:
                return Client.l1(handle, (UniffiRustCallStatus) statusObject);
            // Reached for methodId 29 and above and for any negative byte.
            default:
                return Client.T0(handle, (UniffiRustCallStatus) statusObject);
        }
    }
}
