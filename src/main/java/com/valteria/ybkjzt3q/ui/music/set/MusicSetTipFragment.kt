/*
 * Centered popup that lets the user pick one of three options and reports the choice. onCreate
 * wires up the cancel button, the confirm button and three option rows. Tapping a row writes
 * selectType, whose setter repaints the three ring images so that at most one is checked. Confirm
 * dismisses the popup and hands the current selectType to selectListener, while cancel only
 * dismisses. selectType is reset to 0 each time onCreate runs, so every creation starts on the
 * public option.
 */
package com.valteria.ybkjzt3q.ui.music.set

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScaleAlphaAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.valteria.ybkjzt3q.R

class MusicSetTipFragment(context: Context, selectListener: MusicSetSelectListener) :
        CenterPopupView(context) {
    //这是提供一个回调，用于当我们选择之后可以回调property
    var selectListener: MusicSetSelectListener =
            selectListener

    //这是默认选中的，你可以设置默认选中那个type
   var selectType: Int = 0
    set(value) {
        // Every ring is first painted gray, then at most one is checked: 0 checks iv_public, 1
        // checks iv_private and 2 checks iv_recording. The value order (public, private,
        // recording) differs from the order of the gray lines above. Any other value leaves all
        // three rings gray.
        field =
                value
        findViewById<ImageView>(R.id.iv_public).setImageResource(R.drawable.music_ring_gray)
        findViewById<ImageView>(R.id.iv_recording).setImageResource(R.drawable.music_ring_gray)
        findViewById<ImageView>(R.id.iv_private).setImageResource(R.drawable.music_ring_gray)
        if(value==0){
            findViewById<ImageView>(R.id.iv_public).setImageResource(R.drawable.music_ring_check)
        }
        if(value==1){
            findViewById<ImageView>(R.id.iv_private).setImageResource(R.drawable.music_ring_check)
        }
        if(value==2){
            findViewById<ImageView>(R.id.iv_recording).setImageResource(R.drawable.music_ring_check)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_set_music
    }

    override fun getMaxWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getPopupAnimator(): PopupAnimator {

        return ScaleAlphaAnimator(popupContentView, getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter)
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun onCreate() {
        // super.onCreate() runs before the lookups below.
        super.onCreate()
        //取消
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener { v: View -> onCancelClick(v) }
        //确认
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.setOnClickListener { v: View -> onConfirmClick(v) }
        //公开选中
        selectType = 0
        val llPublic = findViewById<LinearLayout>(R.id.ll_public)
        llPublic.setOnClickListener { v: View -> onSelectType0Click(v) }
        //私有选中
        val llPrivate = findViewById<LinearLayout>(R.id.ll_private)
        llPrivate.setOnClickListener { v: View -> onSelectType1Click(v) }
        //录音选中
        val llRecording = findViewById<LinearLayout>(R.id.ll_recording)
        llRecording.setOnClickListener { v: View -> onSelectType2Click(v) }
    }
    private fun onCancelClick(view: View){
        // Cancel never calls selectListener.
        dismiss()
    }
    private fun onConfirmClick(view: View){
        dismiss()
        // Called after dismiss(); it receives whatever selectType holds at that moment, normally 0,
        // 1 or 2.
        selectListener.sureSelectMusicSetType(selectType)
    }
    /**
     * The three row handlers only set selectType. Nothing reaches selectListener until confirm, so
     * the user can change the choice any number of times first.
     */
    private fun onSelectType0Click(view: View){
        selectType = 0
    }
    private fun onSelectType2Click(view: View){
        selectType = 2
    }
    private fun onSelectType1Click(view: View){
        selectType = 1
    }
}
