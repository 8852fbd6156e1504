/*
 * Shows a compass screen. Device orientation turns a dial and names one of eight headings, the
 * pressure sensor fills in a hPa reading, and a single AMap location fix fills in latitude,
 * longitude, altitude and address. Sensor listeners are first registered after a one-second delay,
 * removed in onPause and registered again in onResume, with the paused flag linking these steps.
 * The locked flag holds the dial still and makes onSensorChanged and updateLocationText ignore new
 * data. A location request runs from checkLocationPermission, through a permission request if one
 * is needed, to startLocation; its one result is shown and its client is then destroyed.
 */
package com.valteria.app.ui.tool.compass

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.lxj.xpopup.XPopup
import com.valteria.ybkjzt3q.R
import com.valteria.ybkjzt3q.base.BaseActivity
import com.valteria.ybkjzt3q.util.DialogUtil
import com.valteria.ybkjzt3q.databinding.ActivityCompassBinding
import com.valteria.ybkjzt3q.ui.home.list.CameraAuthPop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.abs

class CompassActivity : BaseActivity<ActivityCompassBinding>(), SensorEventListener {
    override fun createBinding(): ActivityCompassBinding = ActivityCompassBinding.inflate(layoutInflater)
    private var sensorManager: SensorManager? = null
    private var orientationSensor: Sensor? = null
    private var pressureSensor: Sensor? = null
    /**
     * Set in onPause and cleared only by the onResume that follows. It also stops the delayed
     * first registration if the screen pauses within the first second.
     */
    private var paused = false
    private var locked = false
    /**
     * The negated azimuth last drawn on the dial, in degrees, which setLocked puts back on the
     * dial when locking.
     */
    private var lastAzimuth = 0f
    /**
     * Non-null only from startLocation until the result arrives or stopLocation runs.
     */
    private var locationClient: AMapLocationClient? = null

    private var permissionPopup: CameraAuthPop? = null

    private fun onLockClick(view: View?) = setLocked(!locked)

    private fun onLocateClick(view: View?) = refreshLocation()
    /**
     * The false argument makes this first check report privacy consent before startLocation ever
     * builds a client.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSensors()
        setupLockButton()
        initTitleBar()
        setTitleText("指南针")
        binding.locateButton.setOnClickListener { onLocateClick(it) }
        checkLocationPermission(false)

    }
    private fun initSensors() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Either sensor is null on a device that lacks it.
        orientationSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        pressureSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PRESSURE)
        // The first sensor registration happens only here, one second after creation. onResume
        // registers only after a pause, so without this the listeners would never be added; once
        // the screen has paused, onResume registers them instead.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            if (!paused) registerSensorListeners()
        }
    }


    fun setupLockButton() {
        binding.lockButton.setOnClickListener { onLockClick(it) }
    }

    /**
     * Passes true so privacy is not reported again, and asks for permission again if it has been
     * revoked since.
     */
    fun refreshLocation() = checkLocationPermission(true)

    /**
     * privacyReported is false only for the first check from onCreate. The locate button passes true.
     */
    fun checkLocationPermission(privacyReported: Boolean) {
        // Privacy consent for the AMap SDK is reported only on the first check
        if (!privacyReported) {
            AMapLocationClient.updatePrivacyShow(this, true, true)
            AMapLocationClient.updatePrivacyAgree(this, true)
        }
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            showPermissionPopup()
        } else {
            startLocation()
        }
    }

    private fun showPermissionPopup() {
        val pop = CameraAuthPop(this, 3)
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .f(false)
            .i(-100)
            .h(false)
            .asCustom(pop)
        pop.show()
        permissionPopup = pop
        // onRequestPermissionsResult does not compare the request code, so any permission result
        // dismisses this popup.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 10010)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionPopup?.dismiss()
        // Only the first entry is checked, because a single permission was requested. An empty
        // array, as on a cancelled request, counts as denied and shows the settings message.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        if (granted) {
            startLocation()
        }else{
            DialogUtil.showMessage(this,"没有定位权限，请前去设置定位页面同意访问")
        }
    }

    fun startLocation() {
        // Each call builds a new client, after stopping one still waiting for its fix.
        // onLocationResult stops and destroys it after the single fix the option asks for.
        stopLocation()
        locationClient = AMapLocationClient(this)
        val option = AMapLocationClientOption().apply {
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            setOnceLocation(true)
            setNeedAddress(true)
            setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn)
        }
        // Inside run the client is the receiver, so these stopLocation and startLocation calls go
        // to the client's own methods and not to this activity's.
        locationClient?.run {
            setLocationOption(option)
            stopLocation()
            startLocation()
            setLocationListener { onLocationResult(it) }
        }
    }

    /**
     * Stops and destroys the client after any result, even a failed one, because
     * updateLocationText filters out failures on its own.
     */
    private fun onLocationResult(location: AMapLocation?) {
        updateLocationText(location)
        stopLocation()
    }

    /**
     * With no client this only sets the field to null again. onDestroy calls it so that a pending
     * request ends with the activity.
     */
    fun stopLocation() {
        locationClient?.run {
            stopLocation()
            onDestroy()
        }
        locationClient = null
    }

    fun updateLocationText(location: AMapLocation?) {
        // While locked, location results are discarded, and so are failed fixes. An empty address
        // leaves the previous address text in place.
        if (location == null || location.errorCode != 0 || locked) return
        binding.latitudeText.text = formatCoordinate(location.latitude)
        binding.longitudeText.text = formatCoordinate(location.longitude)
        // Altitude is printed as the raw double, followed by the metre unit.
        binding.altitudeText.text = "${location.altitude}米"
        location.address.takeIf { it.isNotEmpty() }?.let { binding.addressText.text = it }
    }

    /**
     * Degrees-minutes-seconds text. For example, 39.9042 gives 39°, 54.252 min gives 54′, and
     * 0.252 × 60 = 15.12 rounds to 15, so the result is 39°54'15". A negative value is signed
     * before its size, so -33.5 gives -33°30'00". Rounding up to 60 seconds carries into minutes.
     */
    fun formatCoordinate(value: Double): String {
        // Rounding once, on the total seconds, is what makes the carry happen: 0.99999 gives
        // 3599.964 s, which rounds to 3600, so the result is 1°00'00". A value like -0.0001 rounds
        // to zero but keeps its sign, giving -0°00'00".
        val totalSeconds = Math.round(abs(value) * 3600)
        val degrees = totalSeconds / 3600
        val minutes = totalSeconds / 60 % 60
        val seconds = totalSeconds % 60
        return "${if (value < 0) "-" else ""}$degrees°${minutes.toString().padStart(2, '0')}'${seconds.toString().padStart(2, '0')}\""
    }

    /**
     * Labels show the action the button will do next. Unlocking sets the dial back to 0 until the
     * next orientation event turns it again.
     */
    fun setLocked(isLocked: Boolean) {
        locked = isLocked
        if (isLocked) {
            binding.compassDial.rotation = lastAzimuth
            binding.lockText.text = "解锁"
            binding.lockIcon.setImageResource(R.drawable.ic_compass_unlock)
        } else {
            binding.compassDial.rotation = 0f
            binding.lockText.text = "锁定"
            binding.lockIcon.setImageResource(R.drawable.ic_compass_lock)
        }
    }

    /**
     * Skips the first resume, because the delayed call in initSensors handles the first
     * registration.
     */
    override fun onResume() {
        super.onResume()
        if (paused) {
            registerSensorListeners()
            paused = false
        }
    }

    override fun onDestroy() {
        stopLocation()
        super.onDestroy()
    }

    override fun onPause() {
        paused = true
        // One listener serves both sensors, so this single call removes both registrations.
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    fun registerSensorListeners() {
        sensorManager?.apply {
            // Orientation uses the faster game rate so the dial moves smoothly. Pressure uses the
            // normal rate.
            registerListener(this@CompassActivity, orientationSensor, SensorManager.SENSOR_DELAY_GAME)
            registerListener(this@CompassActivity, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        if (locked) return
        when (event.sensor.type) {
            Sensor.TYPE_ORIENTATION -> {
                // For TYPE_ORIENTATION, values[0] is the azimuth in degrees from magnetic north.
                val azimuth = event.values[0]
                // Turning the dial by the negative keeps its north mark pointing north: when
                // facing 90°, the dial turns -90°.
                binding.compassDial.rotation = -azimuth
                lastAzimuth = -azimuth
                // Only negative readings change here, so -30 becomes 330 and shows as 西北 330°.
                // toInt truncates, so 359.7 shows as 359°.
                val normalizedAzimuth = (if (azimuth < 0) azimuth + 360 else azimuth)
                binding.directionText.text = "${directionName(normalizedAzimuth)}  ${normalizedAzimuth.toInt()}°"
            }

            // One decimal place, so 1013.25 shows as 1013.3hPa.
            Sensor.TYPE_PRESSURE -> binding.pressureText.text = "${String.format("%.1f", event.values[0])}hPa"
        }
    }

    /**
     * Each range is closed at the bottom and open at the top. North covers only 0 up to 22.5, so
     * 350 gives 西北. A value of 360 or anything outside 0 to 360 gives 未知.
     */
    private fun directionName(azimuth: Float): String = when {
        azimuth >= 0f && azimuth < 22.5 -> "北"
        azimuth >= 22.5 && azimuth < 67.5 -> "东北"
        azimuth >= 67.5 && azimuth < 112.5 -> "东"
        azimuth >= 112.5 && azimuth < 157.5 -> "东南"
        azimuth >= 157.5 && azimuth < 202.5 -> "南"
        azimuth >= 202.5 && azimuth < 247.5 -> "西南"
        azimuth >= 247.5 && azimuth < 292.5 -> "西"
        azimuth >= 292.5 && azimuth < 360f -> "西北"
        else -> "未知"
    }
}
