package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import com.melneno.app.MelnenoApp
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The shell MainActivity draws: the theme around Tor's setup layer, which supplies the shared Tor
 * state to everything below it, and inside it ThreadScreen, which shows the session's state:
 * loading, then the start and login screens, then the account's profile screen with its
 * navigation and bottom bar. Both view models come from the activity's view-model factory.
 * Everything is drawn on the scheme's background. The theme follows the theme mode Settings > Appearance stores (ui.theme_mode, xw6): the system's,
 * light, dark, or dark on pure black; and its accent (ui.accent, ui.custom_hue): the accent
 * palette CollectionsBuilderKt.accentPalette works out for it gives the scheme's primary colours.
 * The cards' media settings (SpringDefaults.defaultSpring, read as NoteMediaComposables'
 * DefaultSettings) are the account's blur of sensitive media and its load on tap (Settings › Media).
 * Links open through LinkPrompt, which asks first while Settings › Privacy says so; the cards load
 * link previews only while its "Link previews" switch is on (PreviewHolders.LocalPreviewsAllowed).
 */
class MainShell {
    @Composable
    fun Content() {
        val context = LocalContext.current
        val flows = remember { ((context.applicationContext as MelnenoApp).generatedComponent() as AppComponent).settingsFlowsProvider.get() as SettingsFlows }
        val mode = remember(flows) { ThemeModes.of(flows) }.collectAsState(xw6.SYSTEM).value
        val accent = remember(flows) { flows.accent }.collectAsState(AccentStyle.MONO).value
        val hue = remember(flows) { flows.customHue }.collectAsState(200f).value
        val dark = mode == xw6.BLACK || mode == xw6.DARK || mode == xw6.SYSTEM && isSystemInDarkTheme()
        val scheme = when {
            mode == xw6.BLACK -> darkColorScheme(background = Color.Black, surface = Color.Black)
            dark -> darkColorScheme()
            else -> lightColorScheme()
        }
        // The custom accent's colour is the hue the picker's swatch shows.
        val palette = CollectionsBuilderKt.accentPalette(
            ThemePreset.valueOf(accent.name), dark, Color.hsv(hue, 0.6f, 0.8f).toArgb().toLong() and 0xFFFFFFFFL, mode == xw6.BLACK,
        )
        val accented = scheme.copy(
            primary = Color(palette.primary), onPrimary = Color(palette.onPrimary),
            primaryContainer = Color(palette.primaryContainer), onPrimaryContainer = Color(palette.onPrimaryContainer),
        )
        val blur = remember(flows) { SettingReads.flag(flows.section.store, "ui.blur_sensitive", true) }.collectAsState(true).value
        val onTap = remember(flows) { SettingReads.flag(flows.section.store, "ui.media_on_tap", true) }.collectAsState(true).value
        val previews = remember(flows) { SettingReads.flag(flows.section.store, "ui.link_previews", false) }.collectAsState(false).value
        @Suppress("UNCHECKED_CAST")
        val media = SpringDefaults.defaultSpring as ProvidableCompositionLocal<Any?>
        MaterialTheme(colorScheme = accented) {
            // The scheme's background under every screen (the feed and the Search tab draw on it,
            // not on a scaffold of their own), with its content colour for their text.
            Surface(color = MaterialTheme.colorScheme.background) {
            CompositionLocalProvider(media provides DefaultSettings(blur, onTap), PreviewHolders.LocalPreviewsAllowed provides previews) {
                LinkPrompt.Provide(flows) {
                    val tor: DeferredState = viewModel()
                    val session: ThreadSession = viewModel()
                    val content = remember(session) {
                        composableLambdaInstance(CONTENT_KEY, true) { composer: Composer, _: Int ->
                            AppUtils.ThreadScreen(session, composer, 0)
                        }
                    }
                    TorUiKt.TorSetupContent(tor, content, currentComposer, 0)
                }
            }
            }
        }
    }

    private companion object {
        const val CONTENT_KEY = 0x6d61696e
    }
}
