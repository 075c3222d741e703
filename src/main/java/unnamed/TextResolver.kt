/* Turns a NotificationText (UiText) into the string it shows, with the context's resources. */
package unnamed

import android.content.Context

fun resolveText(text: NotificationText, context: Context): String = when (text) {
    is StringResource -> context.getString(text.id, *text.args.toTypedArray())
    is PluralResource -> context.resources.getQuantityString(text.id, text.count, *text.args.toTypedArray())
    is PlainText2 -> text.text
    else -> text.toString()
}
