/*
 * Packs several small one-argument callbacks into a single Function1 class. The kind byte fixed at
 * construction picks which branch runs, and each branch casts the argument to the type it needs.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionLocal;

/**
 * The kind code picks which conversion or action runs. Codes outside 0 to 12 reach the default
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
                // Returns the same Long; unboxing makes a null argument throw
                // NullPointerException.
                Long l = (Long) obj;
                l.longValue();
                return l;
            case 1:
                MutableFlag mutableFlag = (MutableFlag) obj;
                // getClass is called only so that a null argument throws before the write.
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
                // Reads the Context from the composition locals and returns the TV device marker
                // when the package manager reports the leanback feature, otherwise the phone
                // marker.
                CompositionLocal compositionLocal = ContextKeys.LOCAL_CONTEXT;
                ((CompositionLocalMap) obj).getClass();
                if (((Context) Objects2.currentValueOf((CompositionLocalMap) obj, compositionLocal)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    return TvDevice.DEFAULT;
                }
                return PhoneDevice.DEFAULT;
            case 8:
                // Kinds 8 and 12 differ only in the int passed to Dispatcher.dispatch: 0 here and
                // 1 below.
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
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
