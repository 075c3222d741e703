/* Event ids and public keys in their hex form: 64 lowercase hex digits. */
package unnamed

object HexIds {
    private val HEX64 = Regex("[0-9a-f]{64}")

    @JvmStatic
    fun isValid(value: String?): Boolean = value != null && HEX64.matches(value)
}
