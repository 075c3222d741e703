/*
 * The three public constructors each fix a caseIndex and pack their arguments into the shared
 * untyped fields. invoke casts those fields back per case: 0 classifies the text at the offset
 * with the given TextClassifier, 1 animates a scroll, and 2 applies a suggested selection.
 */
package unnamed

import android.view.textclassifier.TextClassifier

class TextClassifyLambda private constructor(
    private val caseIndex: Int,
    private val input: Any?,
    private val arg: Any?,
    private val receiver: Any?,
    private val offset: Long
) {
    /**
     * For this case the source goes into input and the holder into receiver, which is the reverse
     * of how case 0 uses receiver.
     */
    constructor(source: TextSelectionSource, text: CharSequence, offset: Long, holder: TextFieldHolder) :
        this(2, source, text, holder, offset)

    constructor(offset: Long, helper: TextSelectionHelper, text: CharSequence) :
        this(0, null, text, helper, offset)

    constructor(controller: ScrollController, offset: Long, target: ScrollTarget) :
        this(1, null, target, controller, offset)

    suspend operator fun invoke(it: Any?) {
        when (caseIndex) {
            // Animates from 0 to the distance computed for the offset.
            1 -> {
                // The controller's distance for the offset becomes the end value of the animation.
                val nestedLevel = (receiver as ScrollController).distanceTo(offset)
                Animations.animateFloat(
                    0.0f,
                    nestedLevel,
                    block = ScrollStep(
                        arg as ScrollTarget,
                        receiver,
                        it as ScrollReceiver,
                        25.toByte()
                    )
                )
            }

            // Applies the suggested selection only while text and selection are still the ones it was made for.
            2 -> {
                val input = arg as CharSequence
                // current() is read only after suggestSelection returns, so each check sees the
                // latest text and selection rather than a copy taken before the call.
                val state = (receiver as TextFieldHolder).state
                (this.input as TextSelectionHelper).suggestSelection(input, offset)?.let { range ->
                    val end = range.packedValue
                    // The text must still equal the input, and the current selection must still
                    // match the offset it was requested for. The suggestion must also differ from
                    // that selection, so no redundant update is made.
                    if (state.current().text == input &&
                        TextSelectionRange.same(state.current().selection, offset) &&
                        !TextSelectionRange.same(end, state.current().selection)
                    ) {
                        state.updateSelection(end)
                    }
                }
            }

            else -> (receiver as TextSelectionHelper).classify(arg as CharSequence, offset, it as TextClassifier)
        }
    }
}
