/*
 * The display settings the settings view model follows, each read from the active account's
 * settings under "ui." (the same store section RelayConfig clears): theme, text size, image size,
 * autoplay, link previews, layout, compact mode, timestamps, avatars, hiding sensitive notes, the
 * line limit, the page size, the sort order, the media server and the accent with its hue. A
 * missing or unknown stored value gives the default the view model starts from.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class SettingsFlows(@JvmField val section: RelayConfig) {
    private val prefs: Flow<Preferences> = section.store.settings

    private fun <T> read(block: (Preferences) -> T): Flow<T> = prefs.map(block).distinctUntilChanged()

    private fun flag(name: String, default: Boolean) = read { it[booleanPreferencesKey("ui.$name")] ?: default }

    @JvmField val themeMode: Flow<ThemeMode> = read { p ->
        ThemeMode.values().firstOrNull { it.name == p[stringPreferencesKey("ui.theme_mode")] } ?: ThemeMode.SYSTEM
    }
    @JvmField val fontScale: Flow<FontScale> = read { p ->
        FontScale.values().firstOrNull { it.name == p[stringPreferencesKey("ui.font_scale")] } ?: FontScale.DEFAULT
    }
    @JvmField val maxImageSize: Flow<Float> = read { it[floatPreferencesKey("ui.max_image_size")] ?: 220.0f }
    @JvmField val autoplayVideo: Flow<Boolean> = flag("autoplay_video", true)
    @JvmField val showPreviews: Flow<Boolean> = flag("link_previews", true)
    @JvmField val layoutMode: Flow<LayoutMode> = read { p ->
        LayoutMode.values().firstOrNull { it.name == p[stringPreferencesKey("ui.layout_mode")] } ?: LayoutMode.AUTO
    }
    @JvmField val compactMode: Flow<Boolean> = flag("compact_mode", false)
    @JvmField val showTimestamps: Flow<Boolean> = flag("show_timestamps", true)
    @JvmField val showAvatars: Flow<Boolean> = flag("show_avatars", true)
    @JvmField val hideNsfw: Flow<Boolean> = flag("hide_sensitive", false)
    @JvmField val maxLines: Flow<Int> = read { it[intPreferencesKey("ui.max_lines")] ?: 8 }
    @JvmField val pageSize: Flow<Int> = read { it[intPreferencesKey("ui.page_size")] ?: 0 }
    @JvmField val sortOrder: Flow<SortOrder> = read { p ->
        if (p[stringPreferencesKey("ui.sort_order")] == "ascending") SortOrder.ascending else SortOrder.DEFAULT
    }
    @JvmField val mediaServer: Flow<String> = read { it[stringPreferencesKey("ui.media_server")] ?: AccountCache.DEFAULT_MEDIA_SERVER }
    /** The accent (ui.accent): MONO, the grey palette, unless CUSTOM is stored. */
    @JvmField val accent: Flow<AccentStyle> = read { p ->
        AccentStyle.values().firstOrNull { it.name == p[stringPreferencesKey("ui.accent")] } ?: AccentStyle.MONO
    }
    /** The custom accent's hue (ui.custom_hue): a stored hue in [0, 360), else 200. */
    @JvmField val customHue: Flow<Float> = read { p ->
        p[floatPreferencesKey("ui.custom_hue")]?.takeIf { it >= 0f && it < 360f } ?: 200f
    }
}
