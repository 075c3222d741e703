/*
 * What NcryptsecDecryptor gives back for an ncryptsec and password: the hex secret key, or why
 * there is none (not an ncryptsec, a scrypt cost above the memory limit, a wrong password or
 * damaged payload). The login maps each failure to its own error text.
 */
package unnamed

sealed interface NcryptsecResult

class HexKeyResult(@JvmField val decryptionKey: String) : NcryptsecResult

object InvalidKeyFormat : NcryptsecResult

object DecryptRejection : NcryptsecResult

object DecryptFailed : NcryptsecResult
