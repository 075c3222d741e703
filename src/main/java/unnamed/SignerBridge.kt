/*
 * Carries NIP-55 requests that need the signer app's activity: request() publishes the intent as
 * [pending] under a fresh id and waits; the activity launches it and hands the activity result back
 * through onResult with that id. One request runs at a time.
 */
package unnamed

import android.content.Intent
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SignerBridge {
    private val waiting = ConcurrentHashMap<String, CompletableDeferred<Pair<Boolean, SignerResult?>>>()
    private val mutex = Mutex()
    private val _pending = MutableStateFlow<Pair<String, Intent>?>(null)

    /** The request id and intent the activity has to launch, or null. */
    val pending: StateFlow<Pair<String, Intent>?> = _pending.asStateFlow()

    /** Whether the activity result was RESULT_OK, and the answer it carried. */
    suspend fun request(intent: Intent): Pair<Boolean, SignerResult?> = mutex.withLock {
        val id = UUID.randomUUID().toString()
        val answer = CompletableDeferred<Pair<Boolean, SignerResult?>>()
        waiting[id] = answer
        _pending.value = id to intent
        try {
            answer.await()
        } finally {
            waiting.remove(id)
            if (_pending.value?.first == id) _pending.value = null
        }
    }

    /** The login's name for [request]. */
    suspend fun launch(intent: Intent): Pair<Boolean, SignerResult?> = request(intent)

    fun onResult(requestId: String, succeeded: Boolean, result: SignerResult?) {
        waiting.remove(requestId)?.complete(succeeded to result)
    }
}

/** The login's name for the bridge (LoginFlowContinuation's signerLauncher). */
typealias SignerLauncher = SignerBridge
