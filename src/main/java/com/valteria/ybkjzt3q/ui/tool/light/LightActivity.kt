/*
 * Runs a flashlight screen that drives the camera torch in three modes: steady, blink and strobe.
 * The power button either stops the light through resetTimer or, after a camera permission check
 * that may show a popup and a system request, marks the light enabled and calls startMode.
 * startMode always begins by resetting, so at most one java.util.Timer holds a running task, and
 * its ticks post torch toggles to the main thread through mainHandler. The mode buttons swap the
 * icons and, while the light is enabled, restart in the new mode at once.
 */
package com.valteria.ybkjzt3q.ui.tool.light

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lxj.xpopup.XPopup
import com.valteria.ybkjzt3q.R
import com.valteria.ybkjzt3q.base.BaseActivity
import com.valteria.ybkjzt3q.util.DialogUtil
import com.valteria.ybkjzt3q.databinding.ActivityFlashlightBinding
import com.valteria.ybkjzt3q.ui.home.list.CameraAuthPop
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LightActivity : BaseActivity<ActivityFlashlightBinding>() {

    private var lightEnabled = false // 是否处于开启状态，开启的话，就自动闪烁或者是频闪
    private var mode = 1 // 0 闪烁 1 正 2频闪

    private var torchLit = false // 是否亮灯
    private var strobeStep = 0 // 频闪的几个灯

    /**
     * resetTimer replaces this on each restart, since a cancelled Timer cannot schedule again;
     * only the current instance holds a running task.
     */
    private var blinkTimer = Timer()

    private var cameraManager: CameraManager? = null

    /**
     * Timer tasks run on the Timer's own thread, so every torch toggle is posted here to run on
     * the main thread, and resetTimer can clear this queue to drop toggles already posted.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * onRequestPermissionsResult checks this code, so only the answer to the camera request starts
     * the light.
     */
    private val permissionRequestCode = 2

    /**
     * Kept so that the popup shown before the permission request can be dismissed once the answer
     * arrives.
     */
    private var authPopup: CameraAuthPop? = null


    private fun initListeners() {
        getBinding().seekBar.setOnSeekBarChangeListener(SeekListener())
        getBinding().ivBlink.setOnClickListener { setBlinkMode(it) }  // 设置成闪烁
        getBinding().ivSteady.setOnClickListener { setSteadyMode(it) } // 设置成正经模式
        getBinding().ivStrobe.setOnClickListener { setStrobeMode(it) } // 设置成频闪模式
    }

    private fun setBlinkMode(view: View) {
        // Choosing the mode already active changes nothing. Otherwise the icons are swapped so the
        // blink icon shows as selected, and a running light restarts in the new mode.
        if (mode != 0) { // 和当前的模式不一样，那就设置一下
            mode = 0
            getBinding().ivBlink.setImageResource(R.drawable.icon_jds)
            getBinding().ivSteady.setImageResource(R.drawable.icon_zc)
            getBinding().ivStrobe.setImageResource(R.drawable.icon_pzs)
            if (lightEnabled) {// 开着就要设置个新模式然后开头
                startMode()
            }
        }
        refreshMode()
    }

    private fun setSteadyMode(view: View) {
        if (mode != 1) {
            mode = 1
            getBinding().ivBlink.setImageResource(R.drawable.icon_zsxmx)
            getBinding().ivSteady.setImageResource(R.drawable.icon_dhzc)
            getBinding().ivStrobe.setImageResource(R.drawable.icon_pzs)
            if (lightEnabled) {
                startMode()
            }
        }
        refreshMode()
    }

    private fun setStrobeMode(view: View) {
        if (mode != 2) {
            mode = 2
            getBinding().ivBlink.setImageResource(R.drawable.icon_zsxmx)
            getBinding().ivSteady.setImageResource(R.drawable.icon_zc)
            getBinding().ivStrobe.setImageResource(R.drawable.icon_dhpzs)
            if (lightEnabled) {
                startMode()
            }
        }
        refreshMode()
    }

    /**
     * 开关
     */
    private fun togglePower(view: View) {
        if (lightEnabled) { // 点击按钮的时候如果处于开启状态，那就直接吧timer重制，然后设置开关没开
            resetTimer()
            // resetTimer has already forced the torch off, so this only clears the flag, the power
            // icon and the keep-screen-on flag.
            setLightEnabled(false)
        } else { // 没开的话 先判断相机权限
            checkPermissionAndStart()

        }
    }

    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package scheme URI makes the settings page open on this app's own details.
        val uri: Uri = Uri.fromParts("package", this.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun showCameraDeniedNotice() {
        DialogUtil.showMessage(this, "没有相机权限,无法打开手电筒，请前去相机页面同意访问")
        // The notice appears first; after 1500 ms the app's system settings page opens so the
        // permission can be granted there.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1500)
            openAppSettings()
        }
    }

    private fun checkPermissionAndStart() {
        // Without the permission the light is not turned on here; it starts later from
        // onRequestPermissionsResult if the user grants it.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) { // 返回0就是有权限直接放行
            // 先请求相机权限
            val cameraAuthPop = CameraAuthPop(this, 4)
            // These builder settings stop back presses and outside touches from closing the popup,
            // and asCustom binds them to it, so this must run before show.
            XPopup.Builder(this).apply {
                dismissOnBackPressed(false)
                dismissOnTouchOutside(false)
                f(false)
                i(-100)
                h(false)
                asCustom(cameraAuthPop)
            }
            cameraAuthPop.show()
            authPopup = cameraAuthPop

            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.CAMERA),
                permissionRequestCode
            )
        } else {
            setLightEnabled(true)
            startMode()
        }
    }

    private fun adjustLayoutMargins() {
        // 开关按钮的底部边距按底图的高度比例计算
        val baseHeight = getBinding().ivBase.height
        val baseParams = getBinding().ivBase.layoutParams as RelativeLayout.LayoutParams
        val powerParams = getBinding().ivPower.layoutParams as RelativeLayout.LayoutParams
        // Example: with a base 300 px high and a bottom margin of 0, 300 × 0.3173 ≈ 95.2, and
        // taking away 10 gives a power-button bottom margin of 85 px after truncation.
        val powerMargin = baseParams.bottomMargin + baseHeight * 0.31733333333333336
        powerParams.setMargins(0, 0, 0, (powerMargin - 10).toInt())
        getBinding().ivPower.layoutParams = powerParams

        val effectHeight = getBinding().ivLightEffect.height
        val effectParams = getBinding().ivLightEffect.layoutParams as RelativeLayout.LayoutParams
        // A negative margin pushes the effect image past the bottom edge. For a height of 228 px,
        // 228 × 0.2544 = 58, so the margin becomes -58.
        effectParams.bottomMargin = -(effectHeight * 0.2543859649122807).toInt()
        getBinding().ivLightEffect.layoutParams = effectParams
    }

    /**
     * The strobe task reads and writes the step inside its main-thread posts, and startMode resets
     * it on the main thread too.
     */
    fun getStrobeStep(): Int {
        return strobeStep

    }

    fun isTorchLit(): Boolean {
        return torchLit
    }

    override fun createBinding(): ActivityFlashlightBinding =
        ActivityFlashlightBinding.inflate(layoutInflater)

    /**
     * Stays null if the service is unavailable; each torch call uses a safe call and then does
     * nothing.
     */
    fun initCameraManager() {
        cameraManager = ContextCompat.getSystemService(this, CameraManager::class.java)
    }

    fun setStrobeStep(step: Int) {
        this.strobeStep = step
    }

    /**
     * Only the flag, the power icon, its content description and the keep-screen-on flag change
     * here; startMode and resetTimer drive the torch itself.
     */
    fun setLightEnabled(enabled: Boolean) {
        this.lightEnabled = enabled
        if (enabled) {// 开了的话，标识符位true 亮着 手电筒模式是暂停的样子
            getBinding().ivPower.setImageResource(R.drawable.icon_stop)
            applyOnState(true)
        } else {
            getBinding().ivPower.setImageResource(R.drawable.icon_play);
            applyOffState(true)
        }
    }

    /** The power button reads as on; with keepScreenOn the screen stays awake while the light is on. */
    private fun applyOnState(keepScreenOn: Boolean) {
        getBinding().ivPower.contentDescription = "关闭手电筒"
        if (keepScreenOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun applyOffState(releaseScreen: Boolean) {
        getBinding().ivPower.contentDescription = "打开手电筒"
        if (releaseScreen) window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun setTorch(lit: Boolean) {
        try {
            // The state and the light effect change only once the camera has taken the change.
            if (lit) { // 亮灯
                cameraManager?.setTorchMode("0", true)
                getBinding().ivLightEffect.visibility = View.VISIBLE // 光效果出现
            } else { // 不亮灯
                cameraManager?.setTorchMode("0", false)
                getBinding().ivLightEffect.visibility = View.INVISIBLE // 消失
            }
            // If setTorchMode throws, this line is skipped, so torchLit keeps matching the last
            // state the camera took. With no camera manager the calls are skipped and the state
            // still changes.
            this.torchLit = lit
        } catch (e: Exception) {
            println()
        }
    }

    fun startMode() {

        // Resetting first cancels any earlier mode and forces the torch off, so each mode starts
        // from dark.
        resetTimer()// 取消当前的work

        if (mode == 1) { // 正常模式 正常亮
            // If the torch call in the reset succeeded, torchLit is now false, so this turns the
            // torch on and leaves it on with no timer.
            setTorch(!torchLit)
        }
        if (mode == 0) { // 闪烁
            // Toggles at once and then every 1000 ms, which gives one second on and one second
            // off.
            blinkTimer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    mainHandler.post { // handler的作用，将UI更新操作放到主线程中执行

                        setTorch(!isTorchLit()) // 主线程更新ui
                    }

                }
            }, 0, 1000)
        }
        if (mode == 2) {// 频闪
            // Strobe ticks every 200 ms. Steps 0 to 5 toggle on, off, on, off, on, off; step 6
            // forces the torch off and goes back to 0. Each 1400 ms cycle gives three 200 ms
            // flashes, then 400 ms of dark. A restart begins a new cycle.
            setStrobeStep(0)
            blinkTimer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    mainHandler.post { // handler的作用，将UI更新操作放到主线程中执行
                        if (getStrobeStep() == 6) { // 频闪大循环重制，然后原始状态不亮
                            setTorch(false)
                            setStrobeStep(0)
                        } else { // 当前状态区分 ，当前亮就下一步灭，当前灭就下一步亮 几次闪烁
                            setTorch(!isTorchLit())
                            setStrobeStep(getStrobeStep() + 1)
                        }
                    }
                }
            }, 0, 200)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListeners()
        postLayoutAdjust()
        initCameraManager()

        initTitleBar()
        setTitleText("")

        getBinding().ivPower.setOnClickListener { togglePower(it) }


    }

    override fun onDestroy() {
        super.onDestroy()
        // 关闭相机的闪光灯
        if (lightEnabled) {
            try {
                // Only an enabled light is switched off here; resetTimer below then sets the torch
                // off again through setTorch.
                cameraManager?.setTorchMode("0", false)
            } catch (e: Exception) {
                println()
            }
        }
        // Cancels the timer so no further ticks post torch changes after destruction, and the
        // fresh one resetTimer leaves so its thread ends too.
        resetTimer()
        blinkTimer.cancel()

    }


    /**
     * Receives the answer to the request made in checkPermissionAndStart; an empty result array
     * counts as a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // 用户对请求的权限做出了响应
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予,开始打开手电筒
                setLightEnabled(true)
                startMode()
            } else {
                // 权限被拒绝
              showCameraDeniedNotice()
            }
            // Dismissed whatever the answer, after the light has started or the denial notice has
            // been shown.
            authPopup?.dismiss()
        }
    }


    // 刷新模式 需要的话
    fun refreshMode() {

    }

    fun postLayoutAdjust() {
        // post runs after the pending layout pass, so adjustLayoutMargins reads measured heights
        // instead of zero.
        getBinding().rootLayout.post { adjustLayoutMargins() }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so a new one is made. Toggles a tick has
     * already posted are dropped too. Every mode change or stop therefore also forces the torch off.
     */
    fun resetTimer() {
        blinkTimer.cancel()// 取消当前的work
        mainHandler.removeCallbacksAndMessages(null)
        setTorch(false)
        blinkTimer = Timer()
    }

    private class SeekListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {

        }

    }
}
