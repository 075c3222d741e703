package unnamed;

import com.melneno.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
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
                // In the label cases, a is a Transformer that is only null-checked through
                // getClass. B is the Composer, and c carries int flags; a null c throws on
                // unboxing.
                Transformer t = (Transformer) a;
                Composer composer = (Composer) b;
                int intValue = (Integer) c;
                t.getClass();
                // Bit 0 and the bits under mask 17 go to R. When it returns false, U is called on
                // the composer and no label is emitted.
                if (com.melneno.app.R(intValue & 1, (intValue & 17) != 16)) {
                    // The label text is looked up through Refresher.Z on every call, so it follows
                    // the current resources.
                    StyledText.b(StringResources_androidKt.stringResource(R.string.about_feedback, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 27:
                Transformer t2 = (Transformer) a;
                Composer composer2 = (Composer) b;
                int intValue2 = (Integer) c;
                t2.getClass();
                if (com.melneno.app.R(intValue2 & 1, (intValue2 & 17) != 16)) {
                    StyledText.b(StringResources_androidKt.stringResource(R.string.about_issues, composer2, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 28:
                Transformer t3 = (Transformer) a;
                Composer composer3 = (Composer) b;
                int intValue3 = (Integer) c;
                t3.getClass();
                if (com.melneno.app.R(intValue3 & 1, (intValue3 & 17) != 16)) {
                    StyledText.b(StringResources_androidKt.stringResource(R.string.settings_language_button, composer3, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 262142);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            // Default catches every kind other than 26 to 28, including negative bytes, and shows
            // upload_retry. A new kind needs its own case above this one.
            default:
                Transformer t1 = (Transformer) a;
                Composer composer1 = (Composer) b;
                int intValue1 = (Integer) c;
                t1.getClass();
                if (com.melneno.app.R(intValue1 & 1, (intValue1 & 17) != 16)) {
                    StyledText.b(StringResources_androidKt.stringResource(R.string.upload_retry, composer1, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 262142);
                } else {
                    composer1.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
