package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext

/** The UI texts' resolution as the decompiled screens call it: the string a text shows here. */
object UiTexts {
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun resolve(text: UiText, composer: Composer): String =
        resolveText(text as NotificationText, composer.consume(LocalContext))
}
