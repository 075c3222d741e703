/*
 * The label slot of a tip-preset text field in the Monero settings (SettingsScreenLambda kind 0):
 * the preset's number, counted from one. The kind byte is the one R8's lambda group gave it (4).
 */
package unnamed

import androidx.compose.runtime.Composer

class PresetSlot(@JvmField val index: Int, @JvmField val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        label("#${index + 1}", composer, changed)
    }
}
