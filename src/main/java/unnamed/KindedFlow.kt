@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
/*
 * One Flow class whose collect picks a behaviour from kind and casts source to the matching type.
 * A source that does not match its kind fails with ClassCastException.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector
private typealias SourceFlow = Flow<Any>
private typealias InnerFlow = Flow<Any>
private typealias Flow2 = Flow<Any>
private typealias ChannelBackedFlow = kotlinx.coroutines.flow.internal.ChannelFlow<Any>

class KindedFlow(val source: Any, val kind: Byte) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        when (kind) {
            0.toByte() -> (source as SourceFlow).collect(DownstreamCollector(collector, 1))

            1.toByte() -> (source as InnerFlow).collect(DownstreamCollector(collector, 7))

            // produceIn runs the source in this scope, so collection waits for the producer to
            // finish.
            2.toByte() -> coroutineScope {
                collector.emitAll((source as ChannelBackedFlow).produceIn(this))
            }

            3.toByte() -> {
                collector.emit(source)
            }

            // Emits only the first value. The second value throws an exception tagged with a fresh
            // token to stop the upstream. For example, a source that emits a then b passes on a,
            // and b ends collection.
            4.toByte() -> {
                val token = Any()
                var count = 0

                try {
                    (source as SourceFlow).collect { ev: Any ->
                        if (count++ == 0) {
                            collector.emit(ev)
                        } else {
                            // The token lets the catch below tell this abort apart from one thrown
                            // by a nested flow.
                            throw AbortFlowException(token)
                        }
                    }
                } catch (e: AbortFlowException) {
                    // Ensure that nobody else's AbortFlowException is swallowed up
                    if (e.owner !== token) throw e
                }
            }

            5.toByte() -> {
                (source as ProducerNode).collect(DownstreamCollector(collector, 23))
            }

            6.toByte() -> {
                (source as ServiceOwner).collect(ForwardingCollector(collector, 19))
            }

            // The source is a collector lambda, run through a SafeCollector. The finally block
            // releases it even if the block throws.
            7.toByte() -> {
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (source as suspend FlowCollector<Any>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }

            8.toByte() -> {
                (source as Flow2).collect(PassThroughCollector(collector, 14))
            }

            else -> {
                // Any other kind treats source as an array of flows and combines them. Each
                // combined values array is passed to emit.
                val flows = source as Array<Flow<Any>>
                combineFlows(collector, FlowArrayFactory(flows, 2), { values: Array<Any?> -> emit(values) }, flows)
            }
        }
    }
}
