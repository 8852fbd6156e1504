/*
 * Drives CompassActivity under Robolectric with shadow orientation and pressure sensors and a
 * GeocoderShadow for addresses. Each test pushes single-value sensor events through send and then
 * checks the bound views: dial rotation, direction name, pressure, lock state and coordinate
 * texts. The tests also cover how the screen behaves when the location permission is granted or
 * refused, and formatCoordinate's rounding at its edges. start idles a second after setup, so any
 * work the screen delays by up to that long has run before events arrive.
 */
package com.valteria.ybkjzt3q

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import com.valteria.app.ui.tool.compass.CompassActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderShadow::class])
class CompassTest {
    private lateinit var sensors: SensorManager

    @Before
    fun setUp() {
        sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        // Without these shadow sensors, getDefaultSensor in send would return null and the
        // activity would find nothing to listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PRESSURE))
    }

    /**
     * Idling for one second, rather than just idling, also runs work the activity posts with a
     * delay of up to that long.
     */
    private fun start(): CompassActivity {
        val activity = Robolectric.buildActivity(CompassActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    /**
     * Builds an event with one value for the type's default sensor and delivers it to every
     * registered listener at once.
     */
    private fun send(type: Int, value: Float) =
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(type), floatArrayOf(value)).build())

    @Test
    fun headingPressureAndLock() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = start()
        val binding = activity.getBinding()
        val at = IntArray(2).also { binding.lockButton.getLocationInWindow(it) }
        // The lock button's bottom edge must fall inside the window, so the button is never cut
        // off at the bottom.
        assertTrue(at[1] + binding.lockButton.height <= activity.window.decorView.height)
        send(Sensor.TYPE_ORIENTATION, 45f)
        // The dial turns against the heading, so a heading of 45 gives a rotation of -45.
        assertEquals(-45f, binding.compassDial.rotation)
        assertEquals("东北  45°", binding.directionText.text.toString())
        send(Sensor.TYPE_PRESSURE, 1013.24f)
        // Pressure is shown with one decimal: 1013.24 becomes "1013.2hPa".
        assertEquals("1013.2hPa", binding.pressureText.text.toString())
        binding.lockButton.performClick()
        send(Sensor.TYPE_ORIENTATION, 180f)
        // While locked, the 180 reading changes neither the direction text nor the dial, and the
        // button now offers unlocking.
        assertEquals("解锁" to "东北  45°", binding.lockText.text.toString() to binding.directionText.text.toString())
        assertEquals(-45f, binding.compassDial.rotation)
        binding.lockButton.performClick()
        // Unlocking resets the dial to 0 at once, without waiting for another sensor event.
        assertEquals("锁定" to 0f, binding.lockText.text.toString() to binding.compassDial.rotation)
    }

    @Test
    fun leavingWithinASecondRegistersNoSensors() {
        // The screen is taken through pause, stop and destroy before the one-second idle, so
        // nothing may register afterwards.
        val controller = Robolectric.buildActivity(CompassActivity::class.java).setup().pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(shadowOf(sensors).hasListener(controller.get()))
    }

    @Test
    fun directionNamesAtTheEdges() {
        val binding = start().getBinding()
        val names = listOf(22.4f, 22.5f, 359.9f, -10f, 360f).map {
            send(Sensor.TYPE_ORIENTATION, it)
            binding.directionText.text.toString()
        }
        // Worked edges: 22.4 is still 北, and 22.5 starts 东北, while the degrees shown are truncated
        // (22.5 shows 22, 359.9 shows 359). A reading of -10 wraps to 350, and exactly 360 falls
        // outside every named range.
        assertEquals(listOf("北  22°", "东北  22°", "西北  359°", "西北  350°", "未知  360°"), names)
    }

    @Test
    fun locateFillsTheTexts() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = start()
        assertEquals("no fix yet: the failed one shows nothing", "--", activity.getBinding().latitudeText.text.toString())
        // 39.9042 is 54.252 minutes, which gives 15.12 seconds, so 15. Longitude 116.4074 gives
        // 26.64 seconds, which shows as 27, so seconds are rounded, not truncated.
        locateAt(39.9042, 116.4074, 50.0, "北京市东城区正义路", "北京市")
        activity.getBinding().locateButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val b = activity.getBinding()
        assertEquals(listOf("39°54'15\"", "116°24'27\"", "50.0米", "北京市东城区正义路"),
            listOf(b.latitudeText, b.longitudeText, b.altitudeText, b.addressText).map { it.text.toString() })
    }

    @Test
    fun refusedGrantGivesTheMessage() {
        val activity = start()
        // With no grant, the explanatory popup shows first, and the permission request is issued
        // alongside it.
        assertEquals("获取指南针中具体定位信息定需要定位权限，请授予定位权限", text(popup(activity), R.id.back))
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("没有定位权限，请前去设置定位页面同意访问", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // Denying the permission replaces the popup with an alert dialog pointing to the settings,
        // so the popup's view is gone.
        assertEquals(null, activity.findViewById(R.id.back))
    }

    @Test
    fun formatCoordinateEdges() {
        val activity = start()
        // The sign stays on the degrees, and minutes and seconds come from the absolute value:
        // -33.5 gives 30 minutes.
        assertEquals("-33°30'00\"", activity.formatCoordinate(-33.5))
        // 0.99999 degrees is 3599.964 seconds. That rounds to 3600, which carries through the
        // minutes into the degrees, giving 11°00'00".
        assertEquals("11°00'00\"", activity.formatCoordinate(10.99999))
        assertEquals("0°00'00\"", activity.formatCoordinate(0.0))
    }
}
