/*
 * What a login signs in through (AccountViewModel hands it to LoginDependencies as its handler):
 * the view model's session manager, for a key account. While an account is logged in (the
 * Account page's compact login host adds another) the key goes through the account switcher's
 * addAccount instead, which saves the new account beside the running one and moves to it.
 */
package unnamed

import com.melneno.app.R

class LoginHandler(private val viewModel: AccountViewModel) {
    suspend fun signIn(account: LocalSigner) {
        val sessions = viewModel.viewModel
        val switcher = sessions.accountSwitcher as? TranslatorServiceClient
        if (switcher == null || sessions.state.value !is SessionLoggedIn) {
            return sessions.loginWithNsec(NsecInput(account.nsec), null)
        }
        // The account's own key entry, which its later switches read; a new entry goes again when
        // the account isn't added.
        val keys = switcher.client as KeyValueStore
        val keyName = "nsec." + StorageKeys.forPubkey(account.pubkey)
        val hadKey = keys.getString(keyName) != null
        keys.putString(keyName, account.nsec)
        val control = (switcher.binder as AccountSessions).sessionController
        val result = try {
            switcher.addAccount(SessionInfo(account.pubkey, SignerType.LOCAL, null), { control.signIn(account)!! }, {}, {})
        } catch (e: Exception) {
            if (!hadKey) keys.remove(keyName)
            throw e
        }
        if (result != Switched && result != AlreadyActive) {
            if (!hadKey) keys.remove(keyName)
            throw LoginException(StringResource(R.string.login_error_failed, emptyList<Any>()), null)
        }
    }
}
