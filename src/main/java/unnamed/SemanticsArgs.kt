package unnamed

import androidx.compose.ui.semantics.Role as ComposeRole

/**
 * Semantics values the decompiled Java files build but can't: Compose's Role is a value class, so
 * `new Role(0)` (R8's inlined constructor call) doesn't compile against it. A file that builds roles
 * imports [Role] from here instead and hands it to a Java-callable modifier helper (u97.s, u97.Y),
 * which turns it into the library's Role with [role].
 */
object SemanticsArgs {
    /** A role by its library value: 0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList, 7 ValuePicker. */
    class Role(@JvmField val value: Int)

    /** The library Role for [role]: null, the library's own Role, or a [Role] from here. */
    @JvmStatic
    fun role(role: Any?): ComposeRole? = when (role) {
        null -> null
        is ComposeRole -> role
        is Role -> when (role.value) {
            0 -> ComposeRole.Button
            1 -> ComposeRole.Checkbox
            2 -> ComposeRole.Switch
            3 -> ComposeRole.RadioButton
            4 -> ComposeRole.Tab
            5 -> ComposeRole.Image
            6 -> ComposeRole.DropdownList
            7 -> ComposeRole.ValuePicker
            else -> throw IllegalArgumentException("no role ${role.value}")
        }
        else -> throw IllegalArgumentException("not a role: $role")
    }
}
