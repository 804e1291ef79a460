/*
 * Suspend function object that collects the settings for as long as its coroutine runs, and
 * applies the window flag and the locale choice again on every emission.
 */
package app.di

import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.galdaro.MainActivity
import kotlinx.coroutines.CoroutineScope

/** 界面创建后跟随设置：保持唤醒时屏幕常亮，并套用所选界面语言（空为跟随系统）。 */
class OnCreateEffect(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.settingsRepository.flow.collect { settings ->
            if (settings.keepAwake) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            val locales = LocaleListCompat.forLanguageTags(settings.languageTag ?: "")
            // Calling setApplicationLocales only on a change avoids a call on every settings
            // emission, since that call may recreate activities.
            if (AppCompatDelegate.getApplicationLocales() != locales) AppCompatDelegate.setApplicationLocales(locales)
        }
    }
}
