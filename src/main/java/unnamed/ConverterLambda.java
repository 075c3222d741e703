package unnamed;

import android.content.Context;

import com.sun.jna.Pointer;

import rust.nostr.sdk.Client;
import rust.nostr.sdk.RustBuffer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionLocal;

/**
 * The kind code picks which conversion or action runs. Codes outside 0 to 28 reach the default
 * case. A wrong argument type throws ClassCastException.
 */
public final class ConverterLambda implements Function1 {
    public final byte kind;

    public ConverterLambda(byte b) {
        this.kind = b;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Long l = (Long) obj;
                l.longValue();
                return l;
            case 1:
                MutableFlag mutableFlag = (MutableFlag) obj;
                // getClass works as a null check before the flag is set.
                mutableFlag.getClass();
                mutableFlag.value = true;
                return unit;
            case 2:
                ((String) obj).getClass();
                return new MutationHandler();
            case 3:
                ((Holder) obj).getClass();
                return ((Holder) obj).value;
            case 4:
                ((Connector) obj).cancel();
                return unit;
            case 5:
                return unit;
            case 6:
                return unit;
            case 7:
                CompositionLocal compositionLocal = ContextKeys.LOCAL_CONTEXT;
                ((CompositionLocalMap) obj).getClass();
                // Reads the Context from the composition local, then queries the leanback system
                // feature.
                if (((Context) Objects2.currentValueOf((CompositionLocalMap) obj, compositionLocal)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    return PhoneDevice.DEFAULT;
                }
                return TvDevice.DEFAULT;
            case 8:
                Dispatcher.dispatch((Controller) obj, 0);
                return unit;
            case 9:
                ((Wrapper4) obj).getClass();
                return ((Wrapper4) obj).state.value;
            case 10:
                return unit;
            case 11:
                ((InsetsProvider) obj).getClass();
                ((Transformable) obj).active = false;
                Refresher.invalidate((Transformable) obj);
                return Boolean.FALSE;
            case 12:
                Dispatcher.dispatch((Controller) obj, 1);
                return unit;
            case 13:
                // Cases 13 to 28 forward to Client's static converters. Each needs exactly the
                // boxed or buffer type cast here.
                return Client.G1((Unit) obj);
            case 14:
                return Client.d0((Long) obj);
            case 15:
                return Client.L2((RustBuffer.ByValue) obj);
            case 16:
                return Client.P2((Long) obj);
            case 17:
                return Client.F1((RustBuffer.ByValue) obj);
            case 18:
                return Client.j0((Long) obj);
            case 19:
                return Client.k2((RustBuffer.ByValue) obj);
            case 20:
                return Client.Z0((Long) obj);
            case 21:
                return Client.f0((Unit) obj);
            case 22:
                return Client.C0((Long) obj);
            case 23:
                return Client.s((Long) obj);
            case 24:
                return Client.Q0((Pointer) obj);
            case 25:
                return Client.v0((Long) obj);
            case 26:
                return Client.K1((RustBuffer.ByValue) obj);
            case 27:
                return Client.L1((Long) obj);
            case 28:
                return Client.i3((RustBuffer.ByValue) obj);
            default:
                // Any other kind expects a Byte argument.
                return Client.T2((Byte) obj);
        }
    }
}
