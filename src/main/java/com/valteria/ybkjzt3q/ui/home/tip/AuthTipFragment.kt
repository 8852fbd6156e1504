/*
 * A centered, full-width popup that asks for the system settings grant. The caller's
 * AuthTipCallback.openWriteSettings runs on confirm, and the popup closes on either button.
 */
package com.valteria.ybkjzt3q.ui.home.tip

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.valteria.ybkjzt3q.R

/** Opens the screen that grants writing system settings. */
interface AuthTipCallback {
    fun openWriteSettings()
}

/**
 * Explains why the system settings grant is needed: type 2 is the font size. Confirm hands over to
 * the callback, cancel only closes.
 */
class AuthTipFragment(context: Context, var type: Int, private val callback: AuthTipCallback) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_auth_tip
    override fun getPopupWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreate() {
        super.onCreate()
        // Any other type keeps the layout's own text in tv_content.
        if (type == 2) {
            findViewById<TextView>(R.id.tv_content).text = "修改系统字体大小需要修改系统设置权限，请在设置页面允许"
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The callback runs before dismiss, so it fires while the popup is still shown.
            callback.openWriteSettings()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }
}
