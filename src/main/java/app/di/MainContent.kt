/*
 * Root composable: it reads the settings as state, picks the dark or the light Material color
 * scheme, and hosts the navigation graph inside it.
 */
package app.di

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.sections.SectionsNavHost
import app.settings2.AppSettings
import com.galdaro.MainActivity

/** 界面根：按设置里的 themeMode（0 跟随系统，1 深色，2 浅色）套主题，内容为导航主界面。 */
@Composable
fun MainContent(activity: MainActivity) {
    // Starts from a default AppSettings before the flow's first value, so the first frame uses the
    // default themeMode.
    val settings by activity.settingsRepository.flow.collectAsState(initial = AppSettings())
    val dark = when (settings.themeMode) {
        1 -> true
        2 -> false
        else -> isSystemInDarkTheme()
    }
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
        SectionsNavHost.NavHost()
    }
}
