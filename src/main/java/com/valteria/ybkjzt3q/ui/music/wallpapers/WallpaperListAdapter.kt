/*
 * Adapter behind the wallpaper grid, where each item is a drawable id bound into a
 * WallpaperListItemHolder. A tap on any row goes through dispatchItemClick, which calls the stored
 * function with the row's position and drawable id.
 */
package com.valteria.ybkjzt3q.ui.music.wallpapers

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valteria.ybkjzt3q.R

import kotlin.reflect.KFunction

class WallpaperListAdapter(private var items:List<Int>,val activity : Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemClickListener: KFunction<Unit>? = null

    /**
     * Only this constructor sets itemClickListener. An adapter built through the primary
     * constructor alone ignores taps, because the listener stays null.
     */
    constructor(array: List<Int>, activity: Activity, itemOnClick: KFunction<Unit>) : this(array, activity) {
        items = array
        itemClickListener = itemOnClick
    }

    // The listener is expected to take (position, image resource).
    @Suppress("UNCHECKED_CAST")
    private fun dispatchItemClick(position: Int, view: View) {
        // The stored KFunction is cast to (Int, Int) -> Unit before it is invoked. For example,
        // tapping position 0 of the activity's list passes (0, R.drawable.wall1).
        itemClickListener?.let { (it as (Int, Int) -> Unit).invoke(position, items[position]) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = items[position]
        (holder as WallpaperListItemHolder).bindImage(image,position)
        // A new listener is set on every bind and captures that bind's position.
        holder.itemView.setOnClickListener { view->
            dispatchItemClick(position,view)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wallpaper_list, parent, false)
        return WallpaperListItemHolder(view,activity)
    }
}
