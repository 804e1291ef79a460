package com.galdaro.timer

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.library.FormatterFactory
import app.library.TimerRules
import app.library2.TimerRepository
import app.music.ui.powerDiagnostics
import app.playback.LogTask
import app.playback.PlayerController
import app.playback.SilentAudioKeeper
import app.settings2.SettingsRepository
import app.timer.TimerExecutor
import app.timer.TimerFireCoroutine
import app.timer.TimerGuardRefreshCoroutine
import app.timer.TimerGuardHeartbeatCoroutine
import app.timer.TimerGuardPlaybackWatchCoroutine
import app.timer.TimerGuardSilenceCheckCoroutine
import app.timer.TimerGuardWaitCoroutine
import app.timer.TimerLog
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 待命服务：有启用的定时时在进程内倒计时到点（闹钟之外的一道保险），并按设置放静音音轨保活。
 */
@AndroidEntryPoint(Service::class)
class TimerGuardService : Hilt_TimerGuardService() {
    @Inject lateinit var engine: PlayerController
    @Inject lateinit var silence: SilentAudioKeeper
    @Inject lateinit var playback: TimerExecutor
    @Inject lateinit var timers: TimerRepository
    @Inject lateinit var settings: SettingsRepository
    var lastPlaying = false
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var waits: List<Job> = emptyList()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = true
        scope.launch { TimerGuardHeartbeatCoroutine(this@TimerGuardService) }
        scope.launch { TimerGuardSilenceCheckCoroutine(this@TimerGuardService) }
        scope.launch { TimerGuardPlaybackWatchCoroutine(this@TimerGuardService) }
    }

    /** Each start reads the timers again. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scope.launch { TimerGuardRefreshCoroutine(this@TimerGuardService) }
        return START_STICKY
    }

    /** Counts down to every enabled timer; the silent track plays while one is on and the setting allows it. */
    suspend fun refreshTimers() {
        val now = System.currentTimeMillis()
        val enabled = timers.loadTimers().filter { it.enabled }
        waits.forEach { it.cancel() }
        waits = enabled.map { rule ->
            val at = TimerRules.nextTriggerTime(rule, now)
            scope.launch { TimerGuardWaitCoroutine(at, rule.id, this@TimerGuardService) }
        }
        silence.enabled = enabled.isNotEmpty() && settings.flow.first().silentKeepAlive
        silence.executor.execute(LogTask(silence, 0))
        if (enabled.isEmpty()) stopSelf()
    }

    /** At a timer's time: start its playback, then count down to its next time. */
    fun fireAndRefresh(timerId: Long, at: Long) {
        scope.launch { TimerFireCoroutine(at, timerId, this@TimerGuardService) }
        scope.launch { TimerGuardRefreshCoroutine(this@TimerGuardService) }
    }

    suspend fun runHeartbeat() {
        while (true) {
            TimerLog.log("待命服务心跳：静音音轨 " + silence.statusText + " · " + powerDiagnostics(this))
            delay(60_000L)
        }
    }

    /** Watchdog: the silent track is rebuilt when it has stopped playing. */
    suspend fun runSilenceCheck() {
        while (true) {
            delay(30_000L)
            if (silence.enabled) silence.executor.execute(LogTask(silence, 1))
        }
    }

    override fun onDestroy() {
        running = false
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val timeFormat: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial { FormatterFactory(4).get() as SimpleDateFormat }

        @Volatile
        @JvmStatic
        var running = false
    }
}
