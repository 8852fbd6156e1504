/*
 * Drives the oil-price screens through Robolectric against the local server. OilSearchActivity
 * loads prices for the located or the chosen province, OilAreaListActivity returns a picked area
 * as an activity result, and OilAreaSource handles the location grant and keeps the located
 * province. GeocoderShadow is installed for the whole class, so the address that locateAt sets is
 * the one the location client reports. Replies arrive from network threads, so the tests call
 * idleUntil before reading any price or dialog.
 */
package com.valteria.ybkjzt3q

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.valteria.app.ui.tool.TranToolFragment
import com.valteria.ybkjzt3q.tool.OilAreaSource
import com.valteria.ybkjzt3q.ui.MainActivity
import com.valteria.ybkjzt3q.ui.tool.oil.OilAreaListActivity
import com.valteria.ybkjzt3q.ui.tool.oil.OilSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderShadow::class])
class OilTest {
    @Before
    fun setUp() = useStandInServer()

    /**
     * Joins the area and the four price TextViews with spaces, so one string comparison covers the
     * whole panel.
     */
    private fun prices(activity: OilSearchActivity) = with(activity.getBinding()) {
        listOf(tvArea, tvP92, tvP95, tvP98, tvP0).joinToString(" ") { it.text }
    }

    private fun message() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    @Test
    fun pricesOfTheLocatedAreaThenOfTheChosenOne() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        // The geocoder reports 广东省, but the expected panel starts with 广东, so the screen drops the
        // province suffix.
        locateAt(23.13, 113.26, 20.0, "广州市天河区", "广东省")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets MainActivity's posted start-up work settle before the tab click.
        shadowOf(Looper.getMainLooper()).idle()
        main.getBinding().tabBack3.performClick()
        // The third tab shows TranToolFragment, and its oil item starts OilSearchActivity, whose
        // intent is taken from the shadow.
        main.supportFragmentManager.fragments.filterIsInstance<TranToolFragment>().first().getBinding().oilItem.performClick()
        val activity = Robolectric.buildActivity(OilSearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Polls until the first price is filled in, since it comes back on another thread.
        idleUntil { activity.getBinding().tvP92.text.isNotEmpty() }
        assertEquals("广东 92号汽油：7.91元/升 95号汽油：8.56元/升 98号汽油：10.36元/升 0号柴油：7.55元/升", prices(activity))
        assertEquals("下次调价：2026-12-26 24:00", activity.getBinding().tvNextUpdate.text.toString())

        activity.getBinding().areaButton.performClick()
        // The area button starts OilAreaListActivity for a result. Its request intent is used both
        // to build that activity and to hand the result back.
        val request = shadowOf(activity).nextStartedActivityForResult
        val list = Robolectric.buildActivity(OilAreaListActivity::class.java, request.intent).setup().get()
        // Every area OilAreaSource knows must get a row. Rows must be at least 48 dp tall: at
        // density 1.5 that means 72 px or more.
        assertEquals(OilAreaSource.getAreas().size, list.getBinding().areaList.adapter!!.itemCount)
        assertTrue(row(list.getBinding().areaList, 0).height >= 48 * list.resources.displayMetrics.density)
        // Row 8 is expected to be 上海, as the next wait shows.
        row(list.getBinding().areaList, 8).performClick()
        assertTrue(list.isFinishing)
        // Hands the list's result code and intent to the search screen, as the framework would
        // when the list finishes.
        shadowOf(activity).receiveResult(request.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        idleUntil { activity.getBinding().tvArea.text.toString() == "上海" }
        assertEquals("上海 92号汽油：7.85元/升 95号汽油：8.35元/升 98号汽油：10.35元/升 0号柴油：7.51元/升", prices(activity))

        // A cancelled pick with null data must keep 上海's prices and open no dialog.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prices(activity).startsWith("上海 92号汽油：7.85"))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun failuresKeepThePricesShown() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        // No locateAt here; the test needs only some prices on screen, which it then expects to
        // survive two failures.
        val activity = Robolectric.buildActivity(OilSearchActivity::class.java).setup().get()
        idleUntil { activity.getBinding().tvP92.text.isNotEmpty() }
        val shown = prices(activity)
        activity.getBinding().areaButton.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // 火星 has no price on the server, so the dialog must say that there is no oil price for 火星.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("area", "火星"))
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("暂无火星的油价", message())
        // With the server stopped, loading 北京 must show the fetch-failure dialog. Afterwards the
        // panel must still match what was shown before both failures.
        whileServerDown {
            activity.loadPrices("北京")
            idleUntil { message() == "油价获取失败，请稍后重试" }
        }
        assertEquals(shown, prices(activity))
    }

    @Test
    fun permissionCheckCallsBackOnceAnswered() {
        // The activity is only created, not resumed, when checkPermissions is called.
        val controller = Robolectric.buildActivity(OilAreaListActivity::class.java).create()
        val activity = controller.get()
        var calls = 0
        OilAreaSource.checkPermissions(activity) { calls++ }
        // Until the popup is answered the callback must not run. After resume the rationale text
        // is in the popup's R.id.back view.
        controller.start().resume()
        assertEquals(0, calls)
        assertEquals("获取定位获取所在城市需要定位权限，请授予定位权限", text(popup(activity), R.id.back))
        val request = shadowOf(activity).lastRequestedPermission
        // A denial still calls back once and takes the popup away.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(1, calls)
        assertNull(activity.findViewById(R.id.back))
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        // When the grant is already held, the callback runs at once, which makes calls 2.
        OilAreaSource.checkPermissions(Robolectric.buildActivity(OilAreaListActivity::class.java).create().get()) { calls++ }
        assertEquals(2, calls)
    }

    @Test
    fun onReadyKeepsTheLocatedProvince() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        locateAt(30.57, 104.06, 500.0, "成都市武侯区", "四川省")
        // onReady is expected to locate and store the province without its suffix: 四川省 becomes 四川.
        OilAreaSource.onReady(Robolectric.buildActivity(OilAreaListActivity::class.java).create().get())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("四川", OilAreaSource.area)
    }
}
