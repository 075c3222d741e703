package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.RowScope;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class WebSocketConnector implements Function3 {
    public final byte mode;
    public final String url;

    public WebSocketConnector(String str, byte mode) {
        this.mode = mode;
        this.url = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        String str = this.url;
        switch (mode) {
            case 0: {
                RowScope transformer = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                transformer.getClass();
                // Flags with 16 set and 1 clear (for example 16) tell the composer that nothing
                // changed, so it may skip the body; flags such as 17 force the body to run.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    TextViews.text(StringsKt.removePrefix(str, "wss://"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                RowScope transformer = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                transformer.getClass();
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    TextViews.text(StringsKt.removePrefix(str, "wss://"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        return unit;
    }
}
