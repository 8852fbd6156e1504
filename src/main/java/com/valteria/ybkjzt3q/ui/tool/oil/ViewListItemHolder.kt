/*
 * Binds one area name into an OilAreaListActivity row. The TextView is looked up once per holder,
 * so each bind only sets its text.
 */
package com.valteria.ybkjzt3q.ui.tool.oil

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valteria.ybkjzt3q.R

/** An area row of OilAreaListActivity. */
class ViewListItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val name: TextView = view.findViewById(R.id.tv_area)

    fun bindItem(area: String, position: Int) {
        name.text = area
    }
}
