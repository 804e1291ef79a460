/*
 * Suspend function that ignores its scope, awaits the alarm scheduler's rescheduleAll and then
 * returns.
 */
package app.di

import com.galdaro.EasyMusicApp
import kotlinx.coroutines.CoroutineScope

/** 应用启动后的后台任务：按已保存的定时重新设置闹钟。 */
class StartupTask(private val app: EasyMusicApp) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        app.alarmScheduler.rescheduleAll()
    }
}
