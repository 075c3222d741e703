/*
 * Waits for the timeout taken from the view settings, then calls the session's onTimeout callback.
 * Modes 0 and 1 also play haptic 0 when haptics are enabled. They then mark the first or second
 * press as fired, cancel and drop its job, and clear the stored press. Any other mode only waits
 * and calls the callback.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SessionCleanup(
    private val session:   PressNode,
    private val mode: Byte
) {

    suspend operator fun invoke(
        scope:   CoroutineScope
    ) {

        when (mode) {

            0x00.toByte() -> {

                val clock = readLocal(session, UiLocals.viewSettings) as ViewSettings

                // If this coroutine is cancelled during the delay, nothing below runs, so the
                // callback and resets happen only after the full timeout.
                clock.timeoutMillis().let { delay(it) }

                session.onTimeout    ?.invoke()

                if (session.hapticsEnabled) {
                    val global = readLocal(session, UiLocals.haptics) as PlatformHaptics

                    global.perform(0)
                }

                session.firstFired = true
                // cancel does not interrupt this code, which never suspends again, so the resets
                // after it still run even when the job being cancelled is this coroutine.
                session.firstJob   ?.cancel(null)
                session.firstJob   = null
                session.firstPress = null
            }

            0x01.toByte() -> {

                val clock = readLocal(session, UiLocals.viewSettings) as ViewSettings

                clock.timeoutMillis().let { delay(it) }

                session.onTimeout    ?.invoke()

                if (session.hapticsEnabled) {
                    val global = readLocal(session, UiLocals.haptics) as PlatformHaptics

                    global.perform(0)
                }

                // Same reset as mode 0, but for the second press's flag, job and press.
                session.secondFired = true
                session.secondJob   ?.cancel(null)
                session.secondJob   = null
                session.secondPress = null
            }

            else -> {

                val clock = readLocal(session, UiLocals.viewSettings) as ViewSettings

                clock.timeoutMillis().let { delay(it) }

                session.onTimeout ?.invoke()
            }
        }
    }
}
