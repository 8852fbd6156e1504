/*
 * Checks MainActivity's bottom tabs. Each click on a tab's background must move the pager to that
 * page and leave only that tab's label in the dark selected colour.
 */
package com.valteria.ybkjzt3q

import android.graphics.Color
import android.os.Looper
import com.valteria.ybkjzt3q.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() {
        useStandInServer()
        // The location grant is given up front, so no permission prompt covers the tabs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @Test
    fun tabClicksSwitchPagesAndHighlightTheirTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = activity.getBinding()
        val texts = listOf(binding.tvHome, binding.tvMusic, binding.tvTool, binding.tvMine)
        val tabs = listOf(binding.tabBack1, binding.tabBack2, binding.tabBack3, binding.tabBack4)
        // The order 1, 2, 3, 0 moves away from the starting page and ends back on it, so every tab
        // is checked both selected and unselected.
        for (position in listOf(1, 2, 3, 0)) {
            tabs[position].performClick()
            // Idling lets the page change and the colour updates settle before they are read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(position, binding.viewPagers.currentItem)
            texts.forEachIndexed { i, text ->
                assertEquals(Color.parseColor(if (i == position) "#1A1A1A" else "#C3C5CD"), text.currentTextColor)
            }
        }
    }
}
