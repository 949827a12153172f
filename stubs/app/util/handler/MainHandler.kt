// Stand-in: kotlinx-coroutines-android's main-thread dispatcher under the names the library copy MainHandlerFactory.kt uses:
// MainHandlerHolder = kotlinx.coroutines.android.HandlerDispatcher, MainHandler(handler, name, invokeImmediately) = the internal
// HandlerContext, built with the public Handler.asCoroutineDispatcher(name) (plus .immediate when invokeImmediately).
package app.util.handler

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

typealias MainHandlerHolder = HandlerDispatcher

@Suppress("FunctionName")
fun MainHandler(handler: Handler, name: String?, invokeImmediately: Boolean): HandlerDispatcher {
    val dispatcher = handler.asCoroutineDispatcher(name)
    return if (invokeImmediately) dispatcher.immediate else dispatcher
}
