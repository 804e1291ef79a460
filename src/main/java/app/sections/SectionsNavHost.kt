/*
 * Builds the main screen: a Scaffold whose bottom bar stacks the mini player over four tabs, and a
 * navigation graph of the tab pages plus group, track and timer detail pages. One PlayerViewModel
 * feeds the mini player, the sheet and the check that starts PlaybackService, so all three follow
 * the same playback state. Tab taps and detail callbacks go through the one NavController, and the
 * sheet's open flag sits in saved state next to it.
 */
package app.sections

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.QueueMusic
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import activity.compat.PlayerDialogs
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.group.Defaults
import app.music.library.LibraryViewModel
import font.compat.SettingsScreen
import app.music.ui.LibraryScreen
import com.galdaro.R
import com.galdaro.playback.PlaybackService
import media.ui.PlayerViewModel
import font.compat.TrackDetailScreen
import app.playback.work.TimerEditScreen
import font.compat.TimerRulesScreen
import androidx.navigation.compose.NavHost as NavGraphHost

/** 主界面：底部导航（曲库 / 分组 / 定时 / 设置）与各页面的导航图。 */
object SectionsNavHost {
    // 顺序即显示顺序；route 必须与导航图中的一致
    @JvmField
    val navItems: List<NavItem> = listOf(
        NavItem("library", R.string.tab_library, Icons.Filled.LibraryMusic),
        NavItem("groups", R.string.tab_groups, Icons.Outlined.QueueMusic),
        NavItem("timers", R.string.tab_timers, Icons.Filled.Alarm),
        NavItem("settings", R.string.tab_settings, Icons.Filled.Settings),
    )

    /**
     * Must run inside a Hilt-enabled host because the view models come from hiltViewModel; the
     * LibraryViewModel requested inside a destination is scoped to that destination's back stack
     * entry.
     */
    @Composable
    fun NavHost() {
        val navController = rememberNavController()
        val playerViewModel: PlayerViewModel = hiltViewModel()
        val playback by playerViewModel.playbackState.collectAsStateWithLifecycle()
        val active = playback.isPlayable
        // rememberSaveable keeps the sheet open across configuration changes and process
        // recreation.
        var sheetVisible by rememberSaveable { mutableStateOf(false) }
        val context = LocalContext.current
        // 有可播放的队列时起播放服务，由它持有媒体会话
        LaunchedEffect(active) {
            // The effect runs again only when active changes; a change from true to false does
            // nothing here, so this screen never stops the service.
            if (active) context.startService(Intent(context, PlaybackService::class.java))
        }
        val backStackEntry by navController.currentBackStackEntryAsState()
        // 没有当前页面时选中第一项 library
        val route = backStackEntry?.destination?.route ?: "library"
        Scaffold(
            bottomBar = {
                Column {
                    if (active) MiniPlayer(playerViewModel) { sheetVisible = true }
                    NavigationBar {
                        // Selection compares raw route strings, so on a detail page such as
                        // track/{trackId} no tab matches and none is highlighted.
                        navItems.forEach { item ->
                            NavigationBarItem(
                                selected = route == item.route,
                                onClick = {
                                    navController.navigate(item.route) {
                                        // Popping to the start destination with saveState keeps
                                        // only one tab's stack on top of the start and stores the
                                        // stack being left; restoreState brings back the target
                                        // tab's stored stack, and launchSingleTop stops a tap on
                                        // the current tab from pushing a copy.
                                        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                        launchSingleTop = true
                                        restoreState = true
                                    }
                                },
                                icon = { Icon(item.icon, contentDescription = null) },
                                label = { Text(stringResource(item.labelRes)) }
                            )
                        }
                    }
                }
            }
        ) { padding ->
            NavGraphHost(navController, startDestination = "library", modifier = Modifier.padding(padding)) {
                composable("library") {
                    val library: LibraryViewModel = hiltViewModel()
                    // A tap plays through LibraryViewModel by track id, and the more action opens
                    // the track page with that id put into the route.
                    LibraryScreen(onPlay = { library.play(it.track.id) }, onMore = { navController.navigate("track/${it.track.id}") })
                }
                composable("groups") { Defaults.Content(onOpenGroup = { navController.navigate("group/$it") }) }
                // Detail pages get only navigation callbacks; back pops one entry, so leaving a
                // track opened from here returns to this group page.
                composable("group/{groupId}", listOf(navArgument("groupId") { type = NavType.LongType })) {
                    PlayerDialogs.showGroupTracksScreen(onBack = { navController.popBackStack() }, onOpenDetail = { navController.navigate("track/$it") })
                }
                composable("track/{trackId}", listOf(navArgument("trackId") { type = NavType.LongType })) {
                    TrackDetailScreen(onBack = { navController.popBackStack() })
                }
                // Editing a timer pushes timer/{id} on top of the timers tab, and its back
                // callback pops back to the list.
                composable("timers") { TimerRulesScreen(onEdit = { navController.navigate("timer/$it") }) }
                composable("timer/{timerId}", listOf(navArgument("timerId") { type = NavType.LongType })) {
                    TimerEditScreen(onBack = { navController.popBackStack() })
                }
                composable("settings") { SettingsScreen() }
            }
        }
        // 播放不再可用时底页随之关闭，但不清除 sheetVisible
        if (sheetVisible && active) PlayerSheet(playerViewModel) { sheetVisible = false }
    }
}
