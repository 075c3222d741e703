/*
 * The app's text styles as the settings page's hint (SettingsPageContent 13) and the composer's
 * label read them from ProfileKey.local: the same class as part 37's (NoteComposeJoins.kt), kept
 * in a file of its own so that one copy stays when the two are merged.
 */
package unnamed

import androidx.compose.ui.text.TextStyle

class LabelInfo(@JvmField val smallText: TextStyle, @JvmField val caption: TextStyle)
