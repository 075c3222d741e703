/* Turns a NotificationText (UiText) into the string it shows, with the context's resources. */
package unnamed

import android.content.Context

fun resolveText(text: NotificationText, context: Context): String = when (text) {
    is StringResource -> context.getString(text.id, *text.args.toTypedArray())
    is ResourceText -> context.getString(text.id, *text.args.toTypedArray())
    is PluralResource -> context.resources.getQuantityString(text.id, text.count, *text.args.toTypedArray())
    is PlainText2 -> text.text
    else -> text.toString()
}

/**
 * The user-facing text type under the name the decompiled screens hold it by (UiText):
 * NotificationText, the app's text values, extends it.
 */
interface UiText
