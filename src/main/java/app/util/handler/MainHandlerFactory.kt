/*
 * Creates Handlers on a given Looper, asynchronous ones when async is true. On API 28 and above it
 * reaches Handler.createAsync by reflection. Below that it tries the Handler constructor that
 * takes an async flag, and falls back to an ordinary Handler if that constructor is missing.
 */
package app.util.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerFactory
{
  init
  {
    val dispatcher: HandlerDispatcher? = runCatching {
      createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    }.getOrNull()
  }

  @JvmStatic
  fun createHandler(looper: Looper, async: Boolean): Handler
  {
    if (async)
    {
      if (Build.VERSION.SDK_INT >= 28)
      {
        // This is a static call, so invoke gets null as its receiver.
        return Handler::class.java
                .getDeclaredMethod("createAsync",
                        Looper::class.java)
                .invoke(null, looper) as Handler
      }
      else
      {
        try
        {
          // The arguments are a null callback and async set to true. Reflection failures other
          // than NoSuchMethodException are not caught here and reach the caller.
          return Handler::class.java
                  .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
                  .newInstance(looper, null, true)
        }
        catch (exception: NoSuchMethodException)
        {
          // Without that constructor, the returned handler is synchronous even though async was
          // asked for.
          return Handler(looper)
        }
      }
    }
    else
    {
      return Handler(looper)
    }
  }
}
