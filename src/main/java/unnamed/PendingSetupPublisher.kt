/*
 * Publishes what a new account's onboarding left pending (SessionPrefs.loadPendingSetup): the
 * profile (kind 0), the relay list (10002), the DM relays (10050) and the follow list (3). A step
 * counts as done when the account already has an event of its kind on the relays or publishing it
 * succeeds; progress is saved after each step, so a later run does only the open ones, and the
 * pending setup is dropped once all are done (an empty follow list needs no event). ProfilePublisher
 * holds the profile, relay list and follow steps. The first commit's other copy of this run,
 * AdaptiveMediaSourceFactory.completePendingSetup, sits in a merged class left out of the build.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.melneno.app.session.PendingSetup
import java.time.Duration
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey

class PendingSetupPublisher(
    /** A NostrService, as ProfilePublisher reads it. */
    @JvmField val nostr: Any,
    @JvmField val follows: FollowSync,
    private val dmRelayPublisher: NostrEventPublisher,
    private val store: SessionPrefs,
    private val pubkey: String,
) {
    private val timeout = Duration.ofSeconds(8)

    /** True once nothing is left pending. */
    suspend fun completePendingSetup(): Boolean {
        val box = ValueHolder()
        box.value = store.loadPendingSetup(pubkey) ?: return true
        val pending = { box.value as PendingSetup }

        // mask is PendingSetup.copy's: the one clear bit marks the step's flag done.
        suspend fun runStep(done: Boolean, kind: Int, mask: Int, publish: suspend () -> Any?) {
            if (done) return
            val succeeded = try {
                eventExists(kind) || publish() == true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
            if (!succeeded) return
            box.value = PendingSetup.copy(pending(), mask)
            store.savePendingSetup(pubkey, pending())
        }

        runStep(pending().profileDone, 0, 239, ProfilePublisher(this, box, 0))
        runStep(pending().relaysDone, 10002, 223, ProfilePublisher(this, box, 1))
        runStep(pending().dmRelaysDone, 10050, 191) {
            dmRelayPublisher.updateDmRelay(pending().dmRelays.map { RelayEntry(it as String, RelayEntry.Mode.READ_WRITE) })?.hasSuccessRelays()
        }
        runStep(pending().followsDone || pending().follows.isEmpty(), 3, 127, ProfilePublisher(this, box, 2))
        val setup = pending()
        val complete = setup.profileDone && setup.relaysDone && setup.dmRelaysDone && (setup.followsDone || setup.follows.isEmpty())
        if (complete) store.completeSetup(pubkey)
        return complete
    }

    private suspend fun eventExists(kind: Int): Boolean {
        val filter = Filter().kind(Kind(kind.toUShort())).author(PublicKey.parse(pubkey)).limit(1u)
        return (nostr as NostrService).relayPool.fetchEvents(filter, timeout).isNotEmpty()
    }
}

/** Drops [pubkey]'s pending setup once it is published; the key is SessionPrefs'. */
suspend fun SessionPrefs.completeSetup(pubkey: String) {
    dataStore.edit { it.remove(stringPreferencesKey("pending_setup.$pubkey")) }
}

/** Publishes a new account's first follow list: each of [pubkeys] followed; throws when a list was not published. */
suspend fun FollowSync.fetchFollows(pubkeys: List<*>) {
    for (pubkey in pubkeys) check(follow(pubkey as String)) { "follow list not published" }
}

/** The JSON object of [fields] (the profile's content); [format] null means the default Json. */
fun encodeJson(format: Json?, fields: Map<String, String>): String =
    (format ?: Json).encodeToString(JsonObject.serializer(), JsonObject(fields.mapValues { JsonPrimitive(it.value) }))
