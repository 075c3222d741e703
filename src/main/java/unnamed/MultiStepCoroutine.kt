/*
 * Runs one of four suspend steps chosen by policyId. Each step reads its inputs from the two
 * arguments and from the constructor's state and dependency, cast to the types that step expects.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.CombineSentinel as Failure
import unnamed.FlagTriple as BoolHolder

class MultiStepCoroutine(
    private val policyId: Int,
    private val stateRef: Any?,
    private val dependency: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The settings screen's Monero manager's step (policy 10), launched in the manager's scope:
     * reports whether the view key is in the device keychain.
     */
    constructor(publisher: ViewKeyPublisher, completion: Continuation<*>?, policyId: Byte) :
        this(policyId.toInt(), null, publisher)

    override suspend fun invoke(scope: CoroutineScope) {
        run(scope, null)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun run(first: Any?, second: Any?): Any? {
        return when (policyId) {
            10 -> {
                val publisher = dependency as ViewKeyPublisher
                publisher.callback.report(if (publisher.hasViewKey()) KeyStatus.STORED else KeyStatus.MISSING)
                Unit
            }

            0 -> {
                val action = dependency as suspend (Any?) -> Any?
                action((stateRef as StateRef).value)
                Unit
            }

            1 -> {
                val settings = first as BoolHolder
                val viewModel = dependency as DirectMessagesViewModel
                SettingsAvailability(
                    viewModel.translateCustom,
                    settings.first as Boolean,
                    settings.second as Boolean,
                    settings.third as Boolean,
                    second as Boolean,
                )
            }

            // True only when second is false, since is set and at least two weeks have passed,
            // e.g. now 2_000_000 minus since 790_000 is 1_210_000.
            2 -> {
                val since = first as Long?
                val nowSeconds = ((dependency as SecondsClock).now() as Number).toLong()
                // 1_209_600 seconds are two weeks.
                !(second as Boolean) && since != null && nowSeconds - since >= 1_209_600L
            }

            else -> {
                val collector = first as FlowCollector<Any?>
                val values = second as Array<Any?>
                // Emits the first value that is not Failure.EMPTY, or Failure.EMPTY when all
                // values are that or the array is empty.
                val selected = values.indexOfFirst { it != Failure.EMPTY }.let { if (it >= 0) values[it] else Failure.EMPTY }
                collector.emit(selected)
                Unit
            }
        }
    }
}
