/*
 * Suspending bodies launched from the screens (R8 merged them; the kind byte tells them apart):
 * kind 17 runs an article's translation once it is applied (the bound translateWhenApplied), kind
 * 18 sends the account's vote on a poll through its poll controller.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import kotlinx.coroutines.CoroutineScope

class ResumableTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    constructor(first: Any?, second: Any?, third: Any?, continuation: Any?, kind: Byte) : this(first, second, third, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            17 -> (second as Function0<*>).invoke()
            18 -> {
                val controller = first as PollController
                try {
                    controller.submitVote(second as PollState, (third as List<*>).map { it as String })
                } finally {
                    controller.submitted = false
                }
            }
            else -> throw IllegalStateException("ResumableTask kind $kind has no body")
        }
    }
}
