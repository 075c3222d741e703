/*
 * Passes a scheduler's events and states on to the caller's collector, getting the scheduler from
 * the provider on each call and suspending until that flow ends.
 */
package unnamed

import dagger.Lazy as InstanceProvider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits every event of the scheduler's event flow.
 */
internal suspend fun FlowCollector<Any?>.forwardEvents(schedulerProvider: InstanceProvider<NewnymScheduler>) {
    emitAll(schedulerProvider.get().events)
}

/**
 * Emits every value of the scheduler's state flow.
 */
internal suspend fun FlowCollector<Any?>.forwardState(schedulerProvider: InstanceProvider<NewnymScheduler>) {
    emitAll(schedulerProvider.get().state)
}
