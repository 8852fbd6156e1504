/*
 * Walks from the music tab to the wallpaper grid, opens one wallpaper and sets it, checking the
 * image resource at each step. WallpaperShadow is installed for this class and replaces
 * WallpaperManager.setResource: it stores the resource id in a companion field, so the test can
 * read which image was set without changing any system wallpaper.
 */
package com.valteria.ybkjzt3q

import android.Manifest
import android.app.WallpaperManager
import android.os.Looper
import android.widget.ImageView
import app.ui.music.MusicFragment
import com.valteria.ybkjzt3q.ui.MainActivity
import com.valteria.ybkjzt3q.ui.music.wallpapers.WallpaperActivity
import com.valteria.ybkjzt3q.ui.music.wallpapers.WallpaperSetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/** Robolectric's own WallpaperManager shadow needs API 36 classes; this one records what is set. */
@Implements(WallpaperManager::class)
class WallpaperShadow {
    companion object {
        /**
         * Holds the last id passed to setResource, whatever the instance; it stays 0 until
         * something is set.
         */
        var resource = 0
    }

    @Implementation
    fun setResource(resid: Int): Int {
        resource = resid
        // Returns a fixed 1 for any resource.
        return 1
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WallpaperShadow::class])
class WallpaperTest {
    @Test
    fun pickAWallpaperFromTheMusicTabAndSetIt() {
        // Called here because this class has no @Before.
        useStandInServer()
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.getBinding().tabBack2.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.supportFragmentManager.fragments.filterIsInstance<MusicFragment>().first().getBinding().wallpaperEntry.performClick()
        val activity = Robolectric.buildActivity(WallpaperActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("壁纸", activity.title)
        val grid = activity.getBinding().recyclerView
        // Rows 0 to 35 must show wall1 to wall36 in order, so row 4 shows wall5.
        val shown = (0 until 36).map { shadowOf(row(grid, it).findViewById<ImageView>(R.id.image).drawable).createdFromResId }
        assertEquals((1..36).map { activity.resources.getIdentifier("wall$it", "drawable", activity.packageName) }, shown)
        // Rows 0 and 2 must share a top edge, so the grid must have at least three columns.
        assertEquals(row(grid, 0).top, row(grid, 2).top)
        row(grid, 4).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // Clicking row 4 must pass wall5's resource id as the "image" extra.
        assertEquals(R.drawable.wall5, intent.getIntExtra("image", 0))
        val set = Robolectric.buildActivity(WallpaperSetActivity::class.java, intent).setup().get()
        assertEquals(R.drawable.wall5, shadowOf(set.getBinding().image.drawable).createdFromResId)
        set.getBinding().setButton.performClick()
        assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast())
        // The set button must hand that same id to WallpaperManager.setResource.
        assertEquals(R.drawable.wall5, WallpaperShadow.resource)
    }
}
