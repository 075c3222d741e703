/*
 * The saved accounts (SessionInfo, one JSON object a line under "accounts") and the active one
 * ("active_account") in the app's preferences. A store written before accounts existed holds one
 * session under the three "session.*" keys: it reads as that single account, and every save drops
 * those keys.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** The saved accounts and the pubkey of the active one. */
class SessionSnapshot(@JvmField val sessions: List<SessionInfo>, @JvmField val selected: String?)

class SessionPrefs(private val dataStore: DataStore<Preferences>) {
    val accounts: Flow<List<SessionInfo>> = dataStore.data.map { read(it).sessions }

    val activeAccount: Flow<SessionInfo?> = dataStore.data.map { prefs ->
        read(prefs).let { s -> s.sessions.firstOrNull { it.pubkey == s.selected } }
    }

    fun encode(info: SessionInfo): String = buildJsonObject {
        put("pubkey", info.pubkey)
        put("signer", info.signerType.name)
        put("amber_package", info.amberPackage)
        put("name", info.name)
        put("picture", info.picture)
    }.toString()

    /** Replaces the snapshot with [transform] of it in one preferences transaction. */
    suspend fun update(transform: (SessionSnapshot) -> SessionSnapshot) {
        dataStore.edit { prefs ->
            val snapshot = transform(read(prefs))
            prefs[KEY_SESSIONS] = snapshot.sessions.joinToString("\n") { encode(it) }
            val selected = snapshot.selected
            if (selected != null) prefs[KEY_SELECTED] = selected else prefs.remove(KEY_SELECTED)
            prefs.remove(KEY_CLEARED_FIRST)
            prefs.remove(KEY_CLEARED_SECOND)
            prefs.remove(KEY_CLEARED_THIRD)
        }
    }

    suspend fun edit(transform: (List<SessionInfo>) -> List<SessionInfo>) =
        update { SessionSnapshot(transform(it.sessions), it.selected) }

    suspend fun setActive(pubkey: String) = update { SessionSnapshot(it.sessions, pubkey) }

    companion object {
        @JvmField val KEY_SESSIONS = stringPreferencesKey("accounts")
        @JvmField val KEY_SELECTED = stringPreferencesKey("active_account")
        @JvmField val KEY_CLEARED_FIRST = stringPreferencesKey("session.pubkey")
        @JvmField val KEY_CLEARED_SECOND = stringPreferencesKey("session.signer")
        @JvmField val KEY_CLEARED_THIRD = stringPreferencesKey("session.amber_package")

        private fun type(name: String?): SignerType =
            SignerType.entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: SignerType.LOCAL

        private fun decode(line: String): SessionInfo? = runCatching {
            val o: JsonObject = Json.parseToJsonElement(line).jsonObject
            fun field(key: String) = o[key]?.jsonPrimitive?.contentOrNull
            SessionInfo(field("pubkey")!!, type(field("signer")), field("amber_package"), field("name"), field("picture"))
        }.getOrNull()

        @JvmStatic
        fun read(prefs: Preferences): SessionSnapshot {
            val stored = prefs[KEY_SESSIONS]
            if (stored != null) {
                return SessionSnapshot(stored.split('\n').filter { it.isNotBlank() }.mapNotNull { decode(it) }, prefs[KEY_SELECTED])
            }
            val legacy = prefs[KEY_CLEARED_FIRST] ?: return SessionSnapshot(emptyList(), null)
            return SessionSnapshot(listOf(SessionInfo(legacy, type(prefs[KEY_CLEARED_SECOND]), prefs[KEY_CLEARED_THIRD])), legacy)
        }
    }
}
