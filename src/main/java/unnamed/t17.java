/*
 * R8's name for Compose's ToggleableState in the bundled checkbox colours (ColorPalette): its
 * constants, read as fields.
 */
package unnamed;

import androidx.compose.ui.state.ToggleableState;

public final class t17 {

    public static final ToggleableState On = ToggleableState.On;
    public static final ToggleableState Off = ToggleableState.Off;
    public static final ToggleableState Indeterminate = ToggleableState.Indeterminate;

    private t17() {
    }
}
