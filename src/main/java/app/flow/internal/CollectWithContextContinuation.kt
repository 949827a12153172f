package app.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> ChannelFlowOperator<*, T>.collectWithContextUndispatched(collector: FlowCollector<T>) {
    flowCollect(collector)
}
