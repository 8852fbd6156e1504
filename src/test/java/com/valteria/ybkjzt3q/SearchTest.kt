/*
 * Exercises ringtone search in HomeSearchActivity against the local server. A name plus the IME
 * search action starts a request under a progress dialog, results fill musicList, and refresh and
 * load-more replace or extend that list. pull reaches SmartRefreshLayout's private listener fields
 * by reflection, so the tests run the same listener code a drag would, without simulating touches.
 * whileServerDown checks that a failed request leaves the list and the page count as they were.
 */
package com.valteria.ybkjzt3q

import android.Manifest
import android.os.Looper
import android.view.inputmethod.EditorInfo
import app.ui.music.MusicFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.valteria.ybkjzt3q.sqlit.MusicDataBean
import com.valteria.ybkjzt3q.sqlit.MusicTool
import com.valteria.ybkjzt3q.ui.MainActivity
import com.valteria.ybkjzt3q.ui.music.search.HomeSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProgressDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Before
    fun setUp() {
        useStandInServer()
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun search(activity: HomeSearchActivity, name: String) {
        activity.getBinding().searchEdit.setText(name)
        // Runs the edit text's editor-action handling as the keyboard's search key would.
        activity.getBinding().searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** What a pull on the refresh layout runs: its refresh or load-more listener. */
    private fun pull(activity: HomeSearchActivity, listener: String) {
        val layout = activity.getBinding().refreshLayout
        // The field name must match a field declared in SmartRefreshLayout, or getDeclaredField
        // throws NoSuchFieldException. A value of neither listener type is ignored.
        when (val l = SmartRefreshLayout::class.java.getDeclaredField(listener).apply { isAccessible = true }.get(layout)) {
            is OnLoadMoreListener -> l.onLoadMore(layout)
            is OnRefreshListener -> l.onRefresh(layout)
        }
    }

    private fun names(activity: HomeSearchActivity) = activity.musicList.map { it.name }

    @Test
    fun searchFromTheMusicTabLoadsPagesAndRefreshes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.getBinding().tabBack2.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.supportFragmentManager.fragments.filterIsInstance<MusicFragment>().first().getBinding().searchEntry.performClick()
        val activity = Robolectric.buildActivity(HomeSearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Marks 雨后彩虹 as collected before searching, so its row must show 已收藏.
        MusicTool.musicSetOpen(4, 0, MusicDataBean("1002", "雨后彩虹"), activity) {}
        search(activity, "雨")
        // The progress dialog must already be up, with 查询中..., before the reply arrives.
        assertEquals("查询中...", shadowOf(ShadowProgressDialog.getLatestDialog() as android.app.ProgressDialog).message)
        idleUntil { activity.musicList.size == 5 }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val first = listOf("雨后彩虹", "夜空中的雨", "听雨", "雨的节奏", "春雨")
        assertEquals(first, names(activity))
        assertEquals("已收藏", text(row(activity.getBinding().recyclerView, 0), R.id.tv_collect))
        whileServerDown {
            pull(activity, "mLoadMoreListener")
            // A failed load-more must leave page at 1, so a failure does not count as a loaded
            // page.
            idleUntil { activity.page == 1 }
        }
        // Once the server is back, load-more appends three names: 5 rows become 8.
        pull(activity, "mLoadMoreListener")
        idleUntil { activity.musicList.size == 8 }
        assertEquals(first + listOf("雨巷", "雨中漫步", "细雨"), names(activity))
        // Refresh reloads only the first page and drops the appended rows: 8 rows go back to 5.
        pull(activity, "mRefreshListener")
        idleUntil { activity.musicList.size == 5 }
        assertEquals(first, names(activity))
    }

    @Test
    fun tipsAndTheFailedRequest() {
        val activity = Robolectric.buildActivity(HomeSearchActivity::class.java).setup().get()
        // An empty name only shows a toast and sends nothing, so no dialog is ever shown.
        search(activity, "")
        assertEquals("请输入您想要的铃声", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        search(activity, "没有这首")
        idleUntil { ShadowToast.getTextOfLatestToast() == "暂无相关铃声" }
        whileServerDown {
            // Even a failing search shows the progress dialog first, and the dialog must close
            // once the request fails.
            search(activity, "雨")
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            idleUntil { !ShadowDialog.getLatestDialog().isShowing }
        }
        // After the failure the latest toast reads 暂无相关铃声 and the list is still empty.
        assertEquals("暂无相关铃声", ShadowToast.getTextOfLatestToast())
        assertEquals(0, activity.musicList.size)
    }
}
