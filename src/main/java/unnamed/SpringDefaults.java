/*
 * Holds one shared ProvidableCompositionLocal instance built from fixed byte arguments.
 */
package unnamed;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class SpringDefaults {

    public static final ProvidableCompositionLocal defaultSpring = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(
            new LocalDefaultSupplier(
                    (byte) 21
            )
    );

    /** Whether link previews show, as the composer reads it; its screen provides the setting. */
    public static final ProvidableCompositionLocal local = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(() -> new DeviceState(false));
}
