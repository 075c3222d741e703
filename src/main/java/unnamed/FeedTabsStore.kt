/*
 * Persists each account's feed tab snapshot as a hand-built JSON string under a per-pubkey
 * preferences key, and reads it back. saveTabs writes the JSON, loadTabs takes the current
 * preferences and hands the string to parseSnapshot, which returns null for malformed input. Every
 * key comes from keyFor with the "feed_tabs." prefix, which clear relies on to drop all accounts
 * at once.
 */
package unnamed

import androidx.datastore.core.DataStore
import unnamed.TabsSnapshot as Snapshot
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

class FeedTabsStore(val dataStore: DataStore<Preferences>) {

    /**
     * A failing DataStore read emits empty preferences instead, so loads then return null as if
     * nothing had been saved.
     */
    val preferences: Flow<Preferences> = dataStore.data
        .catch { emit(emptyPreferences()) }

    suspend fun loadTabs(pubkey: String): Snapshot? {
        // first() takes the current value once; an absent key returns null before any parsing.
        val raw = preferences.first()[keyFor(pubkey)] ?: return null
        return parseSnapshot(raw)
    }

    suspend fun saveTabs(pubkey: String, snapshot: Snapshot) {
        val payload = JsonObject(
            buildMap<String, JsonElement> {
                put("tabs", JsonArray(snapshot.tabs.map { JsonPrimitive(it) }))
                put("createdAt", JsonPrimitive(snapshot.createdAt))
                // An empty order is left out of the JSON, and parseSnapshot maps a missing order
                // back to an empty list, so both round-trip to the same snapshot.
                if (snapshot.order.isNotEmpty()) {
                    put("order", JsonArray(snapshot.order.map { JsonPrimitive(it) }))
                }
            }
        )
        dataStore.edit { it[keyFor(pubkey)] = payload.toString() }
    }

    private fun parseSnapshot(raw: String): Snapshot? {
        return try {
            // getValue throws on a missing "tabs" or "createdAt", and long throws on a non-integer
            // value; the catch turns all of these into null.
            val obj = Json.parseToJsonElement(raw).jsonObject
            val tabs = obj.getValue("tabs").jsonArray.map { it.jsonPrimitive.content }
            val createdAt = obj.getValue("createdAt").jsonPrimitive.long
            val order = obj["order"]?.jsonArray?.map { it.jsonPrimitive.content }
            Snapshot(tabs, createdAt, order ?: emptyList())
        } catch (_: Exception) {
            null
        }
    }

    /** The saved tabs of [pubkey], as the session reads them at start. */
    suspend fun tabsFor(pubkey: String): Snapshot? = loadTabs(pubkey)

    suspend fun load(pubkey: String): Snapshot? = loadTabs(pubkey)

    /** Removes every account's tabs. */
    suspend fun clear() {
        // Matching is by name prefix, so this removes every "feed_tabs." key regardless of pubkey;
        // filter collects the keys into a list before any removal.
        dataStore.edit { prefs -> prefs.asMap().keys.filter { it.name.startsWith("feed_tabs.") }.forEach { prefs.remove(it) } }
    }

    companion object {
        /**
         * For example, pubkey "abc" maps to the key "feed_tabs.abc".
         */
        fun keyFor(pubkey: String): Preferences.Key<String> = stringPreferencesKey("feed_tabs.$pubkey")
    }
}
