package unnamed

class PollingEffect(
    private val target: Float,
    private val animationSpec: Callable1Factory,
    private val previous: FloatRef,
) {
    /**
     * Only the consumed distance is added to previous, so unconsumed distance carries into the
     * next delta.
     */
    suspend operator fun invoke(receiver: ScrollScope) {
        // Scrolls by the change since the previous animation frame.
        animate(0f, target, animationSpec) { value, _ ->
            previous.element += receiver.scrollBy(value - previous.element)
        }
    }
}
