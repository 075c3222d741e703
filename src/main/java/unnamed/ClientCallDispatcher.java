/*
 * Routes one argument to one of thirty static `Client` methods, picked by the opcode fixed at
 * construction, and returns that method's result unchanged. Each branch casts the argument to the
 * type its target takes: `Long`, `RustBuffer.ByValue`, `Pointer`, `Unit` or `Byte`. A caller must
 * therefore pair each opcode with an argument of the matching type.
 */
package unnamed;

import com.sun.jna.Pointer;

import rust.nostr.sdk.Client;
import rust.nostr.sdk.RustBuffer;

public final class ClientCallDispatcher implements SuspendFunction1 {
  /**
   * Set once by the constructor and never changed, so every call on an instance takes the same
   * branch.
   */
  public final byte opcode;

  public ClientCallDispatcher(byte opcode) {
    this.opcode = opcode;
  }

  @Override
  public final Object invoke(Object arg) {
    byte opcode = this.opcode;
    Object result;
    // An argument of the wrong type for the chosen branch fails its cast with a
    // `ClassCastException` before any `Client` method runs.
    switch (opcode) {
      case 0:
        result = Client.B0((Long) arg);
        break;
      case 1:
        result = Client.Y2((RustBuffer.ByValue) arg);
        break;
      case 2:
        result = Client.l3((Long) arg);
        break;
      case 3:
        result = Client.w1((Pointer) arg);
        break;
      case 4:
        result = Client.d1((Long) arg);
        break;
      case 5:
        result = Client.X((RustBuffer.ByValue) arg);
        break;
      case 6:
        result = Client.i1((Long) arg);
        break;
      case 7:
        result = Client.m1((Pointer) arg);
        break;
      case 8:
        result = Client.I((Long) arg);
        break;
      case 9:
        result = Client.k1((RustBuffer.ByValue) arg);
        break;
      case 10:
        result = Client.f2((Long) arg);
        break;
      case 11:
        result = Client.G2((Unit) arg);
        break;
      case 12:
        result = Client.M((Long) arg);
        break;
      case 13:
        result = Client.s0((RustBuffer.ByValue) arg);
        break;
      case 14:
        result = Client.W2((Long) arg);
        break;
      case 15:
        result = Client.p3((Long) arg);
        break;
      case 16:
        result = Client.L0((Unit) arg);
        break;
      case 17:
        result = Client.S0((Long) arg);
        break;
      case 18:
        result = Client.g3((Byte) arg);
        break;
      case 19:
        result = Client.E1((Long) arg);
        break;
      case 20:
        result = Client.e0((RustBuffer.ByValue) arg);
        break;
      case 21:
        result = Client.b3((Pointer) arg);
        break;
      case 22:
        result = Client.s1((Long) arg);
        break;
      case 23:
        result = Client.D0((Byte) arg);
        break;
      case 24:
        result = Client.q1((Long) arg);
        break;
      case 25:
        result = Client.n1((Unit) arg);
        break;
      case 26:
        result = Client.N0((Long) arg);
        break;
      case 27:
        result = Client.h1((RustBuffer.ByValue) arg);
        break;
      case 28:
        result = Client.n0((Long) arg);
        break;
      // Every opcode outside 0 to 28 lands here, negative values included, and the argument must
      // then be a `RustBuffer.ByValue`.
      default:
        result = Client.x0((RustBuffer.ByValue) arg);
    }

    return result;
  }
}
