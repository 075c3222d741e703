/*
 * The password backup form: the password, its repetition, the status and the ncryptsec once made.
 * Written from EncryptionViewModel and the text-field actions that copy in one of the two texts
 * while no encryption runs.
 */
package unnamed

data class EncryptionState(
    val passphrase: String,
    val confirmation: String,
    val status: EncryptionStatus,
    val resultKey: String?,
) {
    /** A password given twice alike, and no encryption running. */
    fun canSubmit(): Boolean = status != EncryptionStatus.Busy && passphrase.isNotEmpty() && passphrase == confirmation
}
