/*
 * Holds one ringtone row's views and fills them from a MusicDataBean. Callers attach click
 * listeners through the getters. The collect and download labels switch between two texts from the
 * bean's flags, and the open flag both recolors the title and shows the action strip.
 */
package app.ui.music

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valteria.ybkjzt3q.R
import com.valteria.ybkjzt3q.sqlit.MusicDataBean
import com.valteria.ybkjzt3q.sqlit.MusicTool

/**
 * A ringtone row: name and singer; the open row also shows its actions.
 */
class MusicListItemHolder(view: View, val activity: Activity) : RecyclerView.ViewHolder(view) {
    private val title: TextView = view.findViewById(R.id.tv_title)
    private val singer: TextView = view.findViewById(R.id.tv_singer)
    private val collect: TextView = view.findViewById(R.id.tv_collect)
    private val download: TextView = view.findViewById(R.id.tv_download)

    fun bind(item: MusicDataBean, position: Int) {
        // This call runs before any field of item is read, so whatever it updates on item is what
        // the row shows.
        MusicTool.markSaved(activity, item)
        title.text = item.name
        title.setTextColor(Color.parseColor(if (item.open) "#1A73E8" else "#1A1A1A"))
        singer.text = item.singer
        collect.text = if (item.collect) "已收藏" else "收藏"
        download.text = if (item.download) "已下载" else "下载"
        // GONE rather than INVISIBLE, so a closed row reserves no space for the actions.
        itemView.findViewById<View>(R.id.ll_actions).visibility = if (item.open) View.VISIBLE else View.GONE
    }

    /**
     * This view is looked up on each call. collect and download are different: they are found
     * once, when the holder is constructed.
     */
    fun getMoreView(): View = itemView.findViewById(R.id.tv_more)

    fun getRingtoneView(): View = itemView.findViewById(R.id.tv_ringtone)

    fun getDownloadView(): View = download

    fun getOptionView(): View = itemView.findViewById(R.id.tv_option)

    fun getCollectView(): View = collect

    fun getDeleteView(): View = itemView.findViewById(R.id.tv_delete)
}
