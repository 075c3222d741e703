/*
 * What a login signs in through (AccountViewModel hands it to LoginDependencies as its handler):
 * the view model's session manager, for a key account.
 */
package unnamed

class LoginHandler(private val viewModel: AccountViewModel) {
    suspend fun signIn(account: LocalSigner) = viewModel.viewModel.loginWithNsec(NsecInput(account.nsec), null)
}
