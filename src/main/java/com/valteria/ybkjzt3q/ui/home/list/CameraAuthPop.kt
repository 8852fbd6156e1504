/*
 * A centered XPopup that explains a permission request. Its type, set at construction, chooses the
 * text placed in R.id.back when the popup is created. The size overrides make it full width with
 * its height capped by ScreenHelper.getPopupMaxHeight.
 */
package com.valteria.ybkjzt3q.ui.home.list

import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.valteria.ybkjzt3q.R
import unnamed.ScreenHelper

class CameraAuthPop: CenterPopupView {
   /**
    * Read only in onCreate, so changing it after the popup is created does not change the shown
    * text.
    */
   var type = 0
    constructor(context: Context,type: Int) : super(context) {
        this.type=type
    }
    override fun getImplLayoutId(): Int {
            return R.layout.custompopup_camerauth
    }

    override fun getMaxHeight(): Int {
        return ScreenHelper.getPopupMaxHeight(context)
    }

    override fun getMaxWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }
    override fun getPopupWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }
    /**
     * Each type picks the permission reason shown in R.id.back. Types 0, 4 and 6 ask for the
     * camera, 1, 2 and 7 for the album, and 3 and 5 for location. Any other type leaves the
     * layout's own text.
     */
    override fun onCreate() {
        super.onCreate()
        // The checks are independent ifs and at most one matches, so their order, such as 7 before
        // 6, does not matter.
        if(type==0) findViewById<TextView>(R.id.back).text="拍照识别二维码、条码、文本需要相机权限，请授予相机权限"
        if(type==1) findViewById<TextView>(R.id.back).text="保存二维码图片到相册需要相册权限，请授予相册权限"
        if(type==2) findViewById<TextView>(R.id.back).text="保存壁纸图片到相册需要相册权限，请授予相册权限"
        if(type==3) findViewById<TextView>(R.id.back).text="获取指南针中具体定位信息定需要定位权限，请授予定位权限"
        if(type==4) findViewById<TextView>(R.id.back).text="打开闪光灯功能需要相机权限，请授予相机权限"
        if(type==5) findViewById<TextView>(R.id.back).text="获取定位获取所在城市需要定位权限，请授予定位权限"
        if(type==7) findViewById<TextView>(R.id.back).text="保存红点检测图片到相册需要相册权限，请授予相册权限"
        if(type==6) findViewById<TextView>(R.id.back).text="打开红点检测功能需要相机权限，请授予相机权限"
    }
}
