/*
 * Reschedules every timer after a boot broadcast, logging any failure instead of letting it
 * escape.
 */
package app.timer

import android.content.BroadcastReceiver
import app.di.CrashLogger
import com.galdaro.timer.BootReceiver

internal suspend fun BootReceiverCoroutine(
    receiver: BootReceiver,
    pendingResult: BroadcastReceiver.PendingResult
) {
    try {
        receiver.scheduler.rescheduleAll()
    } catch (t: Throwable) {
        CrashLogger.logCaught(t)
    } finally {
        // In finally, so the broadcast's pending result is finished even when rescheduling throws.
        pendingResult.finish()
    }
}
