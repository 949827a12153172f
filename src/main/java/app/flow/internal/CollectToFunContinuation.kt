/*
 * Gives this module access to the coroutines library's internal ChannelFlow.collectTo, which sends
 * the flow's values into the producer scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package app.flow.internal

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

internal suspend fun <T> collectToFun(flow: ChannelFlow<T>, collector: ProducerScope<T>) {
    flow.collectTo(collector)
}
