/*
 * The quick reactions (Settings > Reactions, the emoji a note's reaction sheet offers): kept in the
 * account's settings as a JSON string array under ui.quick_reactions (UiSettings.quickReactionsKey),
 * as SettingsReadAdapter's kind 14 reads them: each stored entry goes through add, and a missing,
 * unparsable or empty list gives the defaults. Written from SettingsReadAdapter's calls (add,
 * defaults) and the Reactions page that edits the list.
 */
package unnamed

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

object QuickReactions {
    private val key = stringPreferencesKey("ui.quick_reactions")

    /** The reactions offered while the account has set none. */
    @JvmField
    val defaults: List<String> = listOf("\u2764\uFE0F", "\uD83D\uDC4D", "\uD83D\uDE02", "\uD83D\uDD25", "\uD83E\uDD19")

    /** [list] with [emoji] added at its end: trimmed; a blank one or one already there changes nothing. */
    @JvmStatic
    fun add(emoji: String, list: List<String>): List<String> {
        val trimmed = emoji.trim()
        return if (trimmed.isEmpty() || trimmed in list) list else list + trimmed
    }

    /** The account's quick reactions, following its settings. */
    @JvmStatic
    fun of(flows: SettingsFlows): Flow<List<String>> = flows.section.store.settings.map { prefs ->
        prefs[key]
            ?.let { runCatching { Json.decodeFromString(ListSerializer(String.serializer()), it) }.getOrNull() }
            ?.fold(emptyList<String>()) { list, emoji -> add(emoji, list) }
            ?.takeIf { it.isNotEmpty() }
            ?: defaults
    }.distinctUntilChanged()

    /** Stores [list] as the account's quick reactions. */
    @JvmStatic
    fun save(scope: CoroutineScope, flows: SettingsFlows, list: List<String>): Job =
        SettingWrites.putString(scope, flows.section.store, key.name, Json.encodeToString(ListSerializer(String.serializer()), list))
}
