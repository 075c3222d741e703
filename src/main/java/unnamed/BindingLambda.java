/*
 * Captures the arguments of one of two composable calls and replays them when invoked with a
 * Composer: stableSnapshot1 picks SettingsRow.render or DialogRow.show, and the three object slots
 * are cast to the types that call expects.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class BindingLambda implements Function2 {
    public final Object K$0;
    public final Object K$1;
    public final Object K$2;
    public final int B$changed;
    public final boolean B$changedConfiguration;
    public final byte stableSnapshot0;
    public final byte stableSnapshot1;

    public BindingLambda(Object obj, Object obj2, boolean changedConfiguration, Object obj4, int i, int i2, byte b) {
        this.stableSnapshot1 = b;
        this.K$0 = obj;
        this.K$1 = obj2;
        this.B$changedConfiguration = changedConfiguration;
        this.K$2 = obj4;
        this.B$changed = i;
        // The int is narrowed to a byte, so only its low eight bits survive; 300 becomes 44 and
        // 200 becomes -56.
        this.stableSnapshot0 = (byte) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.K$0;
        boolean z = this.B$changedConfiguration;
        Object obj4 = this.K$1;
        Object obj5 = this.K$2;
        int i = this.B$changed;
        byte b = this.stableSnapshot0;
        // Only 0 selects render; every other value of the selector byte falls through to show.
        switch (this.stableSnapshot1) {
            case 0:
                Modifier modifier = (Modifier) obj3;
                ColorSet textColor = (ColorSet) obj4;
                ComposableLambda content = (ComposableLambda) obj5;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Both branches set the lowest bit of the stored changed flags and pass the o02.G
                // result as the second-to-last argument.
                int iG = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                SettingsRow.render(modifier, textColor, z, content, composer, iG, b);
                return unit;
            default:
                DialogState dialogState = (DialogState) obj3;
                DialogData dialogData = (DialogData) obj4;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iG2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // K$2 is passed as a plain Object in this branch, unlike the ComposableLambda cast
                // in render.
                DialogRow.show(dialogState, dialogData, z, obj5, composer2, iG2, b);
                return unit;
        }
    }
}
