/*
 * Owns one MediaPlayer and the play list it walks. setup must run before play; otherwise play only
 * updates the rows and nothing sounds. setPlayList stores the list. play marks the single open
 * row, refreshes the bound RecyclerView and prepares the URL asynchronously, and the prepared
 * listener starts playback. On completion, playNext moves to the next index. MusicPlayPop reads
 * current and toggles pause.
 */
package com.valteria.ybkjzt3q.ui.music.play

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.CenterPopupView
import com.valteria.ybkjzt3q.R
import com.valteria.ybkjzt3q.sqlit.MusicDataBean

/**
 * The app's one ringtone player. The row playing is the one open row of its play list; at the end
 * of a ringtone the next row of the list plays.
 */
object MusicPlayer {
    private var player: MediaPlayer? = null
    private var listView: RecyclerView? = null
    private var playList: List<MusicDataBean> = emptyList()
    /**
     * -1 means no position, and playNext does nothing while it holds.
     */
    private var index = -1

    var listName = ""
        private set
    var current: MusicDataBean? = null
        private set

    fun setup(activity: Activity) {
        // Releasing the old player first means a repeated setup still leaves a single MediaPlayer.
        player?.release()
        player = MediaPlayer().apply {
            setOnPreparedListener { it.start() }
            setOnCompletionListener { playNext() }
        }
    }

    fun setPlayList(name: String, index: Int, list: List<MusicDataBean>) {
        listName = name
        this.index = index
        playList = list
    }

    /** Rows loaded afresh for the list that is playing keep its playing row open. */
    fun markPlaying(name: String, rows: List<MusicDataBean>) {
        // Rows are matched by id because reloaded rows are new objects; rows of other lists are
        // left as they are.
        if (name == listName) rows.forEach { it.open = it.id == current?.id }
    }

    fun bindListView(view: RecyclerView) {
        listView = view
    }

    fun play(item: MusicDataBean) {
        // indexOf compares by identity because MusicDataBean is not a data class, so an item
        // outside playList gives -1 and stops the advance to the next row.
        index = playList.indexOf(item)
        // An identity check, so only this exact object stays open.
        playList.forEach { it.open = it === item }
        item.open = true
        current = item
        listView?.adapter?.notifyDataSetChanged()
        try {
            player?.run {
                // reset returns the player to its idle state, which lets setDataSource follow a
                // previous ringtone.
                reset()
                setDataSource(item.url)
                // Playback starts later, in the prepared listener set in setup.
                prepareAsync()
            }
        } catch (e: Exception) {
            Log.w("MusicPlayer", "cannot play " + item.url, e)
        }
    }

    private fun playNext() {
        // For example, index 2 of a 3-row list is the last row, so playback stops there.
        if (index >= 0 && index + 1 < playList.size) play(playList[index + 1])
    }

    fun isPlaying() = player?.isPlaying == true

    /** Pauses a playing ringtone, or resumes a paused one. */
    fun togglePause() {
        // Does nothing when setup has not created a player.
        player?.run { if (isPlaying) pause() else start() }
    }

    fun showPlayPage(activity: Activity) {
        MusicPlayPop(activity).show()
    }
}

/** The play page: the playing ringtone's name and a play/pause button. */
class MusicPlayPop(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_music_play
    override fun getPopupWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_name).text = MusicPlayer.current?.name ?: ""
        val button = findViewById<TextView>(R.id.tv_play)
        // The label follows the player's state when the popup is shown and again after each tap.
        button.text = if (MusicPlayer.isPlaying()) "暂停" else "播放"
        button.setOnClickListener {
            MusicPlayer.togglePause()
            button.text = if (MusicPlayer.isPlaying()) "暂停" else "播放"
        }
        // A tap on the popup outside the button closes it.
        setOnClickListener { dismiss() }
    }
}
