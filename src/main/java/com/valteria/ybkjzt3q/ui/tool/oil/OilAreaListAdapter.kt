/*
 * Binds a list of area strings to rows and reports taps back through a function reference. The
 * secondary constructor stores the callback, and onBindViewHolder attaches a click listener that
 * passes the row position and its string to it.
 */
package com.valteria.ybkjzt3q.ui.tool.oil

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valteria.ybkjzt3q.R
import kotlin.reflect.KFunction

class OilAreaListAdapter(
    list: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var areas: List<String> = list

    private var itemClickListener: KFunction<Unit>? = null

    constructor(array: List<String>, itemOnClick: KFunction<Unit>) : this(array) {
        areas = array
        itemClickListener = itemOnClick
    }

    /**
     * 当列表项被点击时的回调函数
     */
    private fun onItemViewClick(position: Int, view: View?) {
        // The cast is unchecked: at runtime only the function's arity is checked, so the reference
        // must take (Int, String); with no callback set, the safe call does nothing.
        @Suppress("UNCHECKED_CAST")
        (itemClickListener as ((Int, String) -> Unit)?)?.invoke(position, areas[position])
    }

    /**
     * 获取列表项的总数
     */
    override fun getItemCount(): Int = areas.size

    /**
     * 获取列表项的视图类型
     */
    override fun getItemViewType(position: Int): Int = super.getItemViewType(position)

    /**
     * 将数据绑定到视图
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val area = areas[position]
        // The cast holds because onCreateViewHolder always returns a ViewListItemHolder.
        val itemHolder = holder as ViewListItemHolder
        itemHolder.bindItem(area, position)
        itemHolder.itemView.setOnClickListener {
            onItemViewClick(position, it)
        }
    }

    /**
     * 创建列表项的视图持有者
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent means layout attributes on the item's root view are not
        // taken from the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_list_item_parent, null)
        return ViewListItemHolder(view)
    }
}
