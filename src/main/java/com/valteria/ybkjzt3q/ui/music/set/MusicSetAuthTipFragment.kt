package com.valteria.ybkjzt3q.ui.music.set

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScaleAlphaAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.valteria.ybkjzt3q.R

/**
 * Centered popup that only reports the two button taps to listener.
 */
class MusicSetAuthTipFragment(context: Context,val listener: MusicSetAuthListener) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.vip_dialog_layout_auth
    }

    override fun getMaxWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
    override fun getPopupAnimator(): PopupAnimator {
        return ScaleAlphaAnimator(popupContentView, getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter)
    }

    override fun getPopupWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreate() {
        super.onCreate()
        // tv_free is routed to onPositive and tv_vip to onNegative.
        findViewById<TextView>(R.id.tv_free).setOnClickListener {

            onPositiveClick(it)
        }
        findViewById<TextView>(R.id.tv_vip).setOnClickListener {
            onNegativeClick(it)
        }
    }
    private fun onPositiveClick(view: View) {
        listener.onPositive()
        // The listener runs before dismiss() is called.
        dismiss()
    }
    private fun onNegativeClick(view: View) {
        // Only notifies listener; unlike the positive path, dismiss() is not called here.
        listener.onNegative()
    }
}
