/*
 * Shows the collected or downloaded ringtones from MusicTool's store in a one-column grid.
 * showList changes the selected kind, the tab colors and the adapter. loadList refills the shared
 * musicList in place and, through MusicPlayer, marks the row that is playing. Row taps start
 * playback with this list as the play list, and row actions go to MusicTool.musicSetOpen with the
 * current kind as the list type.
 */
package com.valteria.ybkjzt3q.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.music.HomeListAdapter
import com.valteria.ybkjzt3q.base.BaseFragment
import com.valteria.ybkjzt3q.databinding.FragmentMineBinding
import com.valteria.ybkjzt3q.sqlit.MusicDataBean
import com.valteria.ybkjzt3q.sqlit.MusicTool
import com.valteria.ybkjzt3q.ui.music.play.MusicPlayer

/**
 * Mine tab: the collected ringtones (saveType 1) or the downloaded ones (saveType 2), switched by
 * the two tabs, reloaded on resume and after a row changes.
 */
class MineMainFragment : BaseFragment<FragmentMineBinding>() {
    /**
     * Kept across tab switches; loadList uses it as the store kind and musicSetOpen as the list
     * type.
     */
    private var saveType = MusicTool.COLLECTED
    /**
     * The same list object serves the whole fragment: each adapter and MusicPlayer's play list
     * hold it, so loadList must clear and refill it rather than replace it.
     */
    private val musicList = mutableListOf<MusicDataBean>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentMineBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        binding.tabCollect.setOnClickListener { showList(MusicTool.COLLECTED) }
        binding.tabDownload.setOnClickListener { showList(MusicTool.DOWNLOADED) }
        // This also runs loadList, and onResume then loads once more.
        showList(saveType)
    }

    override fun onResume() {
        super.onResume()
        loadList()
    }

    fun showList(type: Int) {
        saveType = type
        // The selected tab gets the first color and the other tab the second.
        binding.tabCollect.setTextColor(Color.parseColor(if (type == MusicTool.COLLECTED) "#1A1A1A" else "#C3C5CD"))
        binding.tabDownload.setTextColor(Color.parseColor(if (type == MusicTool.DOWNLOADED) "#1A1A1A" else "#C3C5CD"))
        // A new adapter on each switch, built with type so that rows know which list they belong
        // to.
        binding.recyclerView.adapter = HomeListAdapter(musicList, requireActivity(), type, ::listItemClick, ::listItemMoreClick, ::listItemSetClick)
        loadList()
    }

    fun loadList() {
        musicList.clear()
        musicList.addAll(MusicTool.savedList(requireContext(), saveType))
        // Passes the display name that setPlayList also receives, so a row playing from this list
        // stays open after a reload.
        MusicPlayer.markPlaying(listName(), musicList)
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun listName() = if (saveType == MusicTool.COLLECTED) "我的收藏" else "我的下载"

    private fun listItemClick(position: Int, item: MusicDataBean) {
        // A closed row starts playing. The open row, which is the one playing, opens the play page
        // instead.
        if (!item.open) {
            MusicPlayer.setPlayList(listName(), position, musicList)
            // Binding the list view lets MusicPlayer refresh these rows when it moves on to the
            // next ringtone.
            MusicPlayer.bindListView(binding.recyclerView)
            MusicPlayer.play(item)
        } else {
            MusicPlayer.showPlayPage(requireActivity())
        }
    }

    private fun listItemMoreClick(position: Int, item: MusicDataBean) {
        // The more button acts the same as a row tap.
        listItemClick(position, item)
    }

    private fun listItemSetClick(type: Int, position: Int, item: MusicDataBean) {
        MusicTool.musicSetOpen(type, saveType, item, requireContext()) {
            // Reloads only on 1, which comes after collect, download or delete changed the store.
            if (it == 1) loadList()
        }
    }
}
