/*
 * The account role SessionManager hands switches to (TranslatorServiceClient's switchTo): moves the
 * session to the saved account [pubkey].
 */
package unnamed

interface AccountSwitcher {
    suspend fun switchTo(pubkey: String): SwitchResult
}
