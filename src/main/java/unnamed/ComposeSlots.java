/*
 * The type the decompiled screens hold a composable slot in (a field's label or supporting text,
 * an icon, a row's content): a composable lambda of no parameters, compiled as a function of the
 * composer and its change flags. LoginContent and ProfileScreenLambda import ComposableContent
 * from here; the tab bar's content class of that name is another thing.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSlots {
    private ComposeSlots() {
    }

    public interface ComposableContent extends Function2<Composer, Integer, Unit> {
    }
}
