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
import com.melneno.app.session.PendingSetup
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** The saved accounts and the pubkey of the active one. */
class SessionSnapshot(@JvmField val sessions: List<SessionInfo>, @JvmField val selected: String?)

class SessionPrefs(val dataStore: DataStore<Preferences>) {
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

    // The session manager's login store (LoginStore): the saved login is the active account.

    val savedLogin: Flow<SessionInfo?> get() = activeAccount

    suspend fun setLastPubkey(pubkey: String) = setActive(pubkey)

    /** Saves a login with the key in the app, with the onboarding [setup] still to publish, and makes it active. */
    suspend fun saveLocal(pubkey: String, setup: PendingSetup?) {
        save(pubkey, SignerType.LOCAL, null)
        if (setup != null) savePendingSetup(pubkey, setup)
    }

    /** Saves a login whose key is in the NIP-55 signer app [signerPackage] and makes it active. */
    suspend fun saveExternal(pubkey: String, signerPackage: String) = save(pubkey, SignerType.AMBER, signerPackage)

    private suspend fun save(pubkey: String, type: SignerType, signerPackage: String?) = update { s ->
        val old = s.sessions.firstOrNull { it.pubkey == pubkey }
        val info = SessionInfo(pubkey, type, signerPackage, old?.name, old?.picture)
        SessionSnapshot(s.sessions.map { if (it.pubkey == pubkey) info else it } + listOfNotNull(info.takeIf { old == null }), pubkey)
    }

    /**
     * Keeps [profile]'s name (its label) and picture with the saved account [pubkey], as the
     * session list's merge does (LambdaDispatcher case 28): a profile without a name or picture
     * leaves the one kept.
     */
    suspend fun keepProfile(pubkey: String, profile: Profile) {
        val name = profile.getLabel().takeIf { !profile.displayName.isNullOrBlank() || !profile.name.isNullOrBlank() }
        if (name == null && profile.picture == null) return
        edit { sessions ->
            sessions.map { if (it.pubkey == pubkey) SessionInfo.withProfile(it, name ?: it.name, profile.picture ?: it.picture) else it }
        }
    }

    suspend fun forget(saved: SessionInfo) = forget(saved.pubkey)

    /** Drops the account [pubkey]; when it was the active one, none is active after. */
    suspend fun forget(pubkey: String) {
        update { s -> SessionSnapshot(s.sessions.filter { it.pubkey != pubkey }, s.selected?.takeIf { it != pubkey }) }
        dataStore.edit { it.remove(setupKey(pubkey)) }
    }

    suspend fun clear() = update { SessionSnapshot(emptyList(), null) }

    suspend fun savePendingSetup(pubkey: String, setup: PendingSetup) {
        dataStore.edit { it[setupKey(pubkey)] = Json.encodeToString(setupSerializer, setup) }
    }

    /** The onboarding setup [pubkey] has still to publish; null when none is stored or it can't be read. */
    suspend fun loadPendingSetup(pubkey: String): PendingSetup? {
        val stored = dataStore.data.first()[setupKey(pubkey)] ?: return null
        return runCatching { Json.decodeFromString(setupSerializer, stored) }.getOrNull()
    }

    private fun setupKey(pubkey: String) = stringPreferencesKey("pending_setup.$pubkey")

    @Suppress("UNCHECKED_CAST")
    private val setupSerializer = PendingSetup.`$serializer`.INSTANCE as KSerializer<PendingSetup>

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
