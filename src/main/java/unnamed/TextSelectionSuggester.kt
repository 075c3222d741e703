/*
 * Asks a platform TextClassifier to adjust a selection range and records a classification for the
 * suggested range in the shared SelectionClassifier. The request carries the configured default
 * locales. On API 31 and above the response may already include a classification, which is stored
 * directly. Otherwise a separate classify call handles the suggested range.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import kotlinx.coroutines.sync.withLock

internal class TextSelectionSuggester(
    private val text: CharSequence,
    private val range: SelectionRange,
    private val config: SelectionClassifier,
) {

    /**
     * Called on a TextClassifier receiver. It returns the suggested range in every path, whichever
     * way the classification is produced.
     */
    suspend fun TextClassifier.suggest(): SelectionRange {
        val amount = TextSelection.Request.Builder(
            /* text = */ text,
            /* startIndex = */ range.start,
            /* endIndex = */ range.end,
        )
        val textClassification = amount
            .setDefaultLocales(config.defaultLocales())
            .apply {
                if (Build.VERSION.SDK_INT >= 31) {
                    SelectionRequestCompat.configure(this)
                }
            }
            .build()
            .let { request -> suggestSelection(request) }
        val selectionOffset2 = selectionRange(
            /* start = */ textClassification.selectionStartIndex,
            /* end = */ textClassification.selectionEndIndex,
        )
        if (Build.VERSION.SDK_INT >= 31) {
            val textClassification2 = textClassification.textClassification
            if (textClassification2 != null) {
                val getValue = config.resultOf(text, selectionOffset2, textClassification2)
                // Writes under config.mutex so this result does not interleave with other writers
                // of config.result.
                config.mutex.withLock { config.result.value = getValue }
                return selectionOffset2
            }
        }
        // No classification came with the selection, so classify the suggested range separately
        config.classify(text, selectionOffset2, this)
        return selectionOffset2
    }
}
