/*
 * The app's text styles as the settings page's hint (SettingsPageContent 13) and the composer's
 * label read them from ProfileKey.local.
 */
package unnamed

import androidx.compose.ui.text.TextStyle

class LabelInfo(@JvmField val smallText: TextStyle, @JvmField val caption: TextStyle)
