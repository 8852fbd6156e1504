/*
 * Exercises LightActivity's torch against a shadow CameraManager with one camera, "0". The tests
 * cover steady on and off, blink timing, the strobe's step cycle, a toggle posted just before
 * power off, and leaving the screen. A refused camera permission is checked too. Every test starts
 * from a fully set-up screen, and tearDown drives the lifecycle to the end, so the light's timer
 * stops.
 */
package com.valteria.ybkjzt3q

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.valteria.ybkjzt3q.ui.tool.light.LightActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCameraCharacteristics
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LightTest {
    /**
     * This is fetched when the test object is built, so setUp adds the camera to the same shadow
     * manager the activity will use.
     */
    private val cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
    private lateinit var controller: ActivityController<LightActivity>

    @Before
    fun setUp() {
        // Camera "0" with default characteristics is the only torch the activity can find.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        controller = Robolectric.buildActivity(LightActivity::class.java).setup()
    }

    /** Leaving the screen stops its light's timer, which would go on into the next test. */
    @After
    fun tearDown() {
        // Tests that already destroyed the screen are skipped, so the lifecycle is never driven
        // past destroy twice.
        if (!controller.get().isDestroyed) controller.pause().stop().destroy()
    }

    /**
     * Any exception while reading the torch mode counts as off, so checks stay valid once the
     * camera is removed.
     */
    private fun torch() = runCatching { shadowOf(cameras).getTorchMode("0") }.getOrDefault(false)

    @Test
    fun steadyOnThenOffAndOffWhenLeaving() {
        grant(Manifest.permission.CAMERA)
        val activity = controller.get()
        activity.getBinding().ivPower.performClick()
        assertTrue(torch())
        // Turning on also shows the light effect view.
        assertEquals(View.VISIBLE, activity.getBinding().ivLightEffect.visibility)
        activity.getBinding().ivPower.performClick()
        assertFalse(torch())
        activity.getBinding().ivPower.performClick()
        controller.pause().stop().destroy()
        // The third click turned the torch back on, so this checks that leaving the screen
        // switches it off.
        assertFalse(torch())
    }

    @Test
    fun blinkAndStrobe() {
        grant(Manifest.permission.CAMERA)
        val activity = controller.get()
        activity.getBinding().ivBlink.performClick()
        activity.getBinding().ivPower.performClick()
        idleUntil { torch() }
        val lit = System.currentTimeMillis()
        idleUntil { !torch() }
        // More than 800 ms pass between the torch coming on and going off, which rules out a blink
        // phase too short.
        assertTrue(System.currentTimeMillis() - lit > 800)
        idleUntil { torch() }
        activity.getBinding().ivStrobe.performClick()
        val steps = mutableListOf<Pair<Int, Boolean>>()
        // Only changes of the (step, torch) pair are recorded, and recording stops at nine
        // entries. That leaves room for the full seven-entry cycle after the first (1, on),
        // provided that entry comes within the first three.
        idleUntil {
            val now = activity.getStrobeStep() to torch()
            if (steps.lastOrNull() != now) steps.add(now)
            steps.size > 8
        }
        // Odd steps light the torch, and even steps and step 0 leave it dark, before the cycle
        // repeats.
        val cycle = listOf(1 to true, 2 to false, 3 to true, 4 to false, 5 to true, 6 to false, 0 to false)
        val start = steps.indexOf(1 to true)
        assertEquals(cycle, steps.subList(start, start + 7))
    }

    @Test
    fun powerOffDropsAToggleAlreadyPosted() {
        grant(Manifest.permission.CAMERA)
        val activity = controller.get()
        activity.getBinding().ivBlink.performClick()
        activity.getBinding().ivPower.performClick()
        Thread.sleep(300) // the timer's first tick posts its toggle meanwhile
        activity.getBinding().ivPower.performClick()
        // Running the toggle that was already posted must not relight the torch once power is off.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(torch())
    }

    @Test
    fun leavingWhileOnWithTheCameraGone() {
        grant(Manifest.permission.CAMERA)
        controller.get().getBinding().ivPower.performClick()
        shadowOf(cameras).removeCamera("0")
        controller.pause().stop().destroy()
        // Leaving while lit, after the camera has gone, must still complete destruction rather
        // than throw.
        assertTrue(controller.get().isDestroyed)
    }

    @Test
    fun refusedGrantShowsTheMessageThenTheSettings() {
        val activity = controller.get()
        activity.getBinding().ivPower.performClick()
        assertEquals("打开闪光灯功能需要相机权限，请授予相机权限", text(popup(activity), R.id.back))
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("没有相机权限,无法打开手电筒，请前去相机页面同意访问", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        // After the denial message, the app details settings screen opens within 1600 ms, and the
        // torch never came on.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertFalse(torch())
    }
}
