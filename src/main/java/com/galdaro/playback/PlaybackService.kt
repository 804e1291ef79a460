/*
 * Runs media playback as a foreground service that owns one MediaSession built on the injected
 * controller's player, and routes start intents from scheduled timers and home-screen widget
 * buttons to that controller. onCreate installs the notification provider, builds and registers
 * the session, and starts two widget coroutines in a main-thread scope that onDestroy cancels
 * before releasing the session. Each start intent first tries to enter the foreground through
 * startForegroundSafely. A positive timer id hands the work to ScheduledPlayRetry, while widget
 * actions run only if the foreground start succeeded. logTimerFired, startTimerPlayback and
 * writeDiagnostic write timer state to the log.
 */
package com.galdaro.playback

import androidx.media3.session.MediaSession
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.playback.MediaUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import android.content.pm.ServiceInfo
import android.util.Log
import androidx.core.app.ServiceCompat
import com.galdaro.MainActivity
import com.galdaro.R
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSessionService
import app.di.CrashLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.library.FormatterFactory
import app.library.PlayMode
import app.playback.PlayerController
import app.playback.SilentAudioKeeper
import app.playback.updateWidgetOnChange
import app.playback.refreshWidgetWhilePlaying
import com.galdaro.timer.TimerGuardService
import app.music.ui.powerDiagnostics
import app.timer.AlarmScheduler
import app.timer.TimerExecutor
import app.library2.TimerRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint(MediaSessionService::class)
class PlaybackService : Hilt_PlaybackService() {
    @Inject lateinit var engine: PlayerController
    @Inject lateinit var timerPlayback: TimerExecutor
    @Inject lateinit var timers: TimerRepository
    @Inject lateinit var scheduler: AlarmScheduler
    @Inject lateinit var silence: SilentAudioKeeper
    /**
     * Null until onCreate builds it and again after onDestroy; onGetSession hands this same
     * instance to every controller, so a null here turns connecting controllers away.
     */
    var mediaSession: MediaSession? = null
    /**
     * SupervisorJob keeps a failure in one launched coroutine from cancelling the others, and
     * Main.immediate runs launched code at once when the caller is already on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate() {
        super.onCreate()
        // The small icon is set before the provider is registered, so the session notifications it
        // builds use it.
        val notificationProvider = DefaultMediaNotificationProvider.Builder(this).build()
        notificationProvider.setSmallIcon(R.drawable.ic_notification)
        setMediaNotificationProvider(notificationProvider)
        val player = engine.player
        val notifClick = PendingIntent.getActivity(
            this, 0,
            Intent(this, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // 会话的点击入口必须是 Activity 类型的 PendingIntent。
        mediaSession = MediaSession.Builder(this, player).setSessionActivity(notifClick).build().also(::addSession)
        // Both widget loops are children of scope, so scope.cancel() in onDestroy stops them.
        scope.launch { updateWidgetOnChange(this@PlaybackService) }
        scope.launch { refreshWidgetWhilePlaying(this@PlaybackService) }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    /** 定时拉起与桌面小部件的 ACTION_WIDGET_* 都从这里进来，这里转给 engine。 */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A missing extra, a null intent and any id of zero or below all become -1, so only
        // positive ids take the timer branch. With no timer id, a null intent or an intent without
        // an action returns START_STICKY at once.
        val timerId = intent?.getLongExtra("com.galdaro.extra.TIMER_ID", -1L) ?: -1L
        if (timerId > 0) {
            writeDiagnostic(
                "定时 $timerId：前台服务" +
                    (if (startForegroundSafely(startId)) "已就绪，开始播放" else "被系统拒绝，仍尝试播放"),
            )
            // Playback is attempted even when the foreground start was refused; the diagnostic
            // only records which case happened.
            scope.launch { ScheduledPlayRetry(this@PlaybackService, timerId).run() }
        } else when (val action = intent?.action ?: return START_STICKY) {
            "com.galdaro.action.WIDGET_TOGGLE",
            "com.galdaro.action.WIDGET_NEXT",
            "com.galdaro.action.WIDGET_PREV",
            "com.galdaro.action.WIDGET_CYCLE_MODE" -> {
                // When the foreground start is refused, startForegroundSafely has already called
                // stopSelf(startId), and the widget action is dropped.
                val started = startForegroundSafely(startId)
                writeDiagnostic("小部件操作：$action，前台服务" + (if (started) "已就绪" else "被系统拒绝"))
                if (started) {
                    when (action) {
                        "com.galdaro.action.WIDGET_TOGGLE" -> engine.togglePlayPause()
                        "com.galdaro.action.WIDGET_NEXT" -> engine.skipToNext()
                        "com.galdaro.action.WIDGET_PREV" -> engine.skipToPrevious()
                        "com.galdaro.action.WIDGET_CYCLE_MODE" -> engine.setPlayMode(
                            when (engine.state.value.mode) {
                                // The mode cycles through three steps: SEQUENCE becomes
                                // REPEAT_ONE, REPEAT_ONE becomes SHUFFLE, and SHUFFLE returns to
                                // SEQUENCE.
                                PlayMode.SEQUENCE -> PlayMode.REPEAT_ONE
                                PlayMode.REPEAT_ONE -> PlayMode.SHUFFLE
                                PlayMode.SHUFFLE -> PlayMode.SEQUENCE
                            },
                        )
                    }
                    // A playable state republishes the session notification in place of the plain
                    // one posted by startForegroundSafely. Otherwise the foreground notification
                    // is removed, and stopSelf(startId) stops the service only if no newer start
                    // request has arrived.
                    if (engine.state.value.isPlayable) {
                        refreshMediaSession()
                    } else {
                        stopForeground(STOP_FOREGROUND_REMOVE)
                        stopSelf(startId)
                    }
                }
            }
        }
        // START_STICKY lets the system recreate the service with a null intent, which the early
        // return above handles.
        return START_STICKY
    }

    /** 定时到点时记一行状态：计划时间与迟到秒数、电池优化、精确闹钟、通知开关和待命服务。 */
    suspend fun logTimerFired(timerId: Long) {
        val firedAt = System.currentTimeMillis()
        val rule = runCatching { timers.getTimer(timerId) }.getOrNull()
        // The rule's hour and minute are placed on the day the timer fired. For a 07:30 rule fired
        // at 07:31:10, this gives 07:30:00 and a delay of 70 seconds. For a 23:58 rule fired at
        // 00:02, 23:58 that day would be later than the firing time, so a day is subtracted,
        // giving 240 seconds late. A missing or failing lookup yields 0, and the schedule text is
        // left empty.
        val scheduledAt = if (rule != null) {
            Calendar.getInstance().apply {
                timeInMillis = firedAt
                set(Calendar.HOUR_OF_DAY, rule.startHour())
                set(Calendar.MINUTE, rule.startMinute())
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // 计划时间不会晚于到点时间，晚了就是前一天的那一次。
                if (timeInMillis > firedAt) {
                    add(Calendar.DAY_OF_YEAR, -1)
                }
            }.timeInMillis
        } else {
            0L
        }
        // Each check falls back to true if it throws, so a failed check logs the favourable value
        // instead of aborting the log line.
        val batteryExempt = runCatching { scheduler.isIgnoringBatteryOptimizations() }.getOrDefault(true)
        val exactAlarms = runCatching { scheduler.canScheduleExactAlarms() }.getOrDefault(true)
        val notifications = runCatching {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        }.getOrDefault(true)
        val schedule = if (scheduledAt > 0L) {
            // Uses this thread's own formatter from TIME_FORMAT. The delay is whole seconds,
            // truncated by integer division.
            val formatted = TIME_FORMAT.get().format(Date(scheduledAt))
            "（计划 $formatted · 迟到 ${(firedAt - scheduledAt) / 1000L} 秒）"
        } else {
            ""
        }
        writeDiagnostic(
            "定时到点：id=$timerId$schedule 免电池优化=$batteryExempt 精确闹钟=$exactAlarms 通知=$notifications" +
                " 待命服务=" + (if (TimerGuardService.running) "在跑" else "不在跑（进程刚被拉起）") +
                " " + powerDiagnostics(this),
        )
    }

    /** 让定时播放建队列并起播；失败只记录，按没能起播处理。 */
    suspend fun startTimerPlayback(timerId: Long, timerName: String, retry: Boolean): Boolean {
        // On a retry, the executor's state for this timer is reset before play is called. Any
        // exception is recorded and counts as not started.
        val started = runCatching {
            if (retry) {
                timerPlayback.reset(timerId)
                timerPlayback.play(timerId, false)
            } else {
                timerPlayback.play(timerId, false)
            }
        }.onFailure { CrashLogger.record(it) }.getOrDefault(false)
        writeDiagnostic("定时 $timerId：$timerName → " + (if (started) "队列已建，开始播放" else "没能起播"))
        return started
    }

    /**
     * Posts the plain notification under id 1001. On Q and later it also declares the
     * media-playback service type. On any Throwable it records the error, calls stopSelf(startId)
     * and returns false, and callers decide from that result whether to go on.
     */
    fun startForegroundSafely(startId: Int): Boolean {
        try {
            val notification = createNotification()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceCompat.startForeground(this, 1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            } else {
                startForeground(1001, notification)
            }
            return true
        } catch (t: Throwable) {
            CrashLogger.record(t)
            stopSelf(startId)
            return false
        }
    }

    /** 把当前会话的通知再发布一次，失败只记录。 */
    fun refreshMediaSession() {
        // Does nothing when there is no session, for example after onDestroy.
        val publishedSession = mediaSession ?: return
        try {
            // The true argument asks for the notification update to keep the service in the
            // foreground.
            onUpdateNotification(publishedSession, true)
        } catch (t: Throwable) {
            CrashLogger.record(t)
        }
    }

    fun createNotification(): Notification {
        val manager = getSystemService(NotificationManager::class.java)
        // The channel is created only when it is absent, so repeated calls reuse it. Its low
        // importance matches the low priority set on the notification for older versions.
        if (manager?.getNotificationChannel("default_channel_id") == null) {
            manager?.createNotificationChannel(
                NotificationChannel("default_channel_id", getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW),
            )
        }
        return NotificationCompat.Builder(this, "default_channel_id")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.notification_playing))
            .setContentIntent(
                PendingIntent.getActivity(
                    this, 0,
                    Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    },
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                ),
            )
            .setOngoing(true)
            .setShowWhen(false)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    override fun onDestroy() {
        // Cancel the widget coroutines first, so none run against a released
        // session.
        scope.cancel()
        // Runs after the widget coroutines are cancelled, so this final update from the last state
        // is not overwritten. Any failure is ignored.
        runCatching { MediaUtils.updatePlayerWidget(this, engine.state.value) }
        mediaSession?.let {
            try {
                it.release()
            } catch (e: Exception) {
                // 释放失败不影响服务销毁。
            }
        }
        // Cleared so that later calls to refreshMediaSession and onGetSession see no session.
        mediaSession = null
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // 没在播就收掉服务；还在播则继续留着。
        if (!engine.state.value.playing) stopSelf()
    }

    override fun onTimeout(startId: Int, fgsType: Int) {
        // 前台服务超时：记录下来，先暂停播放再 stopForeground + stopSelf。
        CrashLogger.record(IllegalStateException("PlaybackService.onTimeout startId=$startId fgsType=$fgsType"))
        // Each step is wrapped separately, so a failing pause or stopForeground still lets
        // stopSelf run.
        runCatching { engine.pause() }
        runCatching { stopForeground(STOP_FOREGROUND_REMOVE) }
        stopSelf()
    }

    /**
     * Every diagnostic goes to the Android log under the PlaybackService tag.
     */
    fun writeDiagnostic(text: String) {
        Log.i("PlaybackService", text)
    }

    companion object {
        /** 每个线程一份的计划时间格式化器。 */
        @JvmField
        val TIME_FORMAT: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial { FormatterFactory(3).get() as SimpleDateFormat }
    }
}
