/*
 * Where OnboardingViewModel hands the new account: it logs in with the generated secret key and
 * stores the pending setup with the login (SessionManager.loginWithNsec in the app), so the setup
 * is published once the account's session runs (PendingSetupPublisher). Written from
 * OnboardingViewModel.completeSetup.
 */
package unnamed

import com.melneno.app.session.PendingSetup

class SetupManager(private val login: suspend (NsecInput, PendingSetup?) -> Unit) {
    suspend fun startSetup(keys: GeneratedKeys, setup: PendingSetup) = login(NsecInput(keys.nsec), setup)
}
