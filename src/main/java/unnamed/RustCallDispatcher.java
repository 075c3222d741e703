/*
 * Function that forwards its single argument to one static Client call chosen by an opcode byte.
 * Each case casts the argument to the type its call needs, so callers must pair each opcode with a
 * Long, Pointer, RustBuffer.ByValue, Byte or Unit argument.
 */
package unnamed;

import com.sun.jna.Pointer;

import rust.nostr.sdk.Client;
import rust.nostr.sdk.RustBuffer;

public final class RustCallDispatcher implements Function1 {
    /**
     * Fixed at construction, so each instance always makes the same call.
     */
    public final byte opcode;

    public RustCallDispatcher(byte opcode) {
        this.opcode = opcode;
    }

    @Override
    public Object invoke(Object p1) {
        // A mismatched argument type throws ClassCastException on the cast before the call runs.
        switch (opcode) {
            case 0: return Client.r((Long) p1);
            case 1: return Client.S0((Pointer) p1);
            case 2: return Client.x0((Long) p1);
            case 3: return Client.M1((RustBuffer.ByValue) p1);
            case 4: return Client.N1((Long) p1);
            case 5: return Client.k3((RustBuffer.ByValue) p1);
            case 6: return Client.V2((Byte) p1);
            case 7: return Client.D0((Long) p1);
            case 8: return Client.a3((RustBuffer.ByValue) p1);
            case 9: return Client.n3((Long) p1);
            case 10: return Client.y1((Pointer) p1);
            case 11: return Client.f1((Long) p1);
            case 12: return Client.R((RustBuffer.ByValue) p1);
            case 13: return Client.k1((Long) p1);
            case 14: return Client.o1((Pointer) p1);
            case 15: return Client.E((Long) p1);
            case 16: return Client.m1((RustBuffer.ByValue) p1);
            case 17: return Client.h2((Long) p1);
            case 18: return Client.I2((Unit) p1);
            case 19: return Client.J((Long) p1);
            case 20: return Client.u0((RustBuffer.ByValue) p1);
            case 21: return Client.Y2((Long) p1);
            case 22: return Client.r3((Long) p1);
            case 23: return Client.N0((Unit) p1);
            case 24: return Client.U0((Long) p1);
            case 25: return Client.i3((Byte) p1);
            case 26: return Client.G1((Long) p1);
            case 27: return Client.g0((RustBuffer.ByValue) p1);
            case 28: return Client.d3((Pointer) p1);
            // Any opcode not listed above, including 29 and up or negatives, falls here and
            // expects a Long.
            default: return Client.u1((Long) p1);
        }
    }
}
