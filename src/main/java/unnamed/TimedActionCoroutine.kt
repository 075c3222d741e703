/*
 * Builds a SliderSeek from the arguments and this config, and runs it through runInScope.
 */
package unnamed

internal suspend fun SliderConfig.timedAction(source: Any, initial: Any, delay1: TimelineChange, delay2: Float) {
        runInScope(SliderSeek(source, initial, this, delay1, delay2, null))
    }
