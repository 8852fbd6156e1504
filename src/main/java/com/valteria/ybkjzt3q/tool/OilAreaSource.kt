/*
 * Holds the fixed list of province-level areas and the area found most recently by location.
 * checkPermissions makes sure the location grant is present. onReady then takes a single AMap fix,
 * matches its province against the list by prefix, and stores the match in area for later readers.
 */
package com.valteria.ybkjzt3q.tool

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.lxj.xpopup.XPopup
import com.valteria.ybkjzt3q.ui.home.list.CameraAuthPop

/**
 * The areas the oil price service knows, and the user's current one, found from a location fix.
 */
object OilAreaSource {
    /**
     * Short names matched as prefixes of the located province; for example, a province reported as
     * 广东省 matches 广东.
     */
    private val areas = listOf(
        "北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "上海", "江苏", "浙江",
        "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南", "重庆",
        "四川", "贵州", "云南", "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆"
    )

    /** The area of the last located province; null until a fix gives one. */
    var area: String? = null
        private set

    fun getAreas(): List<String> = areas

    /**
     * Calls back at once with the location grant; without it, asks for it (CameraAuthPop type 5 shown
     * meanwhile) and calls back once the user answered. Call before the activity starts.
     */
    fun checkPermissions(activity: ComponentActivity, callback: () -> Unit) {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback()
            return
        }
        val pop = CameraAuthPop(activity, 5)
        // Sets pop so that neither back nor an outside touch closes it; only the permission result
        // dismisses it.
        XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(pop)
        pop.show()
        // callback runs whether the user granted or refused, because the result is never read.
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            pop.dismiss()
            callback()
        }.launch(permission)
    }

    /** Takes one fix and keeps its province as the current area. */
    fun onReady(activity: Activity) {
        val client = AMapLocationClient(activity)
        client.setLocationOption(AMapLocationClientOption().setOnceLocation(true).setNeedAddress(true))
        client.setLocationListener { location ->
            areas.firstOrNull { location.province.startsWith(it) }?.let { area = it }
            // Destroys the client after its single fix.
            client.onDestroy()
        }
        client.startLocation()
    }
}
