/*
 * What FeedTabsSync names and the first commit holds nowhere, written from its calls: the syncer
 * interface it implements, the outcomes of a write, the tabs payload (kind 30078, d-tag
 * "melneno/feed-tabs": {"v":1,"tabs":[...],"order":[...]}) and its normalising, the pair it
 * parses, the relay event it keeps for a later decrypt, and the account, encrypt and publish
 * members it calls under these names.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Feed tabs synced to relays: [writeTabs] edits and publishes them, [refreshTabs] reads the newest. */
interface TabsSyncer {
    /** [block] maps the current tabs to new (tabs, order), or null to leave them. */
    suspend fun writeTabs(block: (TabsSnapshot) -> Pair<List<String>, List<String>>?): Any

    suspend fun refreshTabs()
}

/** The write changed nothing: the block gave null. */
object WriteSkipped

/** The tabs are written (published, unchanged, or kept locally while publishing is stopped). */
object WriteDone

/** Publishing failed; the tabs stay as they were. */
object WriteFailed

/** The tabs and order read from a tabs payload. */
class TabsPair(val tabs: List<String>, val order: List<String>)

/** A relay event whose content could not be decrypted yet. */
class PendingTabsEvent(val content: String, val createdAt: Long)

object Refresher {
    /** Blank ids are dropped and each id is kept once, at its first place. */
    fun normalizeTabs(tabs: List<String>): List<String> = tabs.filter { it.isNotBlank() }.distinct()

    fun normalizeOrder(order: List<String>): List<String> = order.filter { it.isNotBlank() }.distinct()

    /** The version-1 payload that FeedTabsSync reads back. */
    fun encodeTabs(tabs: List<String>, order: List<String>): String =
        JsonObject(
            mapOf(
                "v" to JsonPrimitive(1),
                "tabs" to JsonArray(tabs.map { JsonPrimitive(it) }),
                "order" to JsonArray(order.map { JsonPrimitive(it) }),
            )
        ).toString()

    // The resource reads and rememberSaveable the profile and list screens' decompiled files call
    // under this holder's name (with the composer their Java caller holds).

    /** stringResource(id). */
    @JvmStatic
    fun resString(id: Int, composer: androidx.compose.runtime.Composer): String = composed(composer) { androidx.compose.ui.res.stringResource(id) }

    /** stringResource(id, *args). */
    @JvmStatic
    fun formatString(id: Int, args: Array<Any>, composer: androidx.compose.runtime.Composer): String =
        composed(composer) { androidx.compose.ui.res.stringResource(id, *args) }

    /** pluralStringResource(id, count, *args). */
    @JvmStatic
    fun plural(id: Int, count: Int, args: Array<Any>, composer: androidx.compose.runtime.Composer): String =
        composed(composer) { androidx.compose.ui.res.pluralStringResource(id, count, *args) }

    /** rememberSaveable(*inputs) { init() }. */
    @JvmStatic
    fun saveable(inputs: Array<Any?>, init: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int): Any =
        composed(composer) { androidx.compose.runtime.saveable.rememberSaveable(*inputs) { init.invoke()!! } }

    @Suppress("UNCHECKED_CAST")
    private fun <T> composed(composer: androidx.compose.runtime.Composer, body: @androidx.compose.runtime.Composable () -> T): T =
        (body as (androidx.compose.runtime.Composer, Int) -> T)(composer, 0)
}

fun AccountKeys.pubkey(): String = publicKeyHex()

/** NIP-44 to the account's own key, as the lists' private parts are sealed. */
suspend fun IvUrlResolver.encrypt(plaintext: String): String =
    withContext(Dispatchers.IO) { client.encryptNip44(client.publicKeyHex(), plaintext) }

/** True when at least one relay accepted the event. */
val PublishResult.success: Boolean get() = hasSuccessRelays()
