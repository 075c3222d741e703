/*
 * A single Function1 whose behaviour is fixed by the byte passed at construction. Ids 0 to 25 cast
 * the argument to Pointer, Long, RustBuffer.ByValue, Unit or Byte and pass it to one static method
 * of the Nostr SDK Client class, returning its result. Ids 26 and above instead turn MediaItem or
 * SlotValues models into modified copies.
 */
package unnamed;

import com.sun.jna.Pointer;

import java.util.List;

import rust.nostr.sdk.Client;
import rust.nostr.sdk.RustBuffer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NativeResultConverter implements Function1 {
    public final byte $r8$classId;

    public NativeResultConverter(byte b) {
        this.$r8$classId = b;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case's cast is the only type check, so an argument of the wrong type for the chosen
        // id fails with ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                return Client.v1((Pointer) obj);
            case 1:
                return Client.B1((Long) obj);
            case 2:
                return Client.a2((RustBuffer.ByValue) obj);
            case 3:
                return Client.g3((Long) obj);
            case 4:
                return Client.v2((Unit) obj);
            case 5:
                return Client.m0((Long) obj);
            case 6:
                return Client.d0((RustBuffer.ByValue) obj);
            case 7:
                return Client.J2((Long) obj);
            case 8:
                return Client.M0((RustBuffer.ByValue) obj);
            case 9:
                return Client.W2((Long) obj);
            case 10:
                return Client.G2((Unit) obj);
            case 11:
                return Client.R1((Long) obj);
            case 12:
                return Client.r2((RustBuffer.ByValue) obj);
            case 13:
                return Client.g1((Long) obj);
            case 14:
                return Client.g((Long) obj);
            case 15:
                return Client.F2((RustBuffer.ByValue) obj);
            case 16:
                return Client.V0((Long) obj);
            case 17:
                return Client.X2((Pointer) obj);
            case 18:
                return Client.A0((Long) obj);
            case 19:
                return Client.m3((RustBuffer.ByValue) obj);
            case 20:
                return Client.I0((Unit) obj);
            case 21:
                return Client.l2((Long) obj);
            case 22:
                return Client.l3((Pointer) obj);
            case 23:
                return Client.D2((Long) obj);
            case 24:
                return Client.E1((Byte) obj);
            case 25:
                return Client.U2((Long) obj);
            case 26:
                MediaItem model = (MediaItem) obj;
                // getClass() rejects a null model with NullPointerException.
                model.getClass();
                // Cases 26, 28 and default differ only in the values and final int passed to
                // MediaItem.copy$default; case 28 alone passes a Float 0.0f as its fourth value.
                return MediaItem.copy$default(model, 0.0f, null, null, null, 235);
            case 27:
                SlotValues model2 = (SlotValues) obj;
                model2.getClass();
                List list = model2.items;
                // Pad to at least four entries by appending an empty one.
                if (list.size() < 4) {
                    // Only one empty string is added per call, so a list of size 2 becomes size 3,
                    // and lists of four or more come back unchanged.
                    List plus = ListUtils.plus(list, "");
                    // The grown list goes into SlotValues.copy$default along with zeros and 14.
                    model2 = SlotValues.copy$default(model2, plus, 0, 0, 0, 14);
                }
                return model2;
            case 28:
                MediaItem model3 = (MediaItem) obj;
                model3.getClass();
                return MediaItem.copy$default(model3, 0.0f, null, null, Float.valueOf(0.0f), 63);
            default:
                MediaItem model4 = (MediaItem) obj;
                model4.getClass();
                return MediaItem.copy$default(model4, 0.0f, null, null, null, 127);
        }
    }
}
