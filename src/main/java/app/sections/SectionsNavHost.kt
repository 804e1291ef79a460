package app.sections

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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.music.ui.StorageSection
import androidx.navigation.compose.NavHost as NavGraphHost

/** 主界面：底部导航（曲库 / 分组 / 定时 / 设置）与各页面的导航图。 */
object SectionsNavHost {
    // 顺序即显示顺序；route 必须与导航图中的一致
    @JvmField
    val navItems: List<NavItem> = listOf(
        NavItem("library", 2131755393, Icons.Filled.LibraryMusic),
        NavItem("groups", 2131755392, Icons.Outlined.QueueMusic),
        NavItem("timers", 2131755395, Icons.Filled.Alarm),
        NavItem("settings", 2131755394, Icons.Filled.Settings),
    )

    @Composable
    fun NavHost() {
        val navController = rememberNavController()
        val backStackEntry by navController.currentBackStackEntryAsState()
        // 没有当前页面时选中第一项 library
        val route = backStackEntry?.destination?.route ?: "library"
        Scaffold(
            bottomBar = {
                NavigationBar {
                    navItems.forEach { item ->
                        NavigationBarItem(
                            selected = route == item.route,
                            onClick = {
                                navController.navigate(item.route) {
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
        ) { padding ->
            NavGraphHost(navController, startDestination = "library", modifier = Modifier.padding(padding)) {
                composable("library") { StorageSection(onOpenDetail = {}) }
                composable("groups") {}
                composable("timers") {}
                composable("settings") {}
            }
        }
    }
}
