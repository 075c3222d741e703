/*
 * Joins the background checks (DmCheckWorker, TipCheckWorker) to the built session classes under
 * the names the workers call them by: the session holder's start and shutdown, the session's
 * connections, relays, DM store, mutes, outbox, tip source and profiles, the DM notification
 * settings, and the tip-notified marks kept in the account's settings (TipRepository's keys).
 */
package com.melneno.app.work

import com.melneno.nostr.model.Profile
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import unnamed.AccountDatabase
import unnamed.AccountKey
import unnamed.AppDatabase
import unnamed.ChatSession
import unnamed.ConnectionSupervisor
import unnamed.DmStore
import unnamed.LoggedInSession
import unnamed.PendingDm
import unnamed.ProfileClient
import unnamed.SessionManager
import unnamed.SessionOptions
import unnamed.SessionOutbox
import unnamed.SettingsRepository
import unnamed.Store
import unnamed.TipBatch
import unnamed.TipDetails
import unnamed.TipReceipt
import unnamed.TipRepository
import unnamed.fetchProfile

/** Restores the saved login unless a session is logged in already. */
suspend fun SessionManager.ensureStarted() = restore()

/** Closes the session again, keeping the saved login and data. */
suspend fun SessionManager.shutdown() = closeSession()

/** The supervisor that keeps the session's relays connected. */
val LoggedInSession.connections: ConnectionSupervisor
    get() = supervisor

/** Keeps the session's relays connected while [holder] uses them (the supervisor starts once). */
fun ConnectionSupervisor.acquire(holder: String) = start()

/** The session's relays as the DM check connects them: its relay connector and its inbox. */
val LoggedInSession.relays: SessionInbox
    get() = SessionInbox(this)

/** The session's relay connector, and the inbox the connect brings up to date. */
class SessionInbox(private val session: LoggedInSession) {
    /**
     * Connects every relay of the account's list (with [reconnect] the pool is reconnected first
     * when its connections dropped), then syncs the account's inbox as the shell's does (ChatSession:
     * the gift wraps that arrived are opened and stored), so the check reads the messages that came.
     */
    suspend fun connectAll(reconnect: Boolean) {
        val engine = session.connector.engine
        if (reconnect) engine.reconnect()
        engine.relayManager.connectRelays(engine.currentRelays())
        val database = session.database ?: return
        val scope = CoroutineScope(currentCoroutineContext())
        ChatSession(database, engine.relayManager, scope, session.pubkey, SessionOptions()) { _: CoroutineScope, _: Continuation<*> -> null }
            .sync()
    }
}

/** The account's DM store over its message database. */
val LoggedInSession.dms: DmStore
    get() = DmStore(database ?: error("the session has no message database"))

/** The message database the store's counts read. */
val AccountDatabase.dao: AppDatabase
    get() = messages

/** The muted pubkeys of the account. */
val LoggedInSession.mutedPubkeys
    get() = mutes.muted

/** Sends what the outbox holds, keeping what fails for the next flush; nothing without an outbox. */
suspend fun SessionOutbox?.flush() {
    this?.flush(false)
}

/** The message's sender. */
val PendingDm.senderPubkey: String
    get() = pubkey

/** Whether DM notifications name the sender (the settings keep whether the name is hidden). */
fun Store.notifyDms(): Flow<Boolean> = mutedFlow.map { !it }

/** Whether DM notifications show the message's text (the settings keep whether it is hidden). */
fun Store.showContent(): Flow<Boolean> = hiddenFlow.map { !it }

/** Restores the saved login unless a session is logged in already (the tip check's name). */
suspend fun SessionManager.load() = restore()

/** The supervisor that keeps the session's relays connected (the tip check registers with it). */
val LoggedInSession.logger: ConnectionSupervisor
    get() = supervisor

/** Keeps the session's relays connected while [holder] uses them (acquire, as the tip check names it). */
fun ConnectionSupervisor.log(holder: String) = acquire(holder)

/** Where the account's received tips are read from: the session's events. */
val LoggedInSession.notificationFetcher: AccountKey
    get() = events

/** The session's profiles as a profile client: each fetched from the account's relays. */
val LoggedInSession.profileStore: ProfileClient
    get() = object : ProfileClient {
        override suspend fun fetchProfiles(pubkeys: List<String>, maxAgeSeconds: Long): Map<String, Profile> =
            pubkeys.associateWith { profiles.fetchProfile(it) }
    }

/** The time up to which tips were notified, in seconds; 0 before the first check. */
suspend fun SettingsRepository.getLastTipNotifiedAt(): Long =
    store.settings.first()[TipRepository.LAST_TIP_NOTIFIED_AT] ?: 0L

/** Stores the time up to which tips were notified. */
suspend fun SettingsRepository.setLastTipNotifiedAt(at: Long) {
    store.invokeInAccount { transform { it[TipRepository.LAST_TIP_NOTIFIED_AT] = at } }
}

/** The ids of the tips already notified. */
suspend fun SettingsRepository.getNotifiedReceipts(): Set<String> =
    store.settings.first()[TipRepository.NOTIFIED_RECEIPTS] ?: emptySet()

/** Stores the ids of the tips already notified. */
suspend fun SettingsRepository.setNotifiedReceipts(ids: Set<String>) {
    store.invokeInAccount { transform { it[TipRepository.NOTIFIED_RECEIPTS] = ids } }
}

/** The unit tip amounts are shown in (the tip check's name for it). */
val SettingsRepository.onboardingFlow: Flow<TipDetails>
    get() = store.settings.map { TipDetails.fromName(it[TipRepository.TIPS_AMOUNT_UNIT]) }

/** The new tips, newest first. */
val TipBatch.items: List<TipReceipt>
    get() = tips

/** Where the next check starts, in seconds. */
val TipBatch.lastSince: Long
    get() = latestAt

/** The ids of the tips notified so far. */
val TipBatch.seen: Set<String>
    get() = ids

/** The tip's sender; null for an anonymous tip. */
val TipReceipt.sender: String?
    get() = senderPubkey
