/*
 * Asks the user to confirm deleting a saved ringtone in a full-width centered popup that scales
 * and fades in from the middle. Cancel only closes it; confirm closes it first and then calls
 * deleteCallback.sureDelete.
 */
package app.ui.music

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.valteria.ybkjzt3q.R

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScaleAlphaAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation

class MusicDeleteTipFragment(context: Context,var type:Int,var deleteCallback: DeleteCallback):CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.lay_popup_music_delete_tip
    override fun getMaxWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getPopupWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getPopupAnimator(): PopupAnimator = ScaleAlphaAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter)

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            deleteCallback.sureDelete()
        }
        // Type 0 titles the question for collected ringtones and type 1 for downloaded ones; any
        // other type keeps the layout's own title.
        if (type==0){
            findViewById<TextView>(R.id.tv_title).setText("您确定要删除收藏的铃声吗？")
        }
        if (type==1){
            findViewById<TextView>(R.id.tv_title).setText("您确定要删除下载的铃声吗？")
        }

    }
}
