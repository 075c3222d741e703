/* Turns a NotificationText (UiText) into the string it shows, with the context's resources. */
package unnamed

import android.content.Context

fun resolveText(text: NotificationText, context: Context): String = when (text) {
    is StringResource -> context.getString(text.id, *text.args.toTypedArray())
    is ResourceText -> context.getString(text.id, *text.args.toTypedArray())
    is PluralResource -> context.resources.getQuantityString(text.id, text.count, *text.args.toTypedArray())
    is PlainText2 -> text.text
    is RelayHealthText -> listOfNotNull(
        resolveText(text.message, context),
        text.lastSeen?.let { context.getString(com.melneno.app.R.string.relay_last_seen, resolveText(it, context)) },
        if (text.neverSeen) context.getString(com.melneno.app.R.string.relay_never_seen) else null,
    ).joinToString(" · ")
    else -> text.toString()
}

/**
 * The user-facing text type under the name the decompiled screens hold it by (UiText):
 * NotificationText, the app's text values, extends it.
 */
interface UiText

/**
 * A relay sheet row's health line (q22.F): the relay's status text, then "Last seen" with the age
 * of its last connection and "Never connected" where they apply, joined by " · " as the relay
 * list's status line joins the same parts.
 */
data class RelayHealthText(
    val message: NotificationText,
    val lastSeen: NotificationText?,
    val neverSeen: Boolean,
) : NotificationText
