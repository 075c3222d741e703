package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.ColumnScope;

public final class ConditionalContentLambda implements Function3 {
    public final byte kind;
    public final ComposableLambda content;

    public ConditionalContentLambda(ComposableLambda content, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        int i = 2;
        ComposableLambda content = this.content;
        boolean z = false;
        ColumnScope layoutScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        switch (b) {
            case 0:
                layoutScope.getClass();
                // When neither bit of changed & 6 is set, composer.f decides: 4 when it returns
                // true, otherwise 2. Example: changed 0 with f returning false becomes 2.
                if ((changed & 6) == 0) {
                    if (composer.changed(layoutScope)) {
                        i = 4;
                    }
                    changed |= i;
                }
                // composer.N gets the low bit and whether changed & 19 differs from 18; with
                // changed 2 the test is 2 != 18, so it is true. When N returns false, composer.Q
                // runs instead of the body.
                if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
                    fc2.e(ComposableLambdaKt.rememberComposableLambda(-378459883, true, new ec2(content, layoutScope, (byte) 0), composer, 54), composer, 6);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                layoutScope.getClass();
                if ((changed & 6) == 0) {
                    if (composer.changed(layoutScope)) {
                        i = 4;
                    }
                    changed |= i;
                }
                if (composer.shouldExecute((changed & 19) == 18 ? z : true, changed & 1)) {
                    fc2.e(ComposableLambdaKt.rememberComposableLambda(969783673, true, new ec2(content, layoutScope, (byte) 1), composer, 54), composer, 6);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        return unit;
    }
}
