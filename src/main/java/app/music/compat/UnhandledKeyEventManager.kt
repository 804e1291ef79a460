package app.music.compat

import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import java.lang.ref.WeakReference

class UnhandledKeyEventManager {
    var lastDispatchedPreViewKeyEvent: WeakReference<KeyEvent>? = null
    var capturedKeys: SparseArray<WeakReference<View>>? = null
}
