/*
 * Starts the camera preview only when two conditions are both true: the camera is open and the
 * surface exists. Either can happen first, so openCamera and surfaceCreated both call
 * startPreview, which returns early until both hold. Without the camera permission, a popup that
 * cannot be dismissed by the user stays up while the system asks. The result closes it and then
 * either opens the camera or passes a message to DialogUtil.showMessage. The camera is released
 * only in onDestroy.
 */
package com.valteria.app.ui.tool.security

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lxj.xpopup.XPopup
import com.valteria.ybkjzt3q.base.BaseActivity
import com.valteria.ybkjzt3q.databinding.ActivitySecurityBinding
import com.valteria.ybkjzt3q.ui.home.list.CameraAuthPop
import com.valteria.ybkjzt3q.util.DialogUtil

/**
 * Red dot check: the back camera's live preview under a red filter, in which a hidden lens's
 * reflection stands out. Nothing is saved.
 */
class SecurityActivity : BaseActivity<ActivitySecurityBinding>(), SurfaceHolder.Callback {
    /**
     * This code matches the one passed to requestPermissions, so onRequestPermissionsResult
     * ignores results for other requests.
     */
    private val permissionRequestCode = 6
    private var camera: Camera? = null
    /**
     * True between surfaceCreated and surfaceDestroyed, because setPreviewDisplay needs a live
     * surface.
     */
    private var surfaceReady = false
    /**
     * Kept only so the permission result can dismiss the popup; it stays null when the permission
     * was already granted.
     */
    private var authPopup: CameraAuthPop? = null

    override fun createBinding() = ActivitySecurityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
        setTitleText("红点检测")
        binding.preview.holder.addCallback(this)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            val pop = CameraAuthPop(this, 6)
            // Back presses and outside taps are disabled, so the popup stays until the permission
            // result dismisses it.
            XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(pop)
            pop.show()
            authPopup = pop
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), permissionRequestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != permissionRequestCode) return
        authPopup?.dismiss()
        // An empty result array counts as a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            DialogUtil.showMessage(this, "没有相机权限,无法进行红点检测，请前去相机页面同意访问")
        }
    }

    private fun openCamera() {
        // Camera.open returns null on a device without a back-facing camera, and in that case
        // startPreview does nothing.
        camera = Camera.open()
        startPreview()
    }

    private fun startPreview() {
        val camera = camera ?: return
        if (!surfaceReady) return
        camera.setPreviewDisplay(binding.preview.holder)
        camera.startPreview()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        // Stops the preview but keeps the camera open. If the surface is created again,
        // surfaceCreated restarts the preview on the same camera.
        camera?.stopPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the camera so other apps can use it. Clearing the field keeps later callbacks
        // from using a released camera.
        camera?.release()
        camera = null
    }
}
