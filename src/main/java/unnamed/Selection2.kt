/*
 * Where a text selection is copied to: set replaces its content with the text (the clipboard of
 * a selection container).
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

fun interface Selection2 {
    suspend fun set(text: AnnotatedString)
}
