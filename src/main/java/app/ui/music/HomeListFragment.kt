/*
 * Shows one category's music as a single-column list and starts playback from it. The fragment
 * owns musicList and hands that same list object to HomeListAdapter, so loadMusicList only clears
 * and refills it and then notifies the adapter; assigning a new list object would leave the
 * adapter showing the old one. The list loads in setupRecyclerView and again in every onResume, so
 * the first display loads twice.
 */
package app.ui.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.valteria.ybkjzt3q.base.BaseFragment
import com.valteria.ybkjzt3q.databinding.FragmentHomelistBinding
import com.valteria.ybkjzt3q.sqlit.MusicDataBean
import com.valteria.ybkjzt3q.sqlit.MusicTool
import com.valteria.ybkjzt3q.ui.music.play.MusicPlayer

class HomeListFragment(private var category:String="") : BaseFragment<FragmentHomelistBinding>() {
    init {
        arguments = Bundle().apply { putString("category", category) }
    }

    private var musicList=mutableListOf<MusicDataBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment the system re-creates gets the no-argument constructor; its category comes
        // back with the saved arguments.
        category = requireArguments().getString("category", category)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentHomelistBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        loadMusicList()
    }

    fun setupRecyclerView() {
        // Only the category "最热" binds the list to MusicPlayer as soon as it is built; other
        // categories bind on their first row tap in listItemClick.
        if (category=="最热"){
            MusicPlayer.bindListView(getBinding().recyclerView)
        }
        getBinding().recyclerView.adapter = HomeListAdapter(musicList,requireActivity(),0,::listItemClick,::listItemMoreClick,::listItemSetClick)
        getBinding().recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        loadMusicList()
    }

    fun loadMusicList() {
        MusicTool.MusicFileList(category,requireActivity()){
            musicList.clear()
            musicList.addAll(it)
            getBinding().recyclerView.adapter?.notifyDataSetChanged()
        }
    }
    /**
     * A row not yet opened starts a new play list at its position, is flagged open and is played;
     * tapping a row already open only brings up the play page.
     */
    private fun listItemClick(position:Int,item:MusicDataBean){
        if (!item.open){
            MusicPlayer.setPlayList(category,position,musicList)
            markOpened(item)
            MusicPlayer.play(item)
            MusicPlayer.bindListView(getBinding().recyclerView)
        }else{
            MusicPlayer.showPlayPage(requireActivity())
        }
    }
    private fun listItemMoreClick(position:Int,item:MusicDataBean){
        listItemClick(position,item)
    }
    private fun listItemSetClick(type:Int,position: Int,item: MusicDataBean){
        // The second argument is always 0 here, and the row redraws only when the result passed
        // back is 1.
        MusicTool.musicSetOpen(type, 0,item,requireContext()) {
            if (it==1){
                getBinding().recyclerView.adapter?.notifyItemChanged(position)
            }
        }
    }

    fun markOpened(item: MusicDataBean){
        item.open = true
        getBinding().recyclerView.adapter?.notifyDataSetChanged()
    }


    fun getMusicList() = musicList

}
