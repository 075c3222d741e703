/*
 * Holds a chat screen's state in a StateFlow that starts loading with an empty message list for
 * the user's profile, and writes send failures into that state as an error. retrySend turns a
 * failed block into a fallback value.
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.Any
import kotlin.Any as DatabaseManager
import kotlin.Any as ProfileRepository
import kotlin.Any as RelayPoolHandle
import kotlin.Any as RelayRequestConfig
import kotlin.Any as EventHub
import unnamed.MessageState as SendResult
import unnamed.StringResource as ErrorCode

internal class ChatSender(
        private val userKey: String,
        private val content: String,
        private val signer: DatabaseManager,
        private val clock: Clock,
        private val storage: ProfileRepository,
        private val relayPool: RelayPoolHandle,
        private val scheduler: SyncScheduler,
        private val logger: ActivityCounter,
        private val config: RelayRequestConfig,
        private val networkState: NetworkState,
        private val events: EventHub,
) {
    private companion object

    /**
     * Volatile, so a write from one thread is seen by other threads at once.
     */
    @Volatile
    var closed: Boolean = false
    private var sending: Boolean = false

    private val scope: CoroutineDispatcher = Dispatchers.Default

    private val state: MutableStateFlow<ChatState>
    private val pageSize: MutableStateFlow<Int>
    val messages: StateFlow<ChatState>

    private var drafts: Map<String, Any> = emptyMap()

    init {
        state =
                MutableStateFlow(
                        ChatState(
                                profile = Profile.Companion.fromPubkey(userKey),
                                messages = emptyList(),
                                isLoading = true,
                                error = null,
                        )
                )
        // The read-only view is built on the state flow, so state must be assigned before this
        // line in init.
        messages = state.asStateFlow()
        pageSize = MutableStateFlow(100)
    }

    // Runs the block and returns the fallback if it fails; cancellation is rethrown.
    suspend fun <T> retrySend(fallback: T, block: suspend () -> T): T {
        return try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (error: Exception) {
            fallback
        }
    }

    fun onSendResult(result: SendResult) {
        if (result == SendResult.FAILED) {
            // Loops until compareAndSet succeeds, re-reading the current value each time, so a
            // concurrent update is never overwritten.
            while (true) {
                val current = state.value
                // The message depends on whether sending is allowed: chat_error_send when it is,
                // send_blocked_tor when it is not.
                val msg =
                        if (networkState.sendAllowed.value) R.string.chat_error_send
                        else R.string.send_blocked_tor
                // Only the error field changes, with an empty argument list; the messages and
                // loading flag are kept.
                if (state.compareAndSet(current, current.copy(error = ErrorCode(msg, arrayOf<Any>().toList())))) break
            }
        }
    }
}
