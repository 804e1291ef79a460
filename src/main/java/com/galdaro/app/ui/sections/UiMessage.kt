package com.galdaro.app.ui.sections

/** 界面提示（Snackbar）：字符串资源 ID 与其格式参数。 */
data class UiMessage(val resId: Int, val args: List<Any>)
