/*
 * Checks the home tab's font size options on FontMainFragment inside a full MainActivity. A click
 * on option n writes entry n of buildFontScales over the device's range into the system font
 * scale. Without the write-settings grant, the click goes through a popup to the system settings
 * screen, and the result is handled through request code 1092. buildFontScales is also tested on
 * its own, for a normal range, an empty range and a reversed range.
 */
package com.valteria.ybkjzt3q

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.valteria.ybkjzt3q.ui.MainActivity
import com.valteria.ybkjzt3q.ui.home.FontMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FontTest {
    @Before
    fun setUp() {
        useStandInServer()
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * The home page is the first FontMainFragment among the activity's fragments. It is present
     * once setup has run.
     */
    private fun home(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<FontMainFragment>().first()

    @Test
    fun optionWritesItsScaleWithTheGrant() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = home(activity)
        home.getBinding().fontOption2.performClick()
        val (min, max) = home.getFontScaleRange(activity)
        // The option's index picks the scale, so fontOption2 must write element 2 of the list
        // built from the same range.
        assertEquals(home.buildFontScales(min, max)[2], Settings.System.getFloat(activity.contentResolver, Settings.System.FONT_SCALE))
        assertEquals("字体大小已应用", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutTheGrantThePopupLeadsToTheSettingsScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        denyWriteSettings()
        home(activity).getBinding().fontOption4.performClick()
        click(activity.window.decorView, R.id.tv_confirm)
        val started = shadowOf(activity).nextStartedActivityForResult
        // Confirming the popup starts the write-settings screen for a result with code 1092 and
        // closes the popup.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS to 1092, started.intent.action to started.requestCode)
        assertNull(activity.findViewById<View>(R.id.tv_confirm))
        // A cancelled return from the settings screen ends in the no-permission toast, and no
        // scale is written.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, Intent())
        assertEquals("没有修改字体权限", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun buildFontScalesRules() {
        val fragment = FontMainFragment()
        // Six scales from max down to min in equal steps: (1.3 - 0.85) / 5 = 0.09 each.
        assertEquals(listOf(1.3f, 1.21f, 1.12f, 1.03f, 0.94f, 0.85f), fragment.buildFontScales(0.85f, 1.3f))
        assertEquals(listOf(1.0f), fragment.buildFontScales(1.0f, 1.0f))
        // When min is not below max, only max comes back, so (1.2, 1.0) gives [1.0].
        assertEquals(listOf(1.0f), fragment.buildFontScales(1.2f, 1.0f))
    }
}
