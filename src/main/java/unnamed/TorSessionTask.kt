/*
 * One control session with the tor of the :tor process (NewnymScheduler.awaitSession): it waits for
 * tor's control socket, subscribes to bootstrap status and moves the manager's state from
 * Connecting (with tor's bootstrap percentage) to Ready once tor reports 100, after reading the
 * SOCKS listener the HTTP client and relays then use. It returns only by throwing: when tor closes
 * the control connection, or when the job is cancelled.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext

class TorSessionTask(private val owner: NewnymScheduler, private val token: Job) : suspend (CoroutineScope) -> Nothing {

    override suspend fun invoke(scope: CoroutineScope): Nothing {
        val controller = owner.controller
        val streams = owner.config.openControl(CONTROL_SOCKET_TIMEOUT_MS)
        try {
            val progress = MutableStateFlow<Int?>(null)
            // Events arrive on jtorctl's reader thread, which must not send commands itself (it
            // would wait for its own reply), so it only records the percentage.
            val listener = StatusListener { body ->
                val percent = ControlConnection.bootstrapProgress(body)
                if (percent != null) progress.value = percent
            }
            val reader = withContext(Dispatchers.IO) {
                val thread = controller.attach(streams.input, streams.output, listener)
                // Tor may have bootstrapped before the subscription.
                val current = controller.bootstrapProgress()
                if (current != null && current > (progress.value ?: -1)) progress.value = current
                thread
            }
            val watcher = scope.launch {
                progress.collect { percent ->
                    if (percent != null && percent >= 100) {
                        withContext(Dispatchers.IO) { controller.readSocksListener() }
                        owner.setStateIfCurrent(token, TorState.Ready)
                    } else {
                        owner.setStateIfCurrent(token, TorState.Connecting(percent))
                    }
                }
            }
            runInterruptible(Dispatchers.IO) { reader.join() }
            watcher.cancel()
            throw IOException("control connection closed")
        } finally {
            controller.detach()
            streams.close()
        }
    }

    companion object {
        const val CONTROL_SOCKET_TIMEOUT_MS = 60_000L
    }
}
