/*
 * The accessibility role of a poll control (Compose's Role value: 0 button, 1 checkbox, 2 switch,
 * 3 radio button, 4 tab, 5 image, 6 drop-down list), boxed so Java code can build it.
 */
package unnamed

import androidx.compose.ui.semantics.Role

class InteractionSourceHolder(@JvmField val value: Int) {
    /** The Role this value names. */
    fun role(): Role = when (value) {
        0 -> Role.Button
        1 -> Role.Checkbox
        2 -> Role.Switch
        3 -> Role.RadioButton
        4 -> Role.Tab
        5 -> Role.Image
        else -> Role.DropdownList
    }
}
