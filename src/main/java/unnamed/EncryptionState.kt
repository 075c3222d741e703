/*
 * The password backup form: the password, its repetition, the status and the ncryptsec once made.
 * Written from EncryptionViewModel and the text-field actions that copy in one of the two texts
 * while no encryption runs.
 */
package unnamed

data class EncryptionState(
    @JvmField val passphrase: String,
    @JvmField val confirmation: String,
    @JvmField val status: EncryptionStatus,
    @JvmField val resultKey: String?,
) {
    /** A password given twice alike, and no encryption running. */
    fun canSubmit(): Boolean = status != EncryptionStatus.Busy && passphrase.isNotEmpty() && passphrase == confirmation

    companion object {
        /**
         * The copy the text-field actions make from Java (NetworkActionDispatcher cases 0 and 1):
         * the four fields and a mask whose bit i keeps field i of [state].
         */
        @JvmStatic
        fun copy(state: EncryptionState, passphrase: String?, confirmation: String?, status: EncryptionStatus?, resultKey: String?, mask: Int): EncryptionState =
            EncryptionState(
                if (mask and 1 != 0) state.passphrase else passphrase!!,
                if (mask and 2 != 0) state.confirmation else confirmation!!,
                if (mask and 4 != 0) state.status else status!!,
                if (mask and 8 != 0) state.resultKey else resultKey,
            )
    }
}
