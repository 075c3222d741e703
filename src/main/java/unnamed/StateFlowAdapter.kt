package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * A read-only view of a state flow (kotlinx's asStateFlow wrapper, ReadonlyStateFlow, as the
 * decompiled holders build it around their MutableStateFlow): [entries] is the wrapped flow, and
 * every read goes to it.
 */
class StateFlowAdapter(@JvmField val entries: StateFlow<Any?>) : StateFlow<Any?> by entries
