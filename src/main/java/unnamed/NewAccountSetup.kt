/*
 * Publishes a new account's pending setup (PendingSetupPublisher: the profile, the relay list, the
 * DM relays and the follows the create-account overlay chose) once the account's session is up.
 * SessionManager.activate launches it on every activation; with no setup pending
 * (SessionPrefs.loadPendingSetup) it does nothing, and steps that failed are tried again at the
 * next activation.
 */
package unnamed

suspend fun publishPendingSetup(session: LoggedInSession, prefs: SessionPrefs) {
    val signer = session.signer as? AccountKeys ?: return
    val relays = session.engine.relayManager
    val dmRelays = NostrEventPublisher(relays, session.engine.currentRelays(), { false }, { 0 })
    PendingSetupPublisher(NostrService(relays), FollowSync(relays, signer), dmRelays, prefs, session.pubkey).completePendingSetup()
}
