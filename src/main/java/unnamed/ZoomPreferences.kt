/*
 * The text zoom (Settings › Appearance, the article view's text size): a level, the index into
 * ZoomLevels.scales, that ConfigFetchCoroutine kind 0 stores clamped under ZOOM_KEY in the
 * account's settings ("reader_text_step", one of the keys PrefKeys carries with the others), and
 * the scale the article's text is drawn at for it. Written from ConfigFetchCoroutine's calls
 * (getInstance, ZOOM_KEY) and the reader's text step (SettingsPageContent's setReaderTextStep).
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

object ZoomPreferences {
    @JvmField
    val ZOOM_KEY: Preferences.Key<Int> = intPreferencesKey("reader_text_step")

    /** The level while none is stored: the scale 1. */
    const val DEFAULT_LEVEL = 1

    @JvmStatic
    fun getInstance(): ZoomPreferences = this

    /** The account's level, within ZoomLevels' range. */
    @JvmStatic
    fun level(flows: SettingsFlows): Flow<Int> =
        flows.section.store.settings.map { (it[ZOOM_KEY] ?: DEFAULT_LEVEL).coerceIn(0, ZoomLevels.maxIndex) }.distinctUntilChanged()

    /** The text scale of [level] (ZoomLevels.scales, 0.9 to 1.5). */
    @JvmStatic
    fun scale(level: Int): Float = (ZoomLevels.scales[level.coerceIn(0, ZoomLevels.maxIndex)] as Number).toFloat()

    /**
     * The article's text at [level] (CoroutineUtil.baseTextStyle and fontScale): [body] at 18 sp on
     * lines of 27.9 sp, both times the level's scale.
     */
    @JvmStatic
    fun readerStyle(body: TextStyle, level: Int): TextStyle {
        val scale = scale(level)
        return body.copy(fontSize = (18 * scale).sp, lineHeight = (27.9 * scale).sp)
    }
}
