/*
 * The label slot of an amount-unit segmented button in the Monero settings (SettingsScreenLambda's
 * unit row): the unit's short label. The kind byte is the one R8's lambda group gave it (24).
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

class AmountUnitLabel(@JvmField val unit: TipDetails, @JvmField val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        label(unit.label, composer, changed)
    }
}
