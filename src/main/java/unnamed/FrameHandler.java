/*
 * Bridges a two-argument callback that receives a Composer and an int flag word into one of two
 * renderings, chosen by the byte id fixed at construction. Each branch first asks the composer,
 * through N, whether to run, passing the low bit of the flags and whether their two lowest bits
 * differ from 2; when N says no, Q is called instead. Every path returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.ui.graphics.Color;

public final class FrameHandler implements Function2 {
    public final byte $id;
    public final long $timeMillis;
    public final Function2 $title;

    public FrameHandler(long timeMillis, Function2 title, byte id) {
        this.$id = id;
        this.$timeMillis = timeMillis;
        this.$title = title;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Id 0 wraps the timestamp in a bj0, passes it through ThemeDefaults.DEFAULT_THEME.a and
        // hands the result to ck.e with the title; id 1 and any other id run identical
        // ChannelUtils.provide code.
        switch (this.$id) {
            case 0:
                Composer $composer = (Composer) arg0;
                int intValue = ((Number) arg1).intValue();
                // For example, a flag word of 2 gives N the pair (0, false), while a word of 3
                // gives (1, true).
                if ($composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    CompositionLocalKt.CompositionLocalProvider(ThemeDefaults.DEFAULT_THEME.provides(new Color(this.$timeMillis)), this.$title, $composer, 8);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) arg0;
                int intValue2 = ((Number) arg1).intValue();
                if ($composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    ChannelUtils.provide(this.$timeMillis, this.$title, $composer2, 0);
                } else {
                    $composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer $composer3 = (Composer) arg0;
                int intValue3 = ((Number) arg1).intValue();
                if ($composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    ChannelUtils.provide(this.$timeMillis, this.$title, $composer3, 0);
                } else {
                    $composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
