/*
 * While playing, this loop polls every five seconds and passes the controller's current state
 * snapshot to b_2.C when the device is interactive.
 */
package com.galdaro.playback

import android.os.PowerManager
import android.support.v4.media.session.b_2
import kotlinx.coroutines.delay

internal class InteractiveCheckLoop(private val service: PlaybackService) {
    suspend fun run() {
        while (true) {
            // The loop has no exit of its own; it ends only when its coroutine is cancelled, which
            // surfaces at this delay.
            delay(5000L)
            val snap = service.controller().state.value
            if (snap.isPlaying) {
                // 播放中每 5 秒看一次屏幕是否亮着（取不到时按亮着算），亮着才处理当前状态
                val screenOn = try {
                    val pm = service.getSystemService(PowerManager::class.java)
                    pm?.isInteractive ?: true
                } catch (e: Throwable) { true }
                if (screenOn) {
                    b_2.C(service, snap)
                }
            }
        }
    }
}
