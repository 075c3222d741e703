/*
 * The vectorized form of InfiniteRepeatable: plays its animation over and over, each repetition
 * durationNanos long (delay plus duration), starting startOffsetNanos into the first one; with
 * RepeatMode.Reverse every other repetition runs backwards.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorizedAnimationSpec

/**
 * All four fields must be set before use: animation!! throws when animation is null, and a
 * durationNanos of 0 pins every play time to 0.
 */
class InfiniteRepeatedAnimation : VectorizedAnimationSpec<AnimationVector> {
    @JvmField var animation: VectorizedDurationBased? = null
    @JvmField var repeatMode: RepeatMode = RepeatMode.Restart
    @JvmField var durationNanos: Long = 0L
    @JvmField var startOffsetNanos: Long = 0L

    override val isInfinite: Boolean get() = true

    /**
     * Maps total play time into one repetition: e.g. durationNanos 1000, offset 200 and playTime
     * 1500 give 1700 and repeat 1, so Restart yields 700 and Reverse, on odd repeats, runs back to
     * 300.
     */
    private fun repetitionPlayTime(playTimeNanos: Long): Long {
        val postOffset = playTimeNanos + startOffsetNanos
        // Play time before the offset is reached, or a non-positive duration, gives the
        // repetition's start.
        if (postOffset <= 0L || durationNanos <= 0L) return 0L
        val repeats = postOffset / durationNanos
        return if (repeatMode == RepeatMode.Restart || repeats % 2 == 0L) {
            postOffset - repeats * durationNanos
        } else {
            (repeats + 1) * durationNanos - postOffset
        }
    }

    /**
     * Before the first repetition ends the caller's start velocity is used; after it, the inner
     * animation's velocity at play time durationNanos minus startOffsetNanos seeds every later
     * repetition.
     */
    private fun repetitionStartVelocity(playTimeNanos: Long, start: AnimationVector, startVelocity: AnimationVector, end: AnimationVector): AnimationVector =
        if (playTimeNanos + startOffsetNanos > durationNanos) {
            animation!!.getVelocityFromNanos(durationNanos - startOffsetNanos, start, end, startVelocity)
        } else {
            startVelocity
        }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        animation!!.getValueFromNanos(
            repetitionPlayTime(playTimeNanos), initialValue, targetValue,
            repetitionStartVelocity(playTimeNanos, initialValue, initialVelocity, targetValue),
        )

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        animation!!.getVelocityFromNanos(
            repetitionPlayTime(playTimeNanos), initialValue, targetValue,
            repetitionStartVelocity(playTimeNanos, initialValue, initialVelocity, targetValue),
        )

    /**
     * Infinite, so no finite duration is reported.
     */
    override fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long = Long.MAX_VALUE
}
