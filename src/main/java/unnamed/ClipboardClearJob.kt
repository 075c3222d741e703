package unnamed

import android.content.ClipData

// Clears the clipboard [delayMillis] after it was set, unless the primary clip
// now carries a label other than [payload]'s.
class ClipboardClearJob(
    private val delayMillis: Long,
    private val payload: Clip,
) {
    /**
     * A clear of the clip labelled [label] with no wait of its own: the caller waits first (the
     * seed copy launches it through a DelayedTask of one minute).
     */
    constructor(context: android.content.Context, label: String) :
        this(0L, Clip(checkNotNull(context.getSystemService(android.content.ClipboardManager::class.java)), label))

    suspend fun run() {
        val clipboard = payload.manager
        kotlinx.coroutines.delay(delayMillis)
        // This is null when there is no primary clip description, so that case also clears.
        val labelMatches = clipboard.primaryClipDescription?.let { it.label == payload.label }
        if (labelMatches != false) {
            // clearPrimaryClip exists only from API 28; older versions overwrite the clip with an
            // empty plain-text one instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                clipboard.clearPrimaryClip()
            } else {
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
            }
        }
    }
}
