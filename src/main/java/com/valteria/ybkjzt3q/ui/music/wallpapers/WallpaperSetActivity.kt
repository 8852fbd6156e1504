/*
 * Previews one wallpaper from a drawable id passed in the intent, and the button hands that same
 * id to WallpaperManager, answering with a success or failure toast.
 */
package com.valteria.ybkjzt3q.ui.music.wallpapers

import android.app.WallpaperManager
import android.os.Bundle
import com.valteria.ybkjzt3q.base.BaseActivity
import com.valteria.ybkjzt3q.databinding.ActivityWallpaperSetBinding
import com.valteria.ybkjzt3q.util.DialogUtil

/**
 * Shows the wallpaper given as the "image" extra (a drawable id) and sets it as the system's.
 */
class WallpaperSetActivity : BaseActivity<ActivityWallpaperSetBinding>() {
    override fun createBinding() = ActivityWallpaperSetBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
        setTitleText("壁纸")
        // The extra falls back to 0 when it is missing, so the preview stays empty and setting the
        // wallpaper goes down the same failure path as any other bad id.
        val image = intent.getIntExtra("image", 0)
        binding.image.setImageResource(image)
        binding.setButton.setOnClickListener {
            try {
                // Any exception thrown while setting it ends in the failure toast, so the screen
                // stays open and the user can try again.
                WallpaperManager.getInstance(this).setResource(image)
                DialogUtil.showToast(this, "壁纸设置成功")
            } catch (e: Exception) {
                DialogUtil.showToast(this, "壁纸设置失败，请重试")
            }
        }
    }
}
