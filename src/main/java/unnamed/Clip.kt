/*
 * A clip the app put on the clipboard: the clipboard it went to and the label it carries, so
 * ClipboardClearJob can tell whether it is still there.
 */
package unnamed

import android.content.ClipboardManager

class Clip(val manager: ClipboardManager, val label: CharSequence?)
