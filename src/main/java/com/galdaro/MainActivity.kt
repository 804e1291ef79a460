package com.galdaro

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.di.MainContent
import app.di.OnCreateEffect
import app.settings2.SettingsRepository
import app.state.ForegroundState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/** 播放器主界面：开启 edge-to-edge，完成依赖注入，并用 Compose 绘制界面。 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 状态栏透明，导航栏使用默认遮罩色
        enableEdgeToEdge()
        lifecycleScope.launch(block = OnCreateEffect(this))
        setContent { MainContent(this) }
    }

    override fun onStart() {
        super.onStart()
        ForegroundState.activityVisible = true
    }

    override fun onStop() {
        ForegroundState.activityVisible = false
        super.onStop()
    }
}
