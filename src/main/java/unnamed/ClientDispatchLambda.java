package unnamed;

import com.melneno.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * One class serves many call sites. Kind picks the behavior, and the meaning of a, b and c depends
 * on it.
 */
public final class ClientDispatchLambda implements Function3 {
    public final byte kind;

    public ClientDispatchLambda(byte b) {
        this.kind = b;
    }

    /**
     * Kinds 26 and up render a text label and return Unit.
     */
    @Override
    public final Object invoke(Object a, Object b, Object c) {
        byte b2 = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (b2) {
            case 26:
                // In the label cases, a is a RowScope that is only null-checked through
                // getClass. B is the Composer, and c carries int flags; a null c throws on
                // unboxing.
                RowScope t = (RowScope) a;
                Composer composer = (Composer) b;
                int intValue = (Integer) c;
                t.getClass();
                // Bit 0 and the bits under mask 17 go to shouldExecute. When it returns false, skipToGroupEnd is called on
                // the composer and no label is emitted.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    // The label text is looked up through Refresher.Z on every call, so it follows
                    // the current resources.
                    TextViews.text(StringResources_androidKt.stringResource(R.string.about_feedback, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 27:
                RowScope t2 = (RowScope) a;
                Composer composer2 = (Composer) b;
                int intValue2 = (Integer) c;
                t2.getClass();
                if (composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.about_issues, composer2, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 28:
                RowScope t3 = (RowScope) a;
                Composer composer3 = (Composer) b;
                int intValue3 = (Integer) c;
                t3.getClass();
                if (composer3.shouldExecute((intValue3 & 17) != 16, intValue3 & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.settings_language_button, composer3, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 262142);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            // Default catches every kind other than 26 to 28, including negative bytes, and shows
            // upload_retry. A new kind needs its own case above this one.
            default:
                RowScope t1 = (RowScope) a;
                Composer composer1 = (Composer) b;
                int intValue1 = (Integer) c;
                t1.getClass();
                if (composer1.shouldExecute((intValue1 & 17) != 16, intValue1 & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.upload_retry, composer1, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 262142);
                } else {
                    composer1.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
