/*
 * The translate error cards' actions, as the function references the cards remember (each takes
 * the context): OpenDeviceAppAction opens the on-device translator (a missing language pack is
 * fetched there), OpenAppAction sends the reader to its store page (the app isn't installed).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.ui.platform.testTag

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

object OpenDeviceAppAction :
    FunctionReferenceImpl(1, TranslatorApp::class.java, "open", "open(Landroid/content/Context;)V", 0), (Context) -> Any? {
    override fun invoke(context: Context): Any? = TranslatorApp.open(context)
}

object OpenAppAction :
    FunctionReferenceImpl(1, TranslateComposablesKt::class.java, "openTranslatorStore", "openTranslatorStore(Landroid/content/Context;)V", 0),
    (Context) -> Any? {
    override fun invoke(context: Context): Any? = TranslateComposablesKt.openTranslatorStore(context)
}

/**
 * A translate error card's content, laid out in a flow row: the reason (label), the link that
 * fixes it (action, which runs openApp with the context) and a retry link (tagged actionTag),
 * both links in the link colour.
 */
class ErrorContent(
    @JvmField val label: Int,
    @JvmField val textStyle: androidx.compose.ui.text.TextStyle,
    @JvmField val action: Int,
    @JvmField val openApp: (Context) -> Unit,
    @JvmField val context: Context,
    @JvmField val linkColor: Long,
    @JvmField val retry: () -> Unit,
    @JvmField val actionTag: String,
) : (Any?, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: androidx.compose.runtime.Composer, changed: Int) = runComposable(composer) {
        val link = androidx.compose.ui.graphics.Color(linkColor.toULong())
        androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(label), style = textStyle)
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(action),
            modifier = androidx.compose.ui.Modifier.clickable { openApp(context) },
            color = link,
            style = textStyle,
        )
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.melneno.app.R.string.translate_retry),
            modifier = androidx.compose.ui.Modifier.clickable(onClick = retry).testTag(actionTag),
            color = link,
            style = textStyle,
        )
    }
}
