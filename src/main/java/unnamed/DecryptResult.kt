/*
 * What IvUrlResolver gives back for the encrypted part of a list (mute list, people list):
 * the decoded value, no answer without asking the user, a refusal by the signer, or content that
 * could not be decrypted or read.
 */
package unnamed

sealed interface DecryptResult<out T> {
    class Success<T>(val value: T) : DecryptResult<T>

    object NoSilentAnswer : DecryptResult<Nothing>

    object Rejected : DecryptResult<Nothing>

    object Unreadable : DecryptResult<Nothing>
}
