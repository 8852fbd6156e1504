/*
 * Drives NetCheckActivity and SecurityActivity under Robolectric. The network check advances one
 * step every 4320 ms of looper time, and the steps are read from which icons use ic_check. On
 * Wi-Fi the check ends by offering a report that opens NetResultActivity. On mobile data the
 * action shows a tip, and the screen then closes by itself. The security screen needs the camera
 * permission: with it, the camera preview is drawn onto the screen's surface and the red filter
 * shows, and without it the popup and then a denial alert appear.
 */
package com.valteria.ybkjzt3q

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import com.valteria.app.ui.tool.security.SecurityActivity
import com.valteria.ybkjzt3q.ui.tool.net.NetCheckActivity
import com.valteria.ybkjzt3q.ui.tool.net.NetResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NetAndSecurityTest {
    /**
     * The active network is set connected with the given type, which decides between the report
     * path and the no-Wi-Fi tip.
     */
    private fun connect(type: Int) = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))

    /**
     * Step i is done exactly when its icon was created from ic_check.
     */
    private fun checked(activity: NetCheckActivity) = listOf(activity.getBinding().net1, activity.getBinding().net2, activity.getBinding().net3)
        .map { shadowOf(it.drawable).createdFromResId == R.drawable.ic_check }

    /**
     * Moves the paused main looper's clock forward, running everything due on the way.
     */
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun stepsAdvanceThenTheReportOnWifi() {
        // Frames wait for the clock: a running Choreographer moves the clock a frame on for each
        // frame the spinning icons ask for, at times past the 4320 ms checked below.
        ShadowChoreographer.setPaused(true)
        connect(ConnectivityManager.TYPE_WIFI)
        val activity = Robolectric.buildActivity(NetCheckActivity::class.java).setup().get()
        assertEquals("网络安全检测", activity.title)
        activity.getBinding().actionButton.performClick()
        // The first click starts the check rather than closing the screen.
        assertFalse(activity.isFinishing)
        pass(4320)
        assertEquals(listOf(true, false, false), checked(activity))
        // Two more steps finish the check, after 3 × 4320 ms in all, and the button then offers
        // the report.
        pass(2 * 4320)
        assertEquals(listOf(true, true, true), checked(activity))
        assertEquals("查看报告", activity.getBinding().actionText.text.toString())
        activity.getBinding().actionButton.performClick()
        // Opening the report also finishes this screen.
        assertTrue(activity.isFinishing)
        assertEquals(NetResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutWifiTheTipThenClose() {
        connect(ConnectivityManager.TYPE_MOBILE)
        val activity = Robolectric.buildActivity(NetCheckActivity::class.java).setup().get()
        pass(3 * 4320)
        activity.getBinding().actionButton.performClick()
        assertEquals(View.VISIBLE, activity.getBinding().noWifiTip.visibility)
        assertFalse(activity.isFinishing)
        pass(2000)
        // With no Wi-Fi the tip shows, and the screen closes within 2000 ms.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun securityShowsTheFilteredPreviewWithTheGrant() {
        grant(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(SecurityActivity::class.java).setup().get()
        val holder = activity.getBinding().preview.holder
        // Calling surfaceCreated by hand stands in for the surface callback, which does not fire
        // on its own here.
        activity.surfaceCreated(holder)
        // The camera is read from the private field "camera" by reflection, to inspect its shadow.
        val camera = SecurityActivity::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(activity) as Camera
        assertTrue(shadowOf(camera).isPreviewing)
        assertEquals(holder, shadowOf(camera).previewDisplay)
        assertEquals(View.VISIBLE, activity.getBinding().redFilter.visibility)
    }

    @Test
    fun securityRefusedGrantGivesTheMessage() {
        val activity = Robolectric.buildActivity(SecurityActivity::class.java).setup().get()
        assertEquals("打开红点检测功能需要相机权限，请授予相机权限", text(popup(activity), R.id.back))
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Denying the permission shows the alert that points the user to allow camera access.
        assertEquals("没有相机权限,无法进行红点检测，请前去相机页面同意访问", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }
}
