/*
 * Publishes a new account's pending setup (PendingSetupPublisher: the profile, the relay list, the
 * DM relays and the follows the create-account overlay chose) once the account's session is up.
 * SessionManager.activate launches it on every activation; with no setup pending
 * (SessionPrefs.loadPendingSetup) it does nothing, and steps that failed are tried again at the
 * next activation. The DM relays it publishes are kept in the account's message settings (Store's
 * "dm.relays", which Settings › Relays and Messages show), as their editor keeps what it
 * publishes; once it ran, the profile it published is asked for again (SessionProfiles.refresh),
 * so the feed's header, which read the account's profile before it went out, shows its name.
 */
package unnamed

import androidx.datastore.preferences.core.edit

suspend fun publishPendingSetup(session: LoggedInSession, prefs: SessionPrefs, settings: AccountSettingsStore) {
    val signer = session.signer as? AccountKeys ?: return
    val setup = prefs.loadPendingSetup(session.pubkey) ?: return
    if (!setup.dmRelaysDone) settings.accountDataStore(session.pubkey).edit { it[Store.RELAYS] = setup.dmRelays.joinToString("\n") }
    val relays = session.engine.relayManager
    val dmRelays = NostrEventPublisher(relays, session.engine.currentRelays(), { false }, { 0 })
    PendingSetupPublisher(NostrService(relays), FollowSync(relays, signer), dmRelays, prefs, session.pubkey).completePendingSetup()
    if (!setup.profileDone) session.profiles.refresh(session.pubkey)
}
