/*
 * Builds an asynchronous main-thread Handler, whose messages are not held back by synchronization
 * barriers, choosing the way by API level through reflection and falling back to a plain Handler.
 * The companion builds one when the class loads and wraps it in MainHandler.
 */
package app.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class HandlerFactory {
    companion object {
        const val ZERO = 0
        private val mainHandler: MainHandler? =
            try {
                MainHandler(createMainHandler(Looper.getMainLooper()))
            } catch (_: Throwable) {
                null
            }

        @Volatile
        private var choreographer: Choreographer? = null

        // Async handler: createAsync on API 28+, else the hidden async constructor, else a plain Handler
        @JvmStatic
        fun createMainHandler(looper: Looper): Handler {
            // On API 28 and above, the static createAsync method is called reflectively.
            if (Build.VERSION.SDK_INT >= 28) {
                val handler =
                    Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                        .invoke(null, looper)
                return handler as Handler
            }
            val constructorWithBoolean =
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType!!,
                    )
                } catch (_: NoSuchMethodException) {
                    // Without the hidden constructor, the result is a plain synchronous Handler.
                    return Handler(looper)
                }
            // Passes no callback and true for the async flag.
            return constructorWithBoolean.newInstance(looper, null, true)
        }
    }
}
