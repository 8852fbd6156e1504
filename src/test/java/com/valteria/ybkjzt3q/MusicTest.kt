/*
 * Covers the music tab end to end inside MainActivity, using the "最热" page's four rows. Playback
 * uses a shadow MediaPlayer whose tracks last one second. Tests cover the open row following the
 * current track, the popup for the playing row, and rows kept across recreation and tab switches.
 * Collecting, downloading and setting ringtones are checked, with their effects on system settings
 * and on the mine lists, along with the write-settings auth popup and failures with the server
 * down. Persisted results are checked through MusicTool.savedList and ringtoneFile.
 */
package com.valteria.ybkjzt3q

import android.Manifest
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.music.HomeListFragment
import app.ui.music.MusicFragment
import com.valteria.ybkjzt3q.sqlit.MusicDataBean
import com.valteria.ybkjzt3q.sqlit.MusicTool
import com.valteria.ybkjzt3q.ui.MainActivity
import com.valteria.ybkjzt3q.ui.mine.MineMainFragment
import com.valteria.ybkjzt3q.ui.music.play.MusicPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MusicTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        useStandInServer()
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        // Every track lasts 1000 ms with no preparation delay, so idling 1500 ms runs one track to
        // its end.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    /** The music tab's first page, "最热", once its rows are in. */
    private fun hottest(): HomeListFragment {
        activity.getBinding().tabBack2.performClick()
        val music = activity.supportFragmentManager.fragments.filterIsInstance<MusicFragment>().first()
        shadowOf(Looper.getMainLooper()).idle()
        // "f0" is the tag ViewPager2's FragmentStateAdapter gives the page with item id 0, here
        // the first category.
        val page = music.childFragmentManager.findFragmentByTag("f0") as HomeListFragment
        // Waiting for four rows makes sure the page's asynchronous load has delivered before any
        // row is used.
        idleUntil { page.getMusicList().size == 4 }
        return page
    }

    private fun mine(): MineMainFragment {
        activity.getBinding().tabBack4.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<MineMainFragment>().first()
    }

    private fun rowAction(list: RecyclerView, i: Int, id: Int) = click(row(list, i), id)

    @Test
    fun browsePlayAndTheOpenRow() {
        val page = hottest()
        val rows = page.getMusicList()
        assertEquals(listOf("夏日微风", "雨后彩虹", "清晨闹钟", "风铃"), rows.map { it.name })
        val list = page.getBinding().recyclerView
        row(list, 0).performClick()
        row(list, 1).performClick()
        assertSame(rows[1], MusicPlayer.current)
        // Clicking row 1 after row 0 leaves only row 1 open, and its action bar is visible.
        assertEquals(listOf(false, true, false, false), rows.map { it.open })
        assertEquals(View.VISIBLE, row(list, 1).findViewById<View>(R.id.ll_actions).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertSame("the next row plays at the end", rows[2], MusicPlayer.current)
        // The end of the track moves both playback and the open flag on to the next row.
        assertEquals(listOf(false, false, true, false), rows.map { it.open })

        row(list, 2).performClick()
        assertEquals("清晨闹钟", text(popup(activity), R.id.tv_name))
        // Clicking the row that is already playing opens its popup without stopping playback.
        assertTrue(MusicPlayer.isPlaying())
        click(popup(activity), R.id.tv_play)
        assertFalse(MusicPlayer.isPlaying())
        // The popup's play button pauses, and its label switches to the play text.
        assertEquals("播放", text(popup(activity), R.id.tv_play))
    }

    @Test
    fun aRecreatedPageKeepsItsCategory() {
        hottest()
        // After recreation the page must reload the same category and show the same four rows.
        activity = controller.recreate().get()
        assertEquals(listOf("夏日微风", "雨后彩虹", "清晨闹钟", "风铃"), hottest().getMusicList().map { it.name })
    }

    @Test
    fun thePlayingRowStaysOpenAfterATabSwitch() {
        // A 60 second track keeps the row playing through the tab switch.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val page = hottest()
        val list = page.getBinding().recyclerView
        row(list, 1).performClick()
        val played = page.getMusicList()[1]
        mine()
        activity.getBinding().tabBack2.performClick()
        // Waiting for a new object at index 1 proves the list was reloaded, not merely kept.
        idleUntil { page.getMusicList().size == 4 && page.getMusicList()[1] !== played }
        // The open flag is carried onto the reloaded row that matches the one playing.
        assertEquals(listOf(false, true, false, false), page.getMusicList().map { it.open })
        row(list, 1).performClick()
        assertEquals("雨后彩虹", text(popup(activity), R.id.tv_name))
        // Opening the popup keeps the original object as current, so playback did not restart.
        assertSame(played, MusicPlayer.current)
    }

    @Test
    fun rowActionsAndTheMineLists() {
        val page = hottest()
        val rows = page.getMusicList()
        val list = page.getBinding().recyclerView
        rowAction(list, 0, R.id.tv_collect)
        assertEquals("已收藏", text(row(list, 0), R.id.tv_collect))
        rowAction(list, 1, R.id.tv_download)
        idleUntil { MusicTool.savedList(activity, MusicTool.DOWNLOADED).isNotEmpty() }
        // The download writes a real file, so more than 1000 bytes rules out an empty one.
        assertTrue(MusicTool.ringtoneFile(activity, rows[1]).length() > 1000)
        rowAction(list, 0, R.id.tv_ringtone)
        idleUntil { Settings.System.getString(activity.contentResolver, Settings.System.RINGTONE) != null }
        assertTrue(Settings.System.getString(activity.contentResolver, Settings.System.RINGTONE).startsWith("content://media/"))
        rowAction(list, 2, R.id.tv_option)
        click(popup(activity), R.id.ll_private)
        click(popup(activity), R.id.tv_confirm)
        // The option popup's ll_private choice followed by confirm leads to the notification sound
        // being set.
        idleUntil { Settings.System.getString(activity.contentResolver, Settings.System.NOTIFICATION_SOUND) != null }

        val mine = mine()
        val mineList = mine.getBinding().recyclerView
        assertEquals("夏日微风", text(row(mineList, 0), R.id.tv_title))
        rowAction(mineList, 0, R.id.tv_delete)
        click(popup(activity), R.id.tv_cancel)
        // Cancelling the delete confirmation keeps the collected row.
        assertEquals(1, mineList.adapter!!.itemCount)
        rowAction(mineList, 0, R.id.tv_delete)
        assertEquals("您确定要删除收藏的铃声吗？", text(popup(activity), R.id.tv_title))
        click(popup(activity), R.id.tv_confirm)
        assertEquals(0, mineList.adapter!!.itemCount)

        mine.getBinding().tabDownload.performClick()
        assertEquals("雨后彩虹", text(row(mineList, 0), R.id.tv_title))
        rowAction(mineList, 0, R.id.tv_delete)
        click(popup(activity), R.id.tv_confirm)
        assertEquals(0, mineList.adapter!!.itemCount)
        // Deleting a download also removes its file.
        assertFalse(MusicTool.ringtoneFile(activity, rows[1]).exists())
    }

    @Test
    fun collectTwiceTakesItBack() {
        val item = MusicDataBean("1012", "风铃")
        // Kind 4 toggles collecting, so two calls leave the item uncollected and the collected
        // list empty.
        repeat(2) { MusicTool.musicSetOpen(4, 0, item, activity) {} }
        assertFalse(item.collect)
        assertEquals(emptyList<MusicDataBean>(), MusicTool.savedList(activity, MusicTool.COLLECTED))
    }

    @Test
    fun withoutTheSettingsGrantTheAuthPopupShowsFirst() {
        denyWriteSettings()
        val page = hottest()
        rowAction(page.getBinding().recyclerView, 0, R.id.tv_ringtone)
        val decor = activity.window.decorView
        click(decor, R.id.tv_vip)
        // The tv_vip button only closes the auth popup, and nothing is set.
        assertNull(decor.findViewById(R.id.tv_vip))
        rowAction(page.getBinding().recyclerView, 0, R.id.tv_ringtone)
        click(decor, R.id.tv_free)
        // The tv_free button opens the write-settings screen, and the ringtone stays unset because
        // the grant never came.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertNull(Settings.System.getString(activity.contentResolver, Settings.System.RINGTONE))
    }

    @Test
    fun failuresGiveEmptyListsAndNoRecord() {
        var rows: List<MusicDataBean>? = null
        whileServerDown {
            // The list callback is still called with the server down, with an empty list rather
            // than no call at all.
            MusicTool.MusicFileList("最热", activity) { rows = it }
            idleUntil { rows != null }
        }
        assertEquals(0, rows!!.size)
        var result: Int? = null
        MusicTool.musicSetOpen(2, 0, MusicDataBean("9", "无", url = "http://127.0.0.1:1/9.wav"), activity) { result = it }
        idleUntil { result != null }
        // An unreachable download url yields 0, a retry toast and no downloaded record.
        assertEquals(0, result)
        assertEquals("下载失败，请重试", ShadowToast.getTextOfLatestToast())
        assertTrue(MusicTool.savedList(activity, MusicTool.DOWNLOADED).isEmpty())
    }
}
