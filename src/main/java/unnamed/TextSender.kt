/*
 * Two-argument suspend lambda that stores text in the controller's recent searches by running a
 * SendAction on their dispatcher. Branch 0 sends the text unchanged with flag 1. Other branches
 * send a cleaned copy with flag 0, and only when that copy is non-empty and not excluded. create
 * builds a fresh instance for each call and ignores the value, and invoke runs that instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class TextSender(
    private val source: SearchController,
    private val text: String,
    completion: Continuation<Any?>?,
    private val branch: Byte
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    private var started = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        TextSender(source, text, completion as Continuation<Any?>, branch)

    override fun invoke(value: Any?, completion: Any?): Any? =
        create(value, completion as Continuation<*>).let { it as TextSender }.invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            if (!started) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            result.throwOnFailure()
            return Unit
        } else {
            result.throwOnFailure()
            val history = source.searchHistory
            // Without search history nothing is sent, started stays false and Unit is returned.
            if (history != null) {
                // Set before the dispatch, so a resume only rethrows a failure and returns Unit.
                started = true
                val recent = history as RecentSearches
                if (branch.toInt() == 0) {
                    if (CoroutineHelpers.runInContext(recent.dispatcher, SendAction(recent, text, null, 1), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    // Unit separators become spaces; the text is trimmed and capped at 200 characters.
                    val sanitized = text.replace('\u001f', ' ')
                    // For example, a unit separator between "a" and "b" with spaces around them
                    // gives "a b".
                    val trimmed = (sanitized.trim().toString()).take(200)
                    // Text that is empty after trimming is dropped without a dispatch.
                    if (trimmed.length != 0) {
                        // Excluded text is dropped as well and the call still returns Unit.
                        if (!Validator.isExcluded(trimmed)) {
                            if (CoroutineHelpers.runInContext(recent.dispatcher, SendAction(recent, trimmed, null, 0), this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                }
            }
            return Unit
        }
    }
}
