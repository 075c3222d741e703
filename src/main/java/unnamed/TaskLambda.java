/*
 * Captures the arguments of one of two composable calls, chosen by which constructor ran: the
 * first stores selector 0 and replays AddressCardKt.AddressCardContent, the second stores 1 and
 * replays ActionHelper.showDialog. The four object slots hold different types in each case and are
 * cast back when invoked.
 */
package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;

public final class TaskLambda implements Function2 {
    public final boolean B$changedConfiguration;
    public final byte stableSnapshot0;
    public final Object K$0;
    public final Object K$1;
    public final Object K$2;
    public final Object K$3;
    public final int B$changed;

    /**
     * Stores the event, lookup, map and callback in K$0 to K$3 for the address card.
     */
    public TaskLambda(EventRef eventRef, AddressLookup addressLookup, Map map, Function1 function1, boolean flag, int i) {
        this.stableSnapshot0 = 0;
        this.K$0 = eventRef;
        this.K$1 = addressLookup;
        this.K$2 = map;
        this.K$3 = function1;
        this.B$changedConfiguration = flag;
        this.B$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.K$0;
        int i = this.B$changed;
        Object obj4 = this.K$1;
        Object obj5 = this.K$2;
        Object obj6 = this.K$3;
        byte b = this.stableSnapshot0;
        // Any value other than 0 is treated as the dialog case.
        switch (b) {
            case 0:
                Object obj7 = obj3;
                int i2 = i;
                Object obj8 = obj6;
                Object obj9 = obj5;
                Object obj10 = obj4;
                boolean z = this.B$changedConfiguration;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The lowest bit of the stored changed flags is set, and the o02.G result becomes
                // the final argument.
                int iG = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                AddressCardKt.AddressCardContent((EventRef) obj7, (AddressLookup) obj10, (Map) obj9, (Function1) obj8, z, composer, iG);
                return unit;
            default:
                Function0 action = (Function0) obj3;
                String str = (String) obj4;
                String str2 = (String) obj5;
                String str3 = (String) obj6;
                boolean z2 = this.B$changedConfiguration;
                int i3 = i;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iG2 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                // The flag goes first here, while the other four values keep their slot order.
                ActionHelper.showDialog(z2, action, str, str2, str3, composer2, iG2);
                return unit;
        }
    }

    /**
     * Stores the action and the three strings in K$0 to K$3 for the dialog.
     */
    public TaskLambda(boolean flag, Function0 action, String str, String str2, String str3, int i) {
        this.stableSnapshot0 = 1;
        this.B$changedConfiguration = flag;
        this.K$0 = action;
        this.K$1 = str;
        this.K$2 = str2;
        this.K$3 = str3;
        this.B$changed = i;
    }
}
