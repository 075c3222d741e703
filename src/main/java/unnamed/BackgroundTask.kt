/*
 * Runs one of several suspend jobs chosen by the type byte. Each branch casts the untyped
 * constructor arguments to its own types, so every type must come with matching arguments or run
 * throws. Results are Unit, a Boolean or the signed value, depending on the branch.
 */
package unnamed

import com.melneno.app.R
import com.melneno.app.session.PendingSetup

import java.util.Locale

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import androidx.compose.foundation.MutatePriority as Action

/**
 * Suspend task whose behaviour is selected by [type]; [x], [id] and [kind] carry its arguments.
 */
class BackgroundTask(
    private val type: Byte,
    private val x: Any?,
    private val id: Any?,
    private val kind: Any?,
) {

    /**
     * Leaves x null, which branch 7 reads as no pending setup.
     */
    constructor(type: Byte, id: Any?, kind: Any?) : this(type, null, id, kind)

    /**
     * Any type value outside 0 to 8 falls to the animation branch.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): Any? = when (type.toInt()) {
        0 -> {
            val model = this.x as SessionScreenModel
            // A session whose state differs from id parks here until it is cancelled from outside.
            if (model.session.state.value != this.id) {
                awaitCancellation()
            }
            // A null kind, or a true first value from readyFlow, cancels the caller's own job and
            // returns Unit; otherwise the branch waits for cancellation.
            if ((this.kind as Int?) == null) {
                coroutineContext.cancel()
                return Unit
            }
            if (model.readyFlow.first()) {
                coroutineContext.cancel()
                return Unit
            }
            awaitCancellation()
        }
        1 -> {
            NcryptsecLogin(this.x, this.id, this.kind).login()
        }
        2 -> {
            val checker = this.id as GiftWrapChecker
            val events = this.kind as List<Pair<String, EventId>>
            val missingSince = checker.missingSince
            val relayManager = checker.relayManager
            // coroutineScope returns only after GiftWrapCheckBlock and any coroutines it starts
            // have finished, so that work ends before the fetch.
            coroutineScope(GiftWrapCheckBlock(checker, events, null, 20))
            val filter = Filter().ids(events.map { it.second })
            // Returned ids are lowercased hex and collected into a set for matching against each
            // pair's string key.
            val found = relayManager.fetchEvents(filter)
                .map { it.id().toHex().lowercase(Locale.ROOT) }
                .toSet()
            // With no relays, unfound entries keep their old stamps and the result is false.
            // Example: pairs a and b, only a found, relays present: a is removed, b gets now, and
            // the result is true.
            val empty = relayManager.relays().isEmpty()
            val now = checker.clock()
            // Found events are forgotten; the rest are stamped with the current time while relays are connected.
            for (entry in events) {
                val key = entry.first
                if (found.contains(key)) {
                    missingSince.remove(key)
                    continue
                }
                if (!empty) {
                    missingSince[key] = now
                }
            }
            !empty
        }
        3 -> {
            val eventBuilder = this.id as EventBuilder
            // Returns whatever sign produces with the client's current signer.
            val signer = (this.kind as RelayManager).client.signer()
            eventBuilder.sign(signer)
        }
        4 -> {
            val filter = this.kind as Filter
            val handler = this.id as RelayStatusJob
            // State is reloaded only when the query for the filter finds events; otherwise the
            // branch returns Unit early.
            if (handler.relayManager.queryEvents(filter).isEmpty()) {
                return Unit
            }
            handler.updateState(handler.loadState(filter))
            Unit
        }
        5 -> {
            val key = this.kind as String
            val fetcher = this.id as ProfileFetcher
            // Same early exit for the key's profile filter; otherwise that key's profiles are
            // fetched and stored.
            if (fetcher.relayManager.queryEvents(ProfileFetcher.profileFilter(listOf(key))).isEmpty()) {
                return Unit
            }
            val profiles = fetcher.fetchProfiles(listOf(key))
            fetcher.storeProfiles(profiles, null)
            Unit
        }
        6 -> {
            val kindText = this.kind as String
            val idText = this.id as String
            val session = this.x as SessionManager
            // The two locked steps, the IO task and activation run strictly in this order, each
            // awaited before the next.
            session.withSessionLock(SessionStepTask(session, idText, null, 3))
            session.withSessionLock(SessionStepTask(session, idText, null, 5))
            withContext(Dispatchers.IO, SessionIoTask(session, kindText, null, 3))
            session.activateAccount(ContextSignerAccount(session.context, kindText, idText, session.store))
        }
        7 -> {
            val account = this.kind as NostrSignerAccount
            val session = this.id as SessionManager
            // A null x means no pending setup, so the setup step runs under the lock first.
            if ((this.x as PendingSetup?) == null) {
                session.withSessionLock(SessionSetupTask(session, account, null, 0))
            }
            session.withSessionLock(SessionStepTask(session, account.key, null, 5))
            session.activateAccount(account)
        }
        8 -> {
            val key = this.kind as String
            val trustedLauncher = this.id as WalletSetupManager
            // Returns true only when the flag is on and the flow's first value is false, after
            // setup has run.
            if (!(this.x as FeatureFlag).isEnabled()) {
                return false
            }
            if (!trustedLauncher.newWalletFlow(key, "tor-wallet").first()) {
                trustedLauncher.runSetup(key, "tor-wallet")
                return true
            }
            false
        }
        else -> {
            val priority = this.kind as Action
            val target = this.id as MotionTarget
            val guard = this.x as InteractionGuard
            try {
                // A timeout after 1500 ms still runs finally, so the guard is released unless the
                // action is PreventUserInput.
                withTimeout(1500L, AnimationBlock(target, null, 24))
            } finally {
                if (priority != Action.PreventUserInput) {
                    guard.release()
                }
            }
            Unit
        }
    }
}
