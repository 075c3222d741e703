/*
 * Keeps one JSON-encoded Draft per preference key "draft.<account>.<id>" inside a per-account
 * preferences store from AccountSettingsStore. Reads go through loadSnapshot, which yields empty
 * preferences when there is no store or reading fails, and through parseDraft, which drops entries
 * that don't decode. saveDraft writes or removes a single key, and the list loaders filter keys by
 * the account prefix.
 */
package com.melneno.app.data

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import unnamed.AccountSettingsStore
import unnamed.DraftRepository
import unnamed.getSnapshot

// Draft storage backed by DataStore.
class DraftStore(private val storage: AccountSettingsStore) : DraftRepository {

    private suspend fun loadSnapshot(accountId: String): Preferences {
        // A null store for the account gives empty preferences instead of an error.
        val data = storage.getSnapshot(accountId)?.data ?: return emptyPreferences()
        // A read failure is turned into empty preferences, and only the first emitted snapshot is
        // used.
        return data.catch { emit(emptyPreferences()) }.firstOrNull() ?: emptyPreferences()
    }

    private fun parseDraft(raw: String): Draft? {
        // JSON that doesn't decode yields null rather than throwing, so callers skip that entry.
        return runCatching { json.decodeFromString<Draft>(raw) }.getOrNull()
    }

    // Returns every stored draft whose key belongs to the given account.
    suspend fun loadDrafts(accountId: String): List<Draft> {
        val prefs = loadSnapshot(accountId)
        // The trailing dot stops account "ab" from matching keys of account "abc", such as
        // "draft.abc.1".
        val prefix = "draft.$accountId."
        return prefs.asMap()
            .filterKeys { it.name.startsWith(prefix) }
            .values
            .mapNotNull { value -> (value as? String)?.let { parseDraft(it) } }
    }

    suspend fun loadDraft(pubkey: String, id: String): Draft? {
        val prefs = loadSnapshot(pubkey)
        val raw = prefs[draftKey(pubkey, id)] ?: return null
        return parseDraft(raw)
    }

    suspend fun fetchDrafts(accountId: String, onLoaded: (Draft) -> Unit): List<Draft> {
        val results = mutableListOf<Draft>()
        val store = storage.getSnapshot(accountId) ?: return results
        // onLoaded runs once for each decoded draft inside the edit block, before the list is
        // returned.
        store.edit { prefs ->
            val prefix = "draft.$accountId."
            prefs.asMap().keys.forEach { key ->
                val name = key.name
                if (!name.startsWith(prefix)) return@forEach
                val raw = prefs[key] as? String ?: return@forEach
                parseDraft(raw)?.let {
                    results.add(it)
                    onLoaded(it)
                }
            }
        }
        return results
    }

    suspend fun saveDraft(accountId: String, id: String, draft: Draft) {
        // A draft with blank text and no attachments is deleted rather than stored.
        if (draft.text.isBlank() && draft.attachments.isEmpty()) {
            storage.getSnapshot(accountId)?.edit { it.remove(draftKey(accountId, id)) }
            return
        }
        storage.getSnapshot(accountId)?.edit { it[draftKey(accountId, id)] = json.encodeToString(draft) }
    }

    private companion object {
        private val json = Json { ignoreUnknownKeys = true }
        /**
         * For example, pubkey "k" and id "7" give the key "draft.k.7".
         */
        fun draftKey(pubkey: String, id: String): Preferences.Key<String> = stringPreferencesKey("draft.$pubkey.$id")
    }
}
