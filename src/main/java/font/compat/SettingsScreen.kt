@file:JvmName("FontCompatBase")

package font.compat

import activity.compat.PlayerDialogs
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.music.components.CardTone
import app.music.components.SectionCard
import app.music.components.SectionHeader
import app.music.components.SettingRow
import app.music.components.SnackbarMessagesEffect
import app.music.ui.TagChip
import app.status.StatusViewModel
import app.vendor.VendorQuirks
import com.galdaro.R
import com.galdaro.core.tag.CharsetDetector
import com.galdaro.widget.PlayerWidgetProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 语言选项；code 为 null 表示跟随系统。 */
class LanguageOption(val code: String?, val displayName: String)

val LanguageCatalog: List<LanguageOption> = listOf(
    LanguageOption(null, ""),
    LanguageOption("zh-CN", "简体中文"),
    LanguageOption("zh-TW", "繁體中文"),
    LanguageOption("en", "English"),
)

/** 单选弹窗的一项：弹窗按 toString 显示文字。 */
data class ValuePair<T>(val value: T, val label: String) {
    override fun toString() = label
}

/** 设置页：各设置卡片自上而下排列，底部叠放 Snackbar，弹窗各自独立。 */
@Composable
fun SettingsScreen() {
    val vm: StatusViewModel = hiltViewModel()
    val state by vm.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var showLanguageDialog by remember { mutableStateOf(false) }
    var showModeDialog by remember { mutableStateOf(false) }
    var showEncodingDialog by remember { mutableStateOf(false) }
    var advancedOpen by remember { mutableStateOf(false) }
    var showInfoDialog by remember { mutableStateOf(false) }
    SnackbarMessagesEffect(vm.events, snackbarHostState)
    // 回到前台时刷新权限状态
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { vm.refreshStatus() }
    val widgetHint = stringResource(R.string.settings_widget_hint)
    val settings = state.settings
    // 目录里没有的语言代码原样显示
    val languageLabel = settings.languageTag?.let { tag -> LanguageCatalog.firstOrNull { it.code == tag }?.displayName ?: tag }
        ?: stringResource(R.string.settings_language_system)
    // 1 深色、2 浅色，其余（含 0）跟随系统；与下方弹窗一致
    val modeLabel = stringResource(
        when (settings.themeMode) {
            1 -> R.string.settings_theme_dark
            2 -> R.string.settings_theme_light
            else -> R.string.settings_theme_system
        }
    )
    val encodingLabel = settings.forcedEncoding ?: stringResource(R.string.settings_encoding_auto)
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 12.dp)) {
            SectionHeader(title = stringResource(R.string.settings_title)) {
                IconButton(onClick = { showInfoDialog = true }) {
                    Icon(Icons.AutoMirrored.Filled.HelpOutline, contentDescription = stringResource(R.string.settings_help))
                }
            }
            SectionCard(stringResource(R.string.settings_language)) {
                ActionRow(languageLabel, null) { showLanguageDialog = true }
            }
            SectionCard(stringResource(R.string.settings_theme)) {
                ActionRow(modeLabel, null) { showModeDialog = true }
            }
            SectionCard(stringResource(R.string.settings_library)) {
                NoteText(stringResource(R.string.settings_library_desc), 4)
                // 扫描中不会再排队新的扫描
                ActionRow(stringResource(R.string.settings_scan_now), if (state.scanning) stringResource(R.string.scanning) else null) { vm.startScan() }
                NoteText(stringResource(R.string.settings_scan_hint), 2)
                ActionRow(stringResource(R.string.settings_advanced), if (advancedOpen) "\u25be" else "\u25b8") { advancedOpen = !advancedOpen }
                if (advancedOpen) {
                    ActionRow(stringResource(R.string.settings_encoding), encodingLabel) { showEncodingDialog = true }
                }
            }
            SectionCard(stringResource(R.string.sleep_timer)) {
                SwitchRow(stringResource(R.string.settings_fade_out), settings.fadeOutEnabled, vm::setFadeOutEnabled)
                SwitchRow(stringResource(R.string.settings_fade_in), settings.fadeInEnabled, vm::setFadeInEnabled)
            }
            SectionCard(stringResource(R.string.setup_title)) {
                // 厂商特判命中时才显示自启动入口
                if (VendorQuirks.isSpecialVendor()) {
                    ActionRow(stringResource(R.string.setup_autostart), null) { openSettings(context, Settings.ACTION_APPLICATION_DETAILS_SETTINGS) }
                }
                ActionRow(stringResource(R.string.setup_background), null, { StatusChip(!state.backgroundRestricted) }) {
                    openSettings(context, Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                }
                ActionRow(stringResource(R.string.setup_notifications), null, { StatusChip(state.notificationsEnabled) }) {
                    context.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                ActionRow(stringResource(R.string.setup_exact_alarm), null, { StatusChip(state.exactAlarmsAllowed) }) {
                    openSettings(context, Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                }
                ActionRow(stringResource(R.string.setup_battery), null, { StatusChip(state.ignoringBatteryOptimizations) }) {
                    openSettings(context, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                }
            }
            SectionCard(stringResource(R.string.settings_widget)) {
                SettingRow(stringResource(R.string.settings_widget_add), stringResource(R.string.widget_add_desc), {
                    requestPinWidget(context, scope, snackbarHostState, widgetHint)
                })
            }
            SectionCard(stringResource(R.string.settings_library_display)) {
                SwitchRow(stringResource(R.string.settings_hide_grouped), settings.hideGrouped, vm::setHideGrouped)
            }
            SectionCard(stringResource(R.string.settings_playback)) {
                SwitchRow(stringResource(R.string.settings_keep_awake), settings.keepAwake, vm::setKeepAwake)
                SwitchRow(stringResource(R.string.settings_silent_keep_alive), settings.silentKeepAlive, vm::setSilentKeepAlive)
            }
            SectionCard(stringResource(R.string.settings_storage)) {
                ActionRow(stringResource(R.string.library_guide_grant), null, {
                    TagChip(
                        stringResource(if (state.hasAllFilesAccess) R.string.perm_granted else R.string.perm_not_granted),
                        if (state.hasAllFilesAccess) CardTone.ACCENT else CardTone.MUTED
                    )
                }) { vm.grantPermission() }
            }
            SectionCard(stringResource(R.string.settings_formats)) {
                // 格式列表是固定文字，不走资源
                Text(
                    "mp3 / m4a(aac) / flac / wav / ogg / opus / aiff",
                    Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
                NoteText(stringResource(R.string.formats_note), 2)
            }
            SectionCard(stringResource(R.string.settings_about)) {
                Text(stringResource(R.string.settings_about_desc), Modifier.padding(horizontal = 16.dp, vertical = 4.dp), style = MaterialTheme.typography.bodyMedium)
                Text(
                    stringResource(R.string.settings_about_author, "Example Author", "author@mail.example"),
                    Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
                NoteText(stringResource(R.string.settings_version, "0.4.39"), 2)
            }
        }
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
    // 每个弹窗选中后先交给 ViewModel 保存，再关闭
    if (showLanguageDialog) {
        val systemLabel = stringResource(R.string.settings_language_system)
        val options = LanguageCatalog.map { ValuePair(it.code, if (it.code == null) systemLabel else it.displayName) }
        PlayerDialogs.showSingleChoiceDialog(
            stringResource(R.string.settings_language), options, options.firstOrNull { it.value == settings.languageTag },
            { vm.setLanguage(it?.value); showLanguageDialog = false }, { showLanguageDialog = false }
        )
    }
    if (showModeDialog) {
        // 保存的值不在 0..2 内时弹窗里不选中任何一项
        val options = listOf(
            ValuePair(0, stringResource(R.string.settings_theme_system)),
            ValuePair(1, stringResource(R.string.settings_theme_dark)),
            ValuePair(2, stringResource(R.string.settings_theme_light)),
        )
        PlayerDialogs.showSingleChoiceDialog(
            stringResource(R.string.settings_theme), options, options.firstOrNull { it.value == settings.themeMode },
            { it?.let { vm.setThemeMode(it.value) }; showModeDialog = false }, { showModeDialog = false }
        )
    }
    if (showEncodingDialog) {
        val autoLabel = stringResource(R.string.settings_encoding_auto)
        // AUTO 存为 null，即清除强制编码
        val options = CharsetDetector.manualChoices.map { ValuePair(if (it == "AUTO") null else it, if (it == "AUTO") autoLabel else it) }
        PlayerDialogs.showSingleChoiceDialog(
            stringResource(R.string.settings_encoding), options, options.firstOrNull { it.value == settings.forcedEncoding },
            { vm.setForcedEncoding(it?.value); showEncodingDialog = false }, { showEncodingDialog = false }
        )
    }
    if (showInfoDialog) {
        InfoDialog { showInfoDialog = false }
    }
}

/** 帮助弹窗：三段说明，内容过长时可滚动。 */
@Composable
fun InfoDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.perm_granted)) } },
        title = { Text(stringResource(R.string.settings_help)) },
        text = {
            Column(Modifier.heightIn(max = 460.dp).verticalScroll(rememberScrollState())) {
                TwoLineLabel(R.string.help_library_title, R.string.help_library_text)
                HorizontalDivider(Modifier.padding(vertical = 10.dp))
                TwoLineLabel(R.string.help_group_title, R.string.help_group_text)
                HorizontalDivider(Modifier.padding(vertical = 10.dp))
                TwoLineLabel(R.string.help_timer_title, R.string.help_timer_text)
            }
        }
    )
}

/** 主色标题加小号副标题，两者都是字符串资源。 */
@Composable
fun TwoLineLabel(titleRes: Int, subtitleRes: Int) {
    Text(stringResource(titleRes), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
    Text(stringResource(subtitleRes), Modifier.padding(top = 4.dp), style = MaterialTheme.typography.bodySmall)
}

/** 状态小标签：背景为强调色 14% 透明度。 */
@Composable
fun StatusChip(active: Boolean) {
    val color = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
    Surface(shape = RoundedCornerShape(7.dp), color = color.copy(alpha = 0.14f)) {
        Text(
            stringResource(if (active) R.string.perm_granted else R.string.perm_not_granted),
            Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
            color = color,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

@Composable
private fun NoteText(text: String, vertical: Int) {
    Text(
        text,
        Modifier.padding(horizontal = 16.dp, vertical = vertical.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )
}

/** 可点击的一行：标题、可选的值（主色），右侧为附加内容。 */
@Composable
private fun ActionRow(title: String, value: String?, trailing: @Composable RowScope.() -> Unit = {}, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        if (value != null) {
            Text(value, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
        }
        trailing()
    }
}

@Composable
private fun SwitchRow(title: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable { onChange(!checked) }.padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

/** 打开带本应用包名的系统设置页。 */
private fun openSettings(context: Context, action: String) {
    // 旧系统上没有的设置页（如精确闹钟）不做处理
    runCatching {
        context.startActivity(Intent(action, Uri.fromParts("package", context.packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** 请求把小部件固定到桌面；不支持、被拒或出错时用 Snackbar 提示手动添加。 */
private fun requestPinWidget(context: Context, scope: CoroutineScope, host: SnackbarHostState, text: String) {
    val appCtx = context.applicationContext
    val mgr = AppWidgetManager.getInstance(appCtx)
    // true 只表示系统接受了请求，不代表已放到桌面
    val requested = mgr != null && mgr.isRequestPinAppWidgetSupported &&
        runCatching { mgr.requestPinAppWidget(ComponentName(appCtx, PlayerWidgetProvider::class.java), null, null) }.getOrDefault(false)
    if (!requested) {
        scope.launch { host.showSnackbar(text) }
    }
}
