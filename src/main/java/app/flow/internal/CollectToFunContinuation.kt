package app.flow.internal

import kotlinx.coroutines.channels.ProducerScope

internal suspend fun <T> collectToFun(flow: ChannelFlow<T>, collector: ProducerScope<T>) {
    flow.collectTo(collector)
}
