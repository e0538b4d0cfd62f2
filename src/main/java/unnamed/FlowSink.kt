package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** The collector a flow emits its values into. */
typealias FlowSink<T> = FlowCollector<T>
