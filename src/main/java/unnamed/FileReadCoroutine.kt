@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
/*
 * Runs one of four kinds of suspend work, chosen by the integer variant fixed at construction: 0
 * fetches an outcome, 1 reads a file, 2 starts or stops a relay manager, and any other value
 * refreshes a status flag and may emit an event. Each branch casts input to the type it needs.
 * Only variant 2 reads pending, and the relay constructor always supplies it with the mode.
 */
package unnamed

import java.io.FileInputStream
import java.io.FileNotFoundException
private typealias pw1 = androidx.datastore.core.FileReadScope<Any?>

/** Suspend block with four kinds of work, picked by [variant]. */
class FileReadCoroutine private constructor(
    private val variant: Int,
    private val input: Any,
    private val pending: Any?
) : suspend () -> Any? {

    /**
     * Variant 2 is the only branch that reads pending, so this constructor stores the mode there.
     */
    constructor(mode: RelayMode, controller: RelayController) : this(2, controller, mode)

    /**
     * Any byte outside 0..2 falls through to the fourth kind of work; for example, 7 or -1 both
     * run readFourth.
     */
    constructor(input: Any, variant: Byte) : this(variant.toInt(), input, null)

    override suspend fun invoke(): Any? {
        return when (variant) {
            0 -> readFirst()
            1 -> readSecond()
            2 -> readThird()
            else -> readFourth()
        }
    }

    /** Fetches the outcome; any failure becomes a [FailedOutcome] carrying the current code. */
    private suspend fun readFirst(): Any? {
        val x = input as OutcomeSource
        val outcome: Outcome = try {
            // The result is paired with true whether fetch succeeded or failed.
            x.fetch(true)
        } catch (t: Throwable) {
            // The code is read only after a failure, so it reflects the state at the moment the
            // error was caught.
            val codeSource = x.codeSource()
            val code = codeSource.currentCode()
            FailedOutcome(t, code)
        }
        return Pair(outcome, true)
    }

    /** Reads the file; a missing file gives the default value unless it shows up on a second attempt. */
    private suspend fun readSecond(): Any? {
        val pw = input as pw1

        try {
            return FileInputStream(pw.a).use { it.readBytes() }
        } catch (e: FileNotFoundException) {
            // An absent file returns the default; if the file exists despite the failed open, the
            // read is tried exactly once more.
            if (!pw.a.exists()) {
                return rz1.l()
            }
            try {
                return FileInputStream(pw.a).use { it.readBytes() }
            } catch (retryError: Exception) {
                // A second not-found error is rethrown together with the parent directory path;
                // any other error is rethrown unchanged.
                throw if (retryError is FileNotFoundException) pp2.Q(pw.a.parent, retryError) else retryError
            }
        }
    }

    /** Starts or stops the relay manager depending on the requested mode. */
    private suspend fun readThird(): Any? {
        val oj = input as RelayController
        val mode = pending as RelayMode

        // The branch is chosen by ordinal, so reordering the RelayMode constants changes which
        // action runs: ordinal 0 starts and ordinal 1 stops.
        when (mode.ordinal) {
            0 -> {
                oj.relayManager.start()
            }

            1 -> {
                oj.relayManager.stop()
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
        return Unit
    }

    /** Refreshes the availability flag while ready and emits the event when available. */
    private suspend fun readFourth(): Any? {
        val ag = input as StatusMonitor

        // The flag is only recomputed in ReadyState; in any other state, the last stored value
        // decides whether the event goes out.
        if (ag.state.value is ReadyState) {
            ag.available = ag.checkAvailable()
        }
        if (!ag.available) {
            return Unit
        }
        ag.emit(StatusEvent(23))
        return Unit
    }
}
