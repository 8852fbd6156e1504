/*
 * Shows a search screen where typed text brings back a paged list of ringtones that can be played.
 * The query text and the shared page counter feed search(), which sends the request on the IO
 * dispatcher and handles the reply on the main thread, filling musicList for the adapter.
 * Pull-to-refresh and the keyboard search key both reset to page 1, while load-more raises the
 * page and rolls it back if that page does not arrive. Tapping a row hands musicList to
 * MusicPlayer as the playlist, and tapping an already opened row opens the play page.
 */
package com.valteria.ybkjzt3q.ui.music.search

import android.os.Bundle
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.valteria.ybkjzt3q.base.BaseActivity
import com.valteria.ybkjzt3q.util.DialogUtil
import com.valteria.ybkjzt3q.databinding.ActivityHomesearchBinding
import com.valteria.ybkjzt3q.net.MusicRequest
import com.valteria.ybkjzt3q.net.NewNetworkClient
import com.valteria.ybkjzt3q.sqlit.MusicDataBean
import com.valteria.ybkjzt3q.sqlit.MusicTool
import app.ui.music.HomeListAdapter
import com.valteria.ybkjzt3q.ui.music.play.MusicPlayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeSearchActivity : BaseActivity<ActivityHomesearchBinding>() {
    /**
     * The adapter and MusicPlayer are given this same list object, so it is changed in place and
     * the adapter must be notified after each change.
     */
    val musicList: MutableList<MusicDataBean> = mutableListOf()

    /**
     * One-based page sent with each request; search() reads it when the reply comes back, so it
     * decides whether the list is cleared or appended to.
     */
    var page = 1

    /**
     * Pull-to-refresh path: no tip or loading dialog, since showTips is false.
     */
    fun resetAndSearch() {
        page = 1
        search(false)
    }

    fun markOpened(music: MusicDataBean) {
        music.open = true
        // Redraws every row, not just the tapped one.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    fun nextPage() {
        // The page number is raised before the request, so search() sends the following page; a
        // page that does not come lowers it again, so the next pull asks for that page once more.
        page++
        search(false)
    }

    /**
     * Same as a refresh, except showTips is true, so an empty query gets a tip and a loading
     * dialog is shown while the request runs.
     */
    fun searchFromInput() {
        page = 1
        search(true)
    }

    fun finishRefresh() {
        // Ends both the header and footer animations; search() calls this on the empty-query,
        // reply and exception paths, so neither spinner is left running.
        binding.refreshLayout.finishRefresh(100)
        binding.refreshLayout.finishLoadMore(100)
    }

    override fun createBinding(): ActivityHomesearchBinding = ActivityHomesearchBinding.inflate(this.layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
        initRecycler()
        initSearchInput()
        initRefresh()
        binding.searchEdit.requestFocus()
        showTouchFreeKeyBoardDismiss(binding.searchbg)
    }

    fun initRefresh() {
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setOnRefreshListener { resetAndSearch() }
        binding.refreshLayout.setOnLoadMoreListener { nextPage() }
    }

    /**
     * 初始化recyclerview
     */
    fun initRecycler() {
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 1)
        val adapter = HomeListAdapter(musicList, this, 0, ::listItemClick, ::listItemMoreClick, ::listItemSetClick)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
    }

    private fun listItemClick(position: Int, item: MusicDataBean) {
        // The first tap on a row starts playback with the whole result list as the playlist,
        // titled with the current search text; a later tap on that row only opens the play page.
        if (!item.open) {
            var name = binding.searchEdit.text.toString()
            MusicPlayer.setPlayList("搜索结果：$name", position, musicList)
            markOpened(item)
            MusicPlayer.play(item)
            MusicPlayer.bindListView(binding.recyclerView)

        } else {
            MusicPlayer.showPlayPage(this@HomeSearchActivity)
        }
    }

    private fun listItemMoreClick(position: Int, item: MusicDataBean) {
        listItemClick(position, item)
    }

    private fun listItemSetClick(type: Int, position: Int, item: MusicDataBean) {
        // Only a result of 1 redraws the changed row; any other result leaves the list as it is.
        MusicTool.musicSetOpen(type, 0, item, this@HomeSearchActivity) {
            if (it == 1) {
                binding.recyclerView.adapter?.notifyItemChanged(position)
            }
        }
    }

    fun search(showTips: Boolean){
            val name = binding.searchEdit.text.toString()
            // A blank query sends nothing; a silent refresh just stops its spinner.
            if (name.isEmpty()) {
                finishRefresh()
                if (showTips) {
                    DialogUtil.showTip(this, "请输入您想要的铃声")
                }
                return
            }
            showLoading();
            if (showTips) {
                DialogUtil.showLoading(this, "查询中...")
            }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val data = MusicRequest(NewNetworkClient.getInstance(), name, page.toString());
                CoroutineScope(Dispatchers.Main).launch {
                    // 关闭进度条
                    if (showTips) {
                        DialogUtil.dismissLoading();
                    }
                    NewNetworkClient.getInstance().checkResponse(data.string()) { requestCode, requestData ->
                        if (requestData?.requestSucess != 2 && page > 1) page--
                        if (requestCode == -1) {
                            DialogUtil.showTip(this@HomeSearchActivity, "请求失败，请重试");
                        }
                        if (requestCode == 0) {
                            DialogUtil.showTip(this@HomeSearchActivity, "暂无相关铃声");
                        }
                        if (requestCode == 1) {
                            if (requestData == null) {
                                DialogUtil.showTip(this@HomeSearchActivity, "请求失败，请重试");
                            } else {
                                if (requestData.requestSucess == 0) {
                                    DialogUtil.showTip(this@HomeSearchActivity, "请求失败，请重试");
                                }
                                if (requestData.requestSucess == 2) {
                                    // The old results are dropped only once page 1 has come back
                                    // successfully, so a failed refresh leaves the previous list
                                    // on screen.
                                    if (page == 1) {
                                        musicList.clear();
                                    }
                                    musicList.addAll(requestData.realList!!);
                                    binding.recyclerView.adapter?.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    finishRefresh()
                }
            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    // An exception undoes the page raise just as a failed reply does.
                    if (page > 1) page--
                    finishRefresh()
                    if (showTips) {
                        DialogUtil.dismissLoading()
                    }
                }
            }
        }
    }

    fun initSearchInput() {
        binding.searchEdit.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchFromInput()
                true
            } else {
                println()
                false
            }
        }
    }
}
