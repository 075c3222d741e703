/*
 * Why the tip presets could not be saved: one of them is not a positive amount in the unit they
 * were typed in, or there are none or more than six. The settings screen shows it under the preset
 * fields as settings_err_presets with the unit's label.
 */
package unnamed;

import com.melneno.app.R;

import java.util.Collections;

public final class PresetError {
    /** The unit the rejected presets were typed in. */
    public final TipDetails unit;

    public PresetError(TipDetails unit) {
        this.unit = unit;
    }

    /** The message shown for this error. */
    public StringResource message() {
        return new StringResource(R.string.settings_err_presets, Collections.singletonList(this.unit.label));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PresetError && ((PresetError) other).unit == this.unit;
    }

    @Override
    public int hashCode() {
        return this.unit.hashCode();
    }

    @Override
    public String toString() {
        return "PresetError(unit=" + this.unit + ")";
    }
}
