/*
 * Turns each incoming value into one typed setting or list and forwards it to delegate, with the
 * branch fixed by caseIndex at construction, so a given adapter always yields the same kind of
 * output. Cases 0 to 14 cast the value to MutablePreferences and replace a null or unusable stored
 * result with a default. Cases 15, 16 and every other index reduce an entry collection to its
 * values, and case 17 unwraps a result.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import androidx.datastore.preferences.core.MutablePreferences as q43

/**
 * Reads one typed setting (or list) out of each incoming value, chosen by [caseIndex],
 * and emits it to [delegate]. A missing or invalid setting falls back to its default.
 */
class SettingsReadAdapter(
    val delegate: FlowCollector<Any?>,
    val caseIndex: Byte,
) : FlowCollector<Any?> {

    /**
     * The caller must pair caseIndex with the matching value type, because a wrong type fails the
     * cast with ClassCastException before delegate receives anything.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex.toInt()) {
                0 -> {
                    delegate.emit((value as q43).c(SettingsRepository.defaultOffFlagKey) as Boolean? ?: false)
                }
                1 -> {
                    delegate.emit((value as q43).c(SettingsRepository.longValueKey) as Long? ?: 0L)
                }
                2 -> {
                    delegate.emit((value as q43).c(SettingsRepository.defaultOnFlagKey) as Boolean? ?: true)
                }
                3 -> {
                    // The stored result is compared with each PresetSource name, and no match,
                    // including null, gives XMR.
                    val m = value as q43
                    delegate.emit(
                        PresetSource.entries.firstOrNull { it.name == m.c(SettingsRepository.presetSourceKey) }
                            ?: PresetSource.XMR,
                    )
                }
                4 -> {
                    // Both a null and an unrecognised name end at SYSTEM, so a stored name with no
                    // matching mode reads as SYSTEM.
                    delegate.emit(
                        ((value as q43).c(UiSettings.themeModeKey) as String?)
                            ?.let { n -> ThemeMode.entries.firstOrNull { it.name == n } ?: ThemeMode.SYSTEM }
                            ?: ThemeMode.SYSTEM,
                    )
                }
                5 -> {
                    // A stored Int always passes through PowDifficulty.normalize, while an absent
                    // one becomes 8 directly without being normalized.
                    delegate.emit(
                        ((value as q43).c(UiSettings.powBitsKey) as Int?)
                            ?.let { PowDifficulty.normalize(it) } ?: 8,
                    )
                }
                6 -> {
                    val m = value as q43
                    // For example, a stored 360f fails the range check, so the accent's entry in
                    // hues is used, or 200f when hues has no entry for it.
                    val h = m.c(UiSettings.customHueKey) as Float?
                    // A custom hue is used only inside [0, 360); otherwise the accent's own hue.
                    delegate.emit(
                        if (h != null && h >= 0f && h < 360f) h
                        else AccentColor.hues[m.c(UiSettings.accentKey)] ?: 200f,
                    )
                }
                7 -> {
                    val n = (value as q43).c(UiSettings.accentKey) as String?
                    delegate.emit(
                        n?.let {
                            // An exact enum name wins, a name known only as a key of hues maps to
                            // CUSTOM, and anything else, like null, yields defaultAccent.
                            AccentColor.entries.firstOrNull { o -> o.name == it }
                                ?: if (AccentColor.hues.containsKey(it)) AccentColor.CUSTOM else AccentColor.defaultAccent
                        } ?: AccentColor.defaultAccent,
                    )
                }
                8 -> {
                    delegate.emit((value as q43).c(UiSettings.blurSensitiveKey) as Boolean? ?: true)
                }
                9 -> {
                    delegate.emit((value as q43).c(UiSettings.mediaOnTapKey) as Boolean? ?: true)
                }
                10 -> {
                    delegate.emit((value as q43).c(UiSettings.linkPreviewsKey) as Boolean? ?: false)
                }
                11 -> {
                    delegate.emit((value as q43).c(UiSettings.authorRelaysKey) as Boolean? ?: true)
                }
                // A blank or whitespace-only string counts as unset and gives the fixed default
                // server.
                12 -> {
                    delegate.emit(
                        ((value as q43).c(UiSettings.mediaServerKey) as String?)
                            ?.takeIf(String::isNotBlank)
                            ?: "https://media.example",
                    )
                }
                13 -> {
                    delegate.emit((value as q43).c(UiSettings.clientTagKey) as Boolean? ?: false)
                }
                14 -> {
                    // Decoded elements are folded through QuickReactions.add in order, starting
                    // from an empty list, so a stored "[]" emits the defaults.
                    val v = value as q43
                    // Stored as a JSON string array; unparsable or empty falls back to the defaults.
                    val parsed: List<String> =
                        (v.c(UiSettings.quickReactionsKey) as String?)
                            ?.let { runCatching { Json.decodeFromString(ListSerializer(String.serializer()), it) as List<*> }.getOrNull() }
                            ?.fold(emptyList<String>()) { list, n -> QuickReactions.add(n as String, list) }
                            ?.takeIf { it.isNotEmpty() }
                            ?: QuickReactions.defaults
                    delegate.emit(parsed)
                }
                15 -> {
                    // Only each element's value is emitted, in snapshot order.
                    delegate.emit((value as EntryStore).snapshot().map { it.value })
                }
                16 -> {
                    delegate.emit((value as EntryListState).entries.map { it.value })
                }
                17 -> {
                    // getOrThrow rethrows a stored failure, so a failed result ends this emit with
                    // that exception instead of emitting.
                    delegate.emit((value as ResultHolder).result.getOrThrow())
                }
                else -> {
                    // Any index above 17 lands here, so that value must be an EntryBatch.
                    delegate.emit((value as EntryBatch).entries.map { it.value })
                }
            }
    }

}
